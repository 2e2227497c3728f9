package com.torsadex.negativeenergy.persistence.sql;

/**
 * Has no members. Duel uses com.torsadex.game.persistence.Persistence, a different class.
 */
public final class Persistence {
}
