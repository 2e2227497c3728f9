package com.torsadex.negativeenergy;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int stars_0=0x7f020001;
        public static final int title_negative_energy=0x7f020002;
        public static final int typography3_1024x343=0x7f020003;
    }
    public static final class raw {
        public static final int big_collision=0x7f030000;
        public static final int bit_collision=0x7f030001;
        public static final int bit_wave=0x7f030002;
        public static final int long_wave=0x7f030003;
        public static final int ost=0x7f030004;
        public static final int short_wave=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
    	public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
