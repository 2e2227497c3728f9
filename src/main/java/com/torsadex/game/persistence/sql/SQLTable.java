/*
 * Declares one table's columns in order and turns them into SQL: getCreateSQL builds the create
 * statement that AnySQL runs. loadAllData and loadWhere query the owning helper's writable
 * database and hand the cursor to loadData. loadData turns each row into an SQLRecord by matching
 * cursor column names to declared fields and wraps the rows in an SQLRecordCollection, which debug
 * prints.
 */
package com.torsadex.game.persistence.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torsadex.game.Game;

import java.util.ArrayList;
import java.util.HashMap;

public class SQLTable {
    /**
     * Two views of the same fields: the list keeps declaration order for SQL and output, and the
     * map gives lookup by name.
     */
    protected ArrayList<String> _fields_names;
    protected HashMap<String, SQLField> _fields;
    protected AnySQL _any_sql;
    protected String _name;

    public SQLTable(AnySQL any_sql, String name) {
        _fields_names = new ArrayList<String>();
        _fields = new HashMap<String, SQLField>();
        _any_sql = any_sql;
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public SQLTable add (SQLField field) {
        _fields_names.add(field.getName());
        _fields.put(field.getName(), field);
        return this;
    }

    public SQLTable primaryKey (String name) {
        return add(SQLField.primaryKey(name));
    }

    public SQLTable newInteger (String name) {
        return add(SQLField.integer(name));
    }

    public SQLTable newDecimal(String name) {
        return add(SQLField.decimal(name));
    }

    public String deleteQuery () {
        return "delete from " + _name;
    }


    /**
     * Example: a table score with primaryKey("id") and newDecimal("points") gives "create table if
     * not exists score (id integer primary key autoincrement, points decimal)"; commas go only
     * between entries.
     */
    public String getCreateSQL() {

        String sql_build = "create table if not exists " + getName() + " (";
        int n = _fields.size();
        for (int i = 0; i < n; i ++) {
            String field_name = _fields_names.get(i);
            Game.log("field_name=" + field_name);
            SQLField field = _fields.get(field_name);
            sql_build += field.getName() + " " + field.getStringType();
            if (i < n - 1) {
                sql_build += ", ";
            }
        }
        sql_build += ")";

        return sql_build;
    }


    /**
     * Selects exactly the declared columns in declared order, with no filter or ordering, so row
     * order is whatever SQLite returns.
     */
    public SQLRecordCollection loadAllData () {
        SQLiteDatabase db = _any_sql.getWritableDatabase();
        String table_name = getName();
        String[] cols_to_select = this.getColumnsNames();
        Cursor cursor = db.query(table_name, cols_to_select, null, null, null, null, null);
        return loadData(cursor);
    }

    public SQLRecordCollection loadWhere(String where_str) {
        SQLiteDatabase db = _any_sql.getWritableDatabase();
        // where_str is appended as is after "where", so it must be a complete condition such as
        // "points > 10"; select * returns the columns in the order stored in the table.
        String sql = "select * from " + getName() + " where " + where_str;
        Cursor cursor = db.rawQuery(sql, null);
        return loadData(cursor);
    }

    /**
     * Reads exactly getCount rows starting from the first; the finally block closes the cursor
     * even when reading a field fails, and zero rows give an empty collection.
     */
    public SQLRecordCollection loadData(Cursor cursor) {
        int n = cursor.getCount();
        cursor.moveToFirst();
        SQLRecord records[] = new SQLRecord[n];
        try {
            for (int index = 0; index < n; index ++) {
                records[index] = newRecord(cursor);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return new SQLRecordCollection(this, records);
    }

    /**
     * Reads column i for each i below the number of declared fields and looks the field up by the
     * cursor's column name, so each of those columns has to be a declared field.
     */
    protected SQLRecord newRecord (Cursor cursor) {
        SQLRecord record = new SQLRecord(this);
        for (int i = 0; i < _fields.size(); i ++) {
            String name = cursor.getColumnName(i);
            SQLField field = _fields.get(name);
            SQLValue value = field.value(i, cursor);
            record.set(name, value);
        }
        return record;
    }


    public String[] getColumnsNames() {
        String result[] = new String[_fields_names.size()];
        for (int i = 0; i < _fields_names.size(); i++) {
            result[i] = _fields_names.get(i);
        }
        return result;
    }

    public void debug() {
        Game.log("+" + dashes(getName().length() + 2) + "+");
        Game.log("| " + getName() + " |");
        loadAllData().debug();
    }
    /**
     * dashes(3) returns "---"; used for the border lines of debug output.
     */
    public static String dashes (int n) {
        String result = "";
        for (int i = 0; i < n; i++) {
            result += "-";
        }
        return result;
    }

    /**
     * The format %1$Ns right-aligns each name to width N, so id at width 5 prints as three spaces
     * followed by id.
     */
    public String getDebugNames(String[] columns, HashMap<String, Integer> lengths) {
        String result = "|";
        for (String field_name : columns) {
            result += " " + String.format("%1$" + lengths.get(field_name) + "s", field_name) + " |";
        }
        return result;
    }

    public String getDashes (String[] columns, HashMap<String, Integer> lengths) {
        String result = "+";
        for (String field_name : columns) {
            result += dashes(lengths.get(field_name) + 2) + "+";
        }
        return result;
    }
}
