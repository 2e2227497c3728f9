package com.torsadex.game.persistence;

import com.torsadex.game.persistence.sql.AnySQL;

/**
 * Static holder of the unique instance of the SQL connector.
 */
public final class Persistence {
    /**
     * Starts null; nothing in this class assigns it.
     */
    public static AnySQL sql;
    public Persistence() {}

}
