/*
 * Extends Android's SQLiteOpenHelper with an ordered list of SQLTable definitions; table(name)
 * creates a table bound to this helper and registers it, and the caller then adds its fields. Both
 * onCreate and onUpgrade rebuild every registered table from those definitions, so tables need to
 * be declared before the database is first opened.
 */
package com.torsadex.game.persistence.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsadex.game.Game;

import java.util.ArrayList;

/**
 * Wraps a subset of the SQLite features of Android. Tables are declared with
 * {@link #table(String)} and created by {@link #createTables()}.
 */
public abstract class AnySQL extends SQLiteOpenHelper {

    protected ArrayList<SQLTable> _tables;

    public AnySQL () {
        super(null, null, null, 1);
        Game.error("Do not use this constructor");
        _tables = new ArrayList<>();
    }

    public AnySQL(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        _tables = new ArrayList<>();
    }

    public AnySQL add (SQLTable table) {
        _tables.add(table);
        return this;
    }

    public SQLTable table (String name) {
        SQLTable table = new SQLTable(this, name);
        add(table);
        return table;
    }

    /**
     * Drops and creates again all the tables in the writable database.
     */
    public void createTables() {
        createTables(this.getWritableDatabase());
    }


    /**
     * Runs in registration order: each table is dropped if present and then recreated from
     * getCreateSQL, so any rows it held are discarded.
     */
    protected void createTables(SQLiteDatabase db) {
        for (SQLTable st : _tables) {
            db.execSQL("drop table if exists " + st.getName());
            Game.log("creating table " + st.getName());
            Game.log("creating table with: " + st.getCreateSQL());
            db.execSQL(st.getCreateSQL());
        }
    }




    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * The old and new version numbers are not consulted; any version change simply rebuilds all
     * declared tables.
     */
    public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
        createTables(db);
    }


}
