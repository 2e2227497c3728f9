/*
 * Holds one table row as SQLValue wrappers keyed by column name; the typed getters look a name up
 * and cast the wrapper, so the getter has to match the field's type.
 */
package com.torsadex.game.persistence.sql;

import java.util.HashMap;

public final class SQLRecord {
    protected HashMap<String, SQLValue> _values;
    protected SQLTable _table;

    public SQLRecord (SQLTable table) {
        this._table = table;
        _values = new HashMap<String, SQLValue>();
    }

    public SQLRecord set(String name, SQLValue value) {
        _values.put(name, value);
        return this;
    }

    /**
     * An unknown field name returns null, and the getters built on it then fail with a
     * NullPointerException.
     */
    public SQLValue get(String field_name) {
        return _values.get(field_name);
    }

    public String getString(String field_name) {
        return get(field_name).getStringObject();
    }

    /**
     * Throws ClassCastException if the stored wrapper is not an SQLDecimal, for example for an
     * INTEGER column.
     */
    public double getDouble(String field_name) {
        return ((SQLDecimal) get(field_name)).getDouble();
    }

    public int getInt(String field_name) {
        return ((SQLInteger) get(field_name)).getInt();
    }

    /**
     * Returns the value of the field as a string, whatever its type.
     */
    public String getStringObject(String field_name) {
        return get(field_name).getStringObject();
    }

    /**
     * Builds one debug row with a cell per column in the given order, each sized by
     * getStringWithLength to that column's width.
     */
    public String getDebugValues(String columns[], HashMap<String, Integer> lengths) {
        String result = "|";
        for (String field_name : columns) {
            result += " " + _values.get(field_name).getStringWithLength(lengths.get(field_name)) + " |";
        }
        return result;
    }
}
