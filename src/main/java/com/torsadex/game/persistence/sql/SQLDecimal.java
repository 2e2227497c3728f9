/*
 * Holds the value of a DECIMAL field as a double; set(float) widens into it and getFloat narrows
 * back, so getFloat can drop precision.
 */
package com.torsadex.game.persistence.sql;

public final class SQLDecimal extends SQLValue {
    protected double _value;

    public SQLDecimal (SQLField field, double value) {
        _field = field;
        _value = value;
    }

    public void set (float value) {
        _value = value;
    }

    public void set (double value) {
        _value = value;
    }

    public float getFloat() {
        return (float) _value;
    }

    public double getDouble() {
        return _value;
    }

    public String getStringObject() {
        return "" + _value;
    }
}
