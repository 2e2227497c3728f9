/*
 * Checks SQLTable against the SQLite database Robolectric provides. It covers the create statement
 * built from the declared fields, then loading rows all at once, by a where clause, and again
 * after the table's delete query. The anonymous AnySQL opens a database named rules at version 1,
 * and scores is declared on it with an id key followed by pts and speed.
 */
package com.torsadex.game.persistence.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLTableTest {

	private final AnySQL sql = new AnySQL(RuntimeEnvironment.getApplication(), "rules", null, 1) {
	};
	private final SQLTable scores = sql.table("scores").primaryKey("id").newInteger("pts").newDecimal("speed");

	@Test
	public void createSqlListsTheFieldsInTheirOrder() {
		// The decimal column's type text is read from SQLField instead of being spelled out.
		assertEquals("create table if not exists scores (id integer primary key autoincrement, pts integer, speed "
				+ SQLField.decimal("speed").getStringType() + ")", scores.getCreateSQL());
	}

	@Test
	public void rowsLoadBackByNameAllOrWhere() {
		SQLiteDatabase db = sql.getWritableDatabase();
		for (int pts : new int[] { 30, 70 }) {
			ContentValues values = new ContentValues();
			values.put("pts", pts);
			// speed is pts / 1000, so the row with 70 points has 0.07.
			values.put("speed", pts / 1000.0);
			db.insert("scores", null, values);
		}
		SQLRecordCollection all = scores.loadAllData();
		assertEquals(2, all.length());
		assertEquals(30, all.head().getInt("pts"));
		assertEquals(0.07, all.get(1).getDouble("speed"), 1e-9);
		SQLRecordCollection some = scores.loadWhere("pts > 50");
		assertEquals(1, some.length());
		// Rows take ids 1 and 2 in insert order, so the only row over 50 points has id 2.
		assertEquals(2, some.head().getInt("id"));
		db.execSQL(scores.deleteQuery());
		assertEquals(0, scores.loadAllData().length());
	}

	@Test
	public void aStringColumnKeepsItsLeadingZerosAndItsNulls() {
		SQLTable codes = sql.table("codes").primaryKey("id").add(SQLField.string("code"));
		SQLiteDatabase db = sql.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("code", "007");
		db.insert("codes", null, values);
		// The same values, with code now null, make the second row.
		values.putNull("code");
		db.insert("codes", null, values);
		SQLRecordCollection all = codes.loadAllData();
		assertEquals("007", all.head().getString("code"));
		assertNull(all.get(1).getString("code"));
		all.debug();
	}
}
