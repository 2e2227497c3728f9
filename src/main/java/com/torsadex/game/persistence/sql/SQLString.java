/*
 * Wraps the text value of a STRING field; getStringObject returns that text unchanged, which is
 * null when the column held SQL NULL.
 */
package com.torsadex.game.persistence.sql;

public final class SQLString  extends SQLValue {
    protected String _value;

    public SQLString (SQLField field, String value) {
        _field = field;
        _value = value;
    }

    public void set (String value) {
        _value = value;
    }

    public String getString() {
        return _value;
    }

    public String getStringObject() {
        return getString();
    }
}
