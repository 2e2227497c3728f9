/*
 * Keeps a cyclic wave of 1200 vertices split into one contiguous negative-energy zone around a
 * fixed centre, with positive energy on the rest. Collisions with wave propagations and the
 * difficulty setting only queue an energy delta through extractNPoints2. Each cycleTask then
 * drains part of that delta through equilibrateEnergy, which moves the zone frontiers in symmetric
 * steps and checks whether the phase or game has ended. It also keeps the list of active
 * fluctuations, with at most one of them driven by the player's finger.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.Entity;
import com.torsadex.game.Game;
import com.torsadex.game.collisions.CollisionPair;
import com.torsadex.game.collisions.Collisionable;
import com.torsadex.game.collisions.EntityFrontier;
import com.torsadex.game.utils.XY;
import com.torsadex.game.utils.tuples.IntInt;
import com.torsadex.negativeenergy.collisions.CollisionFields;
import com.torsadex.negativeenergy.collisions.WaveSkeleton;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.tuples.VertexVertex;

import java.util.ArrayList;
import java.util.List;

public class StandingWave extends Wave implements Collisionable
{
  protected static final float MAX_STROKE_WIDTH = 0.005f;

  public static final int TOTAL_VERTICES = 1200;

  // Limits of the zone of negative energy vertices.
  //
  private int _negative_left_frontier;
  private int _negative_right_frontier;

  // Positive energy vertices just outside the negative zone.
  //
  private int _positive_left_frontier;
  private int _positive_right_frontier;

  private WaveSkeleton _waveskeleton;

  private List<Fluctuation> _fluctuations;
  private Fluctuation _human_fluctuation = null;
  private int _negative_center;
  private int _positive_center;

  // Game logic
  private int _delta_energy;
  private int _total_negative_energy;
  private int _total_positive_energy;

  public StandingWave()
  {
    super();
    _fluctuations = new ArrayList<Fluctuation>();
    // Indices are wrapped against _total_vertices as it stands at this point.
    _negative_center = wrap( 499 );
      _positive_center = wrap( -100 );
    _delta_energy = 0;
    _total_negative_energy = 0;
    _total_positive_energy = 0;
  }

  protected int getTotalEchoes()
  {
    return( 3 );
  }

  /**
   * Linear interpolation: min 0.2, max 1.0 and fraction 0.5 give 0.6.
   */
  protected float colorValue( final float min_color, final float max_color, final float fraction )
  {
    return( ( max_color - min_color ) * fraction + min_color );
  }

  @Override
  protected void setVibrationValues()
  {
    setSleepTime( 75.0f );

    getBrightStroke().setMinStroke0( MAX_STROKE_WIDTH );
    getBrightStroke().setMinStroke1( 0.006f );
    getBrightStroke().setMinStroke2( 0.007f );

    _ratio_alfa = 25;
    _modulation_alfa = 0.50f;

    _ratio_beta = 15;
    _modulation_beta = 0.75f;

    _ratio_gamma = 7;
    _modulation_gamma = 0.75f;

    _vibration_ratio = 0.10f;
  }

  protected void createVertices()
  {
    _total_vertices = TOTAL_VERTICES;
    _vertices = new Vertex[_total_vertices];
    for ( int i = 0; i < _total_vertices; i ++ )
      _vertices[i] = Vertex.nw( 0.0f, 0.0f );
    // Vertices are linked only after all exist, because getVertex(i + 1) must return a built
    // vertex. getVertex wraps, so vertex 0's previous is 1199 and vertex 1199's next is 0.
    for ( int i = 0; i < _total_vertices; i ++ )
      getVertex( i ).
        setPreviousVertex( getVertex( i - 1 ) ).
        setNextVertex( getVertex( i + 1 ) );
    _cyclic_wave = true;
    _fluctuations.clear();
    _human_fluctuation = null;

    _waveskeleton = new WaveSkeleton( this, CollisionFields.EnergyField, 200 );
  }

  public void distributeVertexEnergy()
  {
    Game.log( "StandingWave::distributeVertexEnergy()" );

    // Vertices in [from, aim) start as negative energy
    final int from = 200;
    final int aim = 800;
    
    // Delta and totals are reset before counting, so calling this again starts from a fresh split
    // of 600 negative and 600 positive.
    _delta_energy = 0;

      _total_negative_energy = 0;
      _total_positive_energy = 0;

    for ( int i = 0; i < _total_vertices; i ++ )
    {
      if ( ( i >= from ) && ( i < aim ) )
      {
        _vertices[i].setAsNegative();
        _total_negative_energy ++;
      }
      else
      {
        _vertices[i].setAsPositive();
        _total_positive_energy ++;
      }
    }

    // With 600 negative vertices and centre 499, this puts the frontiers at 200 and 799, matching
    // the split above.
    checkEnergyFrontiers();

    final int difficulty = Game.getSession().getDifficulty();
    // Difficulty 1 queues nothing. Difficulty 3 queues 60 positive points, which makes the delta
    // -60 and grows the negative zone over the next cycles.
    final int extraction_points = 30 * ( difficulty - 1 );
    extractNPoints2( extraction_points, Vertex.POSITIVE_ENERGY );
  }

  public Vertex getVertex( int index )
  {
    // Wraps out-of-range indices by whole lengths through recursion: -1 gives 1199, 1200 gives 0,
    // and 2400 gives 0 after two steps.
    return( index >= TOTAL_VERTICES ? getVertex( index - TOTAL_VERTICES ) : ( index < 0 ? getVertex( index + TOTAL_VERTICES ) : _vertices[index] ) );
  }

  protected boolean cycleTask()
  {
    final boolean done = super.cycleTask();

    // Runs after the base cycle on every cycle, so queued energy drains gradually rather than all
    // at once.
    equilibrateEnergy();

    return( done );
  }

  public void vibrate()
  {
    // Remove the dead ones
    //
    final ArrayList<Fluctuation> ground_level_fluctuations = new ArrayList<Fluctuation>();
    for ( Fluctuation fluctuation : _fluctuations )
    {
      fluctuation.fluctuate();
      if ( fluctuation.isGroundLevel() )
        ground_level_fluctuations.add( fluctuation );
    }
    for ( Fluctuation fluctuation : ground_level_fluctuations )
      _fluctuations.remove( fluctuation );

    // The human fluctuation is also in _fluctuations, so the loop above has already dropped it
    // from the list. Here it is released and cleared so that a new one can be created.
    if ( _human_fluctuation != null && _human_fluctuation.isGroundLevel() )
    {
      Game.log( "The human fluctuation is done" );
      _human_fluctuation.completeRelease();
      _human_fluctuation = null;
    }
    super.externalVibration();
  }

  public void initialVertex2Screen( final int vertex_index, final float ratio_x, final float ratio_y, final float ox_img, final float oy_img, final float img_angle )
  {
      _vertices[vertex_index].initialPositionOnScreen( ratio_x, ratio_y, ox_img, oy_img, img_angle );
  }

  public boolean hasHumanFluctuation()
  {
    return( _human_fluctuation != null );
  }

  public Fluctuation getHumanFluctuation()
  {
    return( _human_fluctuation );
  }

  /**
   * Requires an existing human fluctuation; check hasHumanFluctuation first.
   */
  public Fluctuation updateHumanFluctuationOn( XY finger_pos )
  {
    _human_fluctuation.updatePeak( finger_pos );
    return( _human_fluctuation );
  }

  public void contractHumanFluctuation()
  {
    _human_fluctuation.try2Contract();
  }

  public Fluctuation createHumanFluctuationOn( XY finger_pos, final int fluctuation_center_i )
  {
    // Only one human fluctuation exists at a time. Later calls return the existing one and ignore
    // the new position and centre.
    if ( _human_fluctuation == null )
    {
      Game.log( "Creating a human fluctuation on: " + finger_pos );
      _human_fluctuation = new Fluctuation( this, finger_pos, fluctuation_center_i );
      _fluctuations.add( _human_fluctuation );
    }
    return( _human_fluctuation );
  }

  public void fluctuationOn( XY position, int fluctuation_center_i )
  {
    Game.log( "fluctuationOn(" + position + ")" );
    _fluctuations.add( new Fluctuation( this, position, fluctuation_center_i ) );
  }

  //////////////////
  // Collisionable Implementation:

  public boolean onCollision( final CollisionPair pair )
  {
    boolean accepted = true;
    final Entity other_entity = pair.getTheOtherEntity( this );

    if ( other_entity instanceof WavePropagation )
    {
      // While the game is inactive a propagation collision is still accepted but has no effect.
      if ( Game.isGameActive() )
      {
        final WavePropagation the_other_wave = (WavePropagation) other_entity;
        final XY collision_point = pair.getCollisionPoint();
        final int collision_vertex_index = findNearest2( collision_point );

        Game.log( "StandingWave::collision_point=" + collision_point );
        Game.log( "Game.collision_vertex_index=" + collision_vertex_index );

        if ( collision_vertex_index == -1 )
          accepted = false;
        else
        {
          final Vertex collision_vertex = getVertex( collision_vertex_index );

          final int vertex_energy_type = collision_vertex.getEnergyType();
          Game.log( "vertex_energy_type=" + vertex_energy_type );

          final int points = the_other_wave.length();

          // The other wave is told which energy zone it hit, whether or not the energies differ.
          the_other_wave.setCollisionEnergyType( vertex_energy_type );

          // If it coincides... then, there is no effect
          if ( the_other_wave.getEnergyType() != vertex_energy_type )
          {
            // Queues the other wave's length as points. For example, a 12-point wave hitting a
            // negative vertex with a different energy type adds 12 to the delta and 12 to the
            // score.
            extractNPoints2( points, vertex_energy_type );
            if ( vertex_energy_type == Vertex.NEGATIVE_ENERGY )
              // Score only when hitting negative energy
              Game.getSession().add2ScoreRounding( points );
          }
          Game.log( "StandingWave::collision on zone with energy type=" + vertex_energy_type );

        }
      }
    }
    else
      accepted = false;

    return( accepted );
  }

  public void goingOnCollisioning( final CollisionPair pair )
  {
  }

  public void onCollisionEnding( final EntityFrontier frontier )
  {
  }

  public void checkCollisionEnding()
  {
    _waveskeleton.checkCollisionEnding();
  }

  // Collisionable Implementation:
  //////////////////

  public WaveSkeleton getWaveSkeleton()
  {
    return( _waveskeleton );
  }

  public VertexVertex positiveLimits()
  {
    return( new VertexVertex( getVertex( _positive_left_frontier ), getVertex( _positive_right_frontier ) ) );
  }

  /**
   * Only the positive target is used. For a current positive total of 600 and a target of 640, the
   * pending delta is reset and then set to 40, so 40 negative vertices turn positive over later
   * cycles.
   */
  public boolean forceEnergyLevels( final int total_negative_energy, final int total_positive_energy )
  {
    final int delta_blue_energy = total_positive_energy - _total_positive_energy;
    _delta_energy = 0;
    return( extractNPoints2( delta_blue_energy, Vertex.NEGATIVE_ENERGY ) );
  }

  // Accumulates the energy delta; it is applied gradually by equilibrateEnergy().
  //
  public boolean extractNPoints2( final int n, final int energy_type )
  {
    Game.log( "Initial _delta_energy=" + _delta_energy );
    // Energy types other than these two leave the delta unchanged. The method returns false in
    // every case.
    if ( energy_type == Vertex.NEGATIVE_ENERGY )
      _delta_energy += n;
    else if ( energy_type == Vertex.POSITIVE_ENERGY )
      _delta_energy -= n;

    Game.log( "extractNPoints2::POSITIVE_ENERGY(1) =? " + energy_type );
    Game.log( "extractNPoints2::n=" + n + ", _delta_energy=" + _delta_energy );

    return( false );
  }

  public boolean unequilibratedEnergy()
  {
    return( _delta_energy != 0 );
  }

  public void equilibrateEnergy()
  {
    if ( Game.isGameActive() )
    {
      if ( _delta_energy < 0 )
      {
        // Integer division truncates toward zero, so -1/2 is 0 before the clamp forces at least
        // -1. A pending -25 gives a step of -12, clamped to -10, leaving -15.
        int delta = _delta_energy / 2;

        delta = Math.max( delta, -10 );
        delta = Math.min( delta, -1 );

        _delta_energy -= delta;

        // expandBlue halves the step into frontier moves of two vertices each. A step of -10 moves
        // 5 pairs; a step of -1 moves none.
        if ( !expandBlue( delta ) )
          detectEndOfThePhase();
      }
      else if ( _delta_energy > 0 )
      {
        // A pending 25 gives a step of 12, clamped to 10, leaving 15 pending.
        int delta = _delta_energy / 2;

        // Between 1 and 10 per cycle.
        //
        delta = Math.min( delta, 10 );
        delta = Math.max( delta, 1 );

        _delta_energy -= delta;

        if ( !expandBlue( delta ) )
          detectEndOfThePhase();
      }
    }
  }

  protected void detectEndOfThePhase()
  {
    final IntInt negative_positive = getEnergyTotals();
      // Triggers when either total reaches 6 or less. The negative side running out ends the
      // phase; otherwise the game is over. The active scenario must be a Duel.
      if ( ( negative_positive._1 <= 6 ) || ( negative_positive._2 <= 6 ) )
      {
        final Duel duel = (Duel)Game.getActiveScenario();
          if ( negative_positive._1 <= negative_positive._2 )
            duel.endOfPhase();
          else
            duel.gameOver();
      }
  }

  public IntInt getEnergyTotals()
  {
    return( new IntInt( _total_negative_energy, _total_positive_energy ) );
  }

  private int totalNegativePoints()
  {
    return( _total_negative_energy );
  }

  private int totalPositivePoints()
  {
    return( _total_positive_energy );
  }

  public int getPositiveCenter()
  {
    return( _positive_center );
  }

  private boolean expandBlue( final int n )
  {
    return( recursiveExpandBlue( n / 2 ) );
  }

  // Moves the energy frontiers one vertex per step on both sides; returns false when one energy runs out.
  //
  private boolean recursiveExpandBlue( int n )
  {
    boolean result = true;
    Game.log( "recursiveExpandBlue::n(" + n + ")" );
    if ( n != 0 )
    {
      if ( n < - 1 )
      {
        if ( !recursiveExpandBlue( n + 1 ) )
          return( false );
        n = -1;
      }
      else if ( n > 1 )
      {
        if ( !recursiveExpandBlue( n - 1 ) )
          return( false );
        n = 1;
      }

      if ( n == 1 )
      {
        getVertex( _negative_left_frontier ).setAsPositive().return2Equilibrium();
        getVertex( _negative_right_frontier ).setAsPositive().return2Equilibrium();
      }
      else if ( n == -1 )
      {
        getVertex( _positive_left_frontier ).setAsNegative().return2Equilibrium();
        getVertex( _positive_right_frontier ).setAsNegative().return2Equilibrium();
      }

      // Two vertices change per unit. With 600 negative, n=1 leaves 598 negative and 602 positive,
      // and the frontiers move from 200 and 799 to 201 and 798.
      _total_positive_energy += 2 * n;
      _total_negative_energy -= 2 * n;

      checkEnergyFrontiers();

      // Clears the base class cache flag after the vertex energies change.
      _cache_setted = false;

  if ( totalNegativePoints() <= 0 )
    result = false;
  else if ( totalPositivePoints() <= 0 )
    result = false;
    }
    return( result );
  }

  private void checkEnergyFrontiers()
  {
      // The zone is centred on _negative_center, with any extra vertex on the right. Five negative
      // vertices around 499 give frontiers 497 and 501; 600 give 200 and 799.
      _negative_left_frontier = wrap( _negative_center - ( _total_negative_energy - 1 ) / 2 );
      _negative_right_frontier = wrap( _negative_center + _total_negative_energy / 2 );
      _positive_left_frontier = wrap( _negative_left_frontier - 1 );
      _positive_right_frontier = wrap( _negative_right_frontier + 1 );
  }

  private int wrap( int i )
  {
    // Adds or removes at most one length, so the input must lie within one length of the range. A
    // value equal to _total_vertices is left as it is, and getVertex maps it to 0.
    if ( i > _total_vertices )
      i -= _total_vertices;
    else if ( i < 0 )
      i += _total_vertices;

    return( i );
  }

  protected float getBlueEnergyHeight()
  {
    // Uses the height of the left positive frontier vertex's centre.
    return( getVertex( _positive_left_frontier ).getCenterXY().getY() );
  }

  public float maxBlueEnergyAllowedHeight()
  {
    final float screen_height = Game.getCurrentHeight();
    float blue_height = getBlueEnergyHeight();

      // Clamps to between 20% and 80% of the screen height. On a 1000-high screen, a blue height
      // of 100 becomes 200 and 900 becomes 800.
      if ( blue_height < ( 0.20f * screen_height ) )
        blue_height = ( 0.20f * screen_height );
      else if ( blue_height > ( 0.80f * screen_height ) )
        blue_height = ( 0.80f * screen_height );

      return( blue_height );
  }

}
