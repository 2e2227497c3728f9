/*
 * Describes one table column: a name, a type code from the constants below and a primary-key flag.
 * SQLTable asks it for the column's SQL type text when building the create statement. It also
 * builds typed SQLValue wrappers, either from a Java value through the value overloads, which
 * report a type mismatch through Game.error but still build the wrapper, or from a Cursor column.
 */
package com.torsadex.game.persistence.sql;

import android.database.Cursor;

import com.torsadex.game.Game;

/**
 * A {@code SQLField} contains the name of the column {@link #_name}, its type
 * {@link #_type}, and if it is a primary key {@link #_primary_key}.
 */
public class SQLField {
    /**
     * Type codes kept in _type; getStringType and the cursor reader switch on them, and only
     * INTEGER, DECIMAL and STRING have factory methods here.
     */
    public static final int NONE=0, INTEGER=1, DECIMAL=2, STRING=3, TEXT=4;


    protected String _name;
    protected boolean _primary_key;
    protected int _type;

    protected SQLField(String name, int type) {
        this.setName(name);
        this._type = type;
    }

    /**
     * Primary keys are always integer columns here; getStringType then emits autoincrement, so
     * SQLite assigns an id to rows inserted without one.
     */
    public static SQLField primaryKey (String name) {
        SQLField main_key = integer(name);
        main_key.setPrimaryKey();
        return main_key;
    }

    public static SQLField integer (String name) {
        return new SQLField(name, INTEGER);
    }

    public static SQLField decimal (String name) {
        return new SQLField(name, DECIMAL);
    }

    public static SQLField string (String name) {
        return new SQLField(name, STRING);
    }

    public SQLField() {
        Game.error("SQLField::Do not use this constructor");
    }

    public void setPrimaryKey() {
        _primary_key = true;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getName() {
        return _name;
    }

    public int getType() {
        return _type;
    }

    /**
     * Example: primaryKey("id") yields "integer primary key autoincrement"; an unknown code yields
     * "not_defined", which SQLite still accepts as a type name in a create statement.
     */
    public String getStringType() {
        String result;
        switch (_type) {
            case INTEGER:
                if (_primary_key) {
                    result = "integer primary key autoincrement";
                } else {
                    result = "integer";
                }
                break;
            case DECIMAL:
                result = "decimal";
                break;
            case STRING:
                // "string" would give the column numeric affinity and turn "007" into 7.
                result = "text";
                break;
            case TEXT:
                result = "text";
                break;
            default:
                result = "not_defined";
        }
        return result;
    }

    /**
     * Java picks this overload for int arguments, so value(5) on a DECIMAL field reports a
     * mismatch; pass 5.0 to reach the decimal overload.
     */
    public SQLInteger value(int v) {
        if (_type != INTEGER) {
            Game.error("Tryied to create an integer from a different type(" + _type + ")");
        }
        return new SQLInteger(this, v);
    }

    public SQLString value(String v) {
        if (_type != STRING) {
            Game.error("Tryied to create a string from a different type(" + _type + ")");
        }
        return new SQLString(this, v);
    }

    public SQLDecimal value(double v) {
        if (_type != DECIMAL) {
            Game.error("Tryied to create a decimal from a different type(" + _type + ")");
        }
        return new SQLDecimal(this, v);
    }

    /**
     * Reads the value at {@code column_index} of the cursor according to the type of this field.
     */
    public SQLValue value(int column_index, Cursor cursor) {
        // The cursor must already be on a row; a TEXT or NONE field falls to the default branch,
        // which reports the error and returns null.
        SQLValue result;
        switch (_type) {
            case INTEGER:
                result = new SQLInteger(this, cursor.getInt(column_index));
                break;
            case DECIMAL:
                result = new SQLDecimal(this, cursor.getDouble(column_index));
                break;
            case STRING:
                result = new SQLString(this, cursor.getString(column_index));
                break;
            default:
                Game.error("The type(" + _type + ") was not known");
                result = null;
        }
        return result;
    }
}
