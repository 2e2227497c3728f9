/*
 * Saves and restores a duel's state in SQLite using three tables defined in init: a games row with
 * session values and energy totals, one row per wave propagation, and one row per vertex linked to
 * its propagation through propagation_id. Saving takes two calls in order: saveDuelData rewrites
 * the games row, then persist clears both wave tables and rewrites every propagation with its
 * vertices. Loading goes the other way: loadGames fills the static games collection, and
 * injectPropagations rebuilds each stored propagation from its vertex rows and adds it to a Duel.
 * The table handles are static, so every instance shares them and each init call reassigns them.
 */
package com.torsadex.negativeenergy.persistence.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torsadex.game.Game;
import com.torsadex.game.persistence.sql.AnySQL;
import com.torsadex.game.persistence.sql.SQLRecord;
import com.torsadex.game.persistence.sql.SQLRecordCollection;
import com.torsadex.game.persistence.sql.SQLTable;
import com.torsadex.game.utils.XY;
import com.torsadex.game.utils.tuples.IntInt;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.waves.Vertex;
import com.torsadex.negativeenergy.waves.WavePropagation;

import java.util.ArrayList;

public final class NegativeSQL extends AnySQL {

  protected static SQLTable _games;
  /**
   * Holds the result of the last loadGames call and stays null until loadGames has run.
   */
  protected static SQLRecordCollection _games_collection;
  protected static SQLTable _wave_propagations;
  protected static SQLTable _vertices;

  /**
   * Calls init so that the table definitions exist before any save or load method uses them.
   */
  public NegativeSQL( Context context, String name, SQLiteDatabase.CursorFactory factory, int version ) {
    super(context, name, factory, version);
    init();
  }

  /**
   * Declares the column layout of each table; every table gets an id primary key, and vertices
   * point back to their propagation through propagation_id.
   */
  public void init() {
    _games = table("games")
      .primaryKey("id")
      .newInteger( "score" )
      .newInteger( "difficulty" )
      .newInteger( "level" )
      .newDecimal("c_speed")
      .newInteger("total_negative_energy")
      .newInteger("total_positive_energy");

    _wave_propagations = table("wave_propagations")
      .primaryKey("id")
      .newInteger("energy");

    _vertices = table("vertices")
      .primaryKey("id")
      .newInteger("propagation_id")
      .newInteger("energy")
      .newDecimal("x")
      .newDecimal("y")
      .newDecimal("v_x")
      .newDecimal("v_y");

  }


  /**
   * Creates the tables on the writable database before touching games, then clears games with its
   * delete query and inserts one row built from the current Game session and the duel's standing
   * wave.
   */
  public void saveDuelData( Duel duel ) {
    SQLiteDatabase db = getWritableDatabase();
    createTables(db);
    db.execSQL( _games.deleteQuery() );
    ContentValues values = new ContentValues();
    values.put( "score", Game.getSession().getScoreAsString() );
    values.put( "difficulty", Game.getSession().getDifficulty() + "" );
    values.put( "level", Game.getSession().getLevel() + "" );
    values.put( "c_speed", WavePropagation.C_SPEED + "" );
    // The pair is stored with _1 as the negative total and _2 as the positive total.
    IntInt energy_totals = duel.getStandingWave().getEnergyTotals();
    values.put( "total_negative_energy", energy_totals._1 );
    values.put( "total_positive_energy", energy_totals._2 );
    db.insert( "games", null, values );
  }



  /**
   * Returns true only when at least one games row was loaded, and keeps the rows for
   * getGamesCollection.
   */
  public boolean loadGames() {
    _games_collection = _games.loadAllData();
    return _games_collection.length() > 0;
  }

  public SQLRecordCollection getGamesCollection() {
    return _games_collection;
  }

  /**
   * Does not create tables itself; Duel.saveGame calls saveDuelData first, which does, and only
   * then calls this method.
   */
  public void persist( ArrayList<WavePropagation> wave_propagations ) {
    SQLiteDatabase db = getWritableDatabase();
    db.execSQL( _wave_propagations.deleteQuery() );
    db.execSQL( _vertices.deleteQuery() );
    for ( WavePropagation propagation : wave_propagations ) {
      insert( db, propagation );
    }
  }


  /**
   * db.insert returns the new propagation's row id, and each vertex row stores that id as
   * propagation_id so injectPropagation can find its vertices again.
   */
  protected void insert( SQLiteDatabase db, WavePropagation propagation ) {
    ContentValues wave_values = new ContentValues();
    wave_values.put( "energy", propagation.getEnergyType() + "" );
    long propagation_id = db.insert( "wave_propagations", null, wave_values );

    for ( Vertex vertex : propagation.getVertices() ) {
      // Null slots in the vertex array are skipped, so the stored vertex count can be smaller than
      // the array length.
      if ( vertex == null ) continue;

      ContentValues vertex_values = new ContentValues();
      vertex_values.put( "propagation_id", propagation_id + "" );
      vertex_values.put( "energy", vertex.getEnergyType() + "" );
      vertex_values.put( "x", vertex.getScreenX(0) + "" );
      vertex_values.put( "y", vertex.getScreenY(0) + "" );
      vertex_values.put( "v_x", vertex.getV().getX() + "" );
      vertex_values.put( "v_y", vertex.getV().getY() + "" );
      db.insert( "vertices", null, vertex_values );
    }
  }

  /**
   * Returns the number of propagation rows, which also counts propagations stored with no
   * vertices.
   */
  public int injectPropagations( Duel duel ) {
    SQLRecordCollection waves_collection = _wave_propagations.loadAllData();
    for ( SQLRecord wave_record : waves_collection.getArray() ) {
      injectPropagation( wave_record, duel );
    }
    return waves_collection.length();
  }

  /**
   * The first vertex row supplies the position and velocity passed to the WavePropagation
   * constructor, and the vertex count sets its size. The loop then writes each row i into the XY
   * objects returned by vertex i's getCenterXY and getV, so row order decides which vertex
   * receives which values.
   */
  protected void injectPropagation( SQLRecord wave_record, Duel duel ) {
    int propagation_id = wave_record.getInt("id");
    SQLRecordCollection vertices_collection = _vertices.loadWhere("propagation_id = " + propagation_id );

    XY xy = XY.nw();
    XY v = XY.nw();
    if ( vertices_collection.length() > 0 ) {
      SQLRecord first_vertex = vertices_collection.head();
      xy.set( (float) first_vertex.getDouble("x"), (float) first_vertex.getDouble("y") );
      v.set( (float) first_vertex.getDouble("v_x"), (float) first_vertex.getDouble("v_y") );
    }
    WavePropagation propagation = new WavePropagation( vertices_collection.length(), xy, v );
    propagation.setEnergyType( wave_record.getInt("energy") );

    for ( int i = 0; i < vertices_collection.length(); i++ ) {
      SQLRecord vertex_record = vertices_collection.get(i);
      xy = propagation.getVertex(i).getCenterXY();
      propagation.getVertex(i).setEnergyType( vertex_record.getInt("energy") );
      xy.setX( (float) vertex_record.getDouble("x") );
      xy.setY( (float) vertex_record.getDouble("y") );
      v = propagation.getVertex(i).getV();
      v.setX( (float) vertex_record.getDouble("v_x") );
      v.setY( (float) vertex_record.getDouble("v_y") );
    }
    // initialState runs only after all vertex values have been written, and only then is the
    // propagation added to the duel.
    propagation.initialState();
    Game.log( "NegativeSQL::should be deleted: " + propagation.shouldBeDeleted() );
    duel.add( propagation );
  }

  public void debug() {
    _games.debug();
    _wave_propagations.debug();
    _vertices.debug();
  }
}
