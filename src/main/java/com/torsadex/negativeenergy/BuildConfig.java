package com.torsadex.negativeenergy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
