/*
 * Wraps the records loaded from one SQLTable, in query order, and prints them as a text table.
 * maxStringLengths computes a width per column; debug then uses the table's helpers for the border
 * and header lines and each record for its own row.
 */
package com.torsadex.game.persistence.sql;

import com.torsadex.game.Game;

import java.util.HashMap;

public final class SQLRecordCollection {
    protected SQLTable _table;
    protected SQLRecord[] _records;

    public SQLRecordCollection(SQLTable table, SQLRecord records[]) {
        _table = table;
        _records = records;
    }

    public SQLRecord[] getArray() {
        return _records;
    }

    public SQLRecord get(int index) {
        return _records[index];
    }

    /**
     * Returns null instead of throwing when the query matched no rows.
     */
    public SQLRecord head() {
        return length() > 0 ? _records[0] : null;
    }

    public int length() {
        return _records.length;
    }


    /**
     * Each width starts at the column name's length and grows to the longest value text; for
     * example, column id with values 7 and 123 gets width 3.
     */
    protected HashMap<String, Integer> maxStringLengths() {
        HashMap<String, Integer> max_lengths;
        max_lengths = new HashMap<String, Integer>();
        String column_names[] = _table.getColumnsNames();
        for (String column_name : column_names) {
            int length = column_name.length();
            for (SQLRecord record : _records) {
                // SQL NULL prints as "null".
                int value_length = String.valueOf(record.getString(column_name)).length();
                length = Math.max(length, value_length);
            }
            max_lengths.put(column_name, length);
        }
        return max_lengths;
    }

    /**
     * With widths 2 and 6 the border is "+----+--------+", two extra dashes per column for the
     * spaces around each cell; the footer for 3 records is "| 3 records |" above an 11-dash line.
     */
    public void debug() {
        HashMap<String, Integer> max_lengths = maxStringLengths();
        String columns[] = _table.getColumnsNames();

        String pre_headers = _table.getDashes(columns, max_lengths);
        Game.log(pre_headers);
        String header = _table.getDebugNames(columns, max_lengths);
        Game.log(header);
        Game.log(pre_headers);
        for (SQLRecord record : _records) {
            String line = record.getDebugValues(columns, max_lengths);
            Game.log(line);
        }
        Game.log(pre_headers);
        String total_records = _records.length + " records";
        Game.log("| " + total_records + " |");
        Game.log("+" + SQLTable.dashes(total_records.length() + 2) + "+");
    }
}
