/*
 * Wraps the int value of an INTEGER field; getStringObject gives its decimal text, so 42 becomes
 * "42".
 */
package com.torsadex.game.persistence.sql;

public class SQLInteger extends SQLValue {
    protected int _value;

    public SQLInteger (SQLField field, int value) {
        _field = field;
        _value = value;
    }

    public void set (int value) {
        _value = value;
    }

    public int getInt() {
        return _value;
    }

    public String getStringObject() {
        return _value + "";
    }
}
