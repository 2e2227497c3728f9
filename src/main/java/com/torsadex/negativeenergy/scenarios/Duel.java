/*
 * Runs the main duel: nextCycle advances one frame and draw paints it. A frame moves the
 * ready-steady intro, the AI, the background, the tutorial and the standing wave, shows an arc
 * while the standing wave's energy is unbalanced, moves every wave propagation and its collisions,
 * and removes propagations that are finished. When play stops, it waits for running animations to
 * finish, then either restarts at the next level through init or leaves the game. A pause popup
 * offers save-and-quit, continue or quit, and saving goes through NegativeSQL with the games row
 * written before the propagations.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.Entity;
import com.torsadex.game.Game;
import com.torsadex.game.animations.Animation;
import com.torsadex.game.animations.AnimationCollection;
import com.torsadex.game.animations.AnimationState;
import com.torsadex.game.animations.DrawableAnimation;
import com.torsadex.game.gui.GuiAnchor;
import com.torsadex.game.gui.GuiInteger;
import com.torsadex.game.gui.GuiList;
import com.torsadex.game.gui.GuiString;
import com.torsadex.game.persistence.Persistence;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.ai.Demiurgo;
import com.torsadex.negativeenergy.animations.FullTutorial;
import com.torsadex.negativeenergy.animations.ReadySteady;
import com.torsadex.negativeenergy.collisions.CollisionFields;
import com.torsadex.negativeenergy.controllers.DuelController;
import com.torsadex.negativeenergy.persistence.sql.NegativeSQL;
import com.torsadex.negativeenergy.tuples.VertexVertex;
import com.torsadex.negativeenergy.waves.ArcLightning;
import com.torsadex.negativeenergy.waves.ArcLightningConnection;
import com.torsadex.negativeenergy.waves.StandingWave;
import com.torsadex.negativeenergy.waves.WavePropagation;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class Duel extends NegativeScenario {


  /**
   * Gap kept between the standing wave and the screen edges, in the normalized screen units used
   * by initialStandingWaveDistribution.
   */
  public static final float STANDING_WAVE_MARGING = 0.025f;

  private ScenarioBackground _background;
  private Demiurgo _demiurgo;
  private ArcLightning _energy_balance_arc_lightning;
  private ArcLightning _test_arc;
  private GuiList _popup;
/*
 * Vertex index ranges along the screen border:
 *  left   0;400
 *  top    400;600
 *  right  600;1000
 *  bottom 1000;1200
 */

  private final int _i_q1 = 400;
  /**
   * Border boundaries used with <= in initialStandingWaveDistribution, so each boundary index
   * belongs to the earlier side: index 400 is still on the left side and 401 starts the top.
   */
  private final int _i_q2 = 600;
  private final int _i_q3 = 1000;
  private FullTutorial _tutorial;
  private ReadySteady _ready_steady;

  /**
   * Cleared and refilled each cycle so propagations are removed after the loop that scans them,
   * because removing from an ArrayList while iterating it with for-each throws
   * ConcurrentModificationException.
   */
  private ArrayList<WavePropagation> _to_be_removed = new ArrayList<WavePropagation>();
  private AnimationCollection _animations = new AnimationCollection();
  private GuiInteger _score;

  /**
   * Publishes this scenario's session through Game.setSession, which is the session
   * NegativeSQL.saveDuelData later reads through Game.getSession.
   */
  public Duel() {
    super();
    Game.log("Duel::Duel()");
    _score = new GuiInteger();
    _score.setNumber( (int) _session.getScore() );
    _score.setMinimumZeros(4);
    _score.absoluteTop();
    _score.absoluteRight();
    _score.setPaddingTop(0.05f);
    _score.setPaddingRight(0.05f);
    _score.render();
    Game.setSession( _session );
  }

  /*
  * PERSISTENCE
  * */
  protected void saveGame() {
    // The cast requires Persistence.sql to be a NegativeSQL. saveDuelData must come first because
    // it creates the tables that persist writes into.
    NegativeSQL sql = (NegativeSQL) Persistence.sql;
    sql.saveDuelData(this);
    sql.persist( _wave_propagations );
    sql.debug();
  }

  public void setScenarioBackground( ScenarioBackground background ) {
    _background = background;
  }

  private void timing( String msg ) {
  }


  @Override
  public void draw( GL10 gl ) {
    timing( "Duel::draw(gl)::start");
    // If no background was set, a default one is created on the first draw.
    if ( _background == null ) {
      _background = new ScenarioBackground();
    }
    _background.draw(gl);
    if (_energy_balance_arc_lightning != null ) {
      _energy_balance_arc_lightning.draw(gl);
    }
    if ( _test_arc != null ) {
      _test_arc.draw(gl);
    }
    super.draw(gl);
    // While a tutorial exists, the score and animations are not drawn and session changes are not
    // reset.
    if ( _tutorial != null ) {
      _tutorial.draw(gl);
    } else {

      // The score is re-rendered only when it has changed; resetChanges after drawing clears the
      // flag for the next frame.
      if ( _session.scoreChanged() ) {
        _score.setNumber( (int) _session.getScore() );
        _score.render();
      }
      _score.draw(gl);

      _animations.draw(gl);
      _session.resetChanges();
      timing( "Duel::draw(gl)::start");
    }
    if (_popup != null )
      _popup.draw(gl);
  }

  public Demiurgo getDemiurgo() {
    return _demiurgo;
  }

  public StandingWave getStandingWave() {
    return _standing_wave;
  }

  protected ArrayList<WavePropagation> getWavePropagations() {
    return _wave_propagations;
  }

  public void add( WavePropagation wave ) {
    _wave_propagations.add( wave );
  }

  /**
   * The game counts as active while the ready-steady intro exists, even if Game reports it is not
   * active.
   */
  protected boolean activeGame() {
    return _ready_steady != null || Game.isGameActive();
  }

  @Override
  public void nextCycle() {
    // The intro is released once its state is over; after that, activeness depends only on
    // Game.isGameActive.
    if ( _ready_steady != null && _ready_steady.stateIsOver() ) {
      _ready_steady = null;
    }
    boolean active = activeGame();

    if ( _test_arc != null ) {
      _test_arc.move();
    }
    // The AI moves only when no tutorial is running and the game is active.
    if ( _tutorial == null ) {
      if ( active ) {
        if ( _demiurgo != null )
          _demiurgo.move();
      }
    }
    processEvents();

    if ( _background != null ) {
      _background.newCycle();
    }
    if ( _tutorial != null ) {
      _tutorial.move();
    }

    _standing_wave.newCycle();
    _standing_wave.calculateOnScreen();

    /* ENERGY UNBALANCE */

    if ( _standing_wave.unequilibratedEnergy() ) {
      if ( _energy_balance_arc_lightning == null ) {
        VertexVertex vv = _standing_wave.positiveLimits();
        _energy_balance_arc_lightning = new ArcLightning( vv._1, vv._2, 1 );
        _energy_balance_arc_lightning.setAsVeryHighVibration();
      } else {
        _energy_balance_arc_lightning
          .refreshVertices( _standing_wave.positiveLimits() );
      }
    } else {
      if ( _energy_balance_arc_lightning != null ) {
        _energy_balance_arc_lightning.recycleVertices();
        _energy_balance_arc_lightning = null;
      }
    }
    if ( _energy_balance_arc_lightning != null ) {
      _energy_balance_arc_lightning.move();
    }

    /* EXTERNAL COLITIONS */

    for ( WavePropagation wave : getWavePropagations() ) {
      wave.newCycle();
      wave.calculateOnScreen();
    }
    CollisionFields.move();
    moveArcLightnings();


    for ( WavePropagation wave : getWavePropagations() ) {
      wave.checkCollisionEnding();
    }

    _to_be_removed.clear();
    for ( WavePropagation wave : getWavePropagations() ) {
      if ( wave.shouldBeDeleted() ) {
        Game.log("Mmmhhh.... this should be deleted?? " + wave );
        _to_be_removed.add(wave);
      }
    }
    if ( _to_be_removed.size() > 0 ) {
      for ( WavePropagation wave : _to_be_removed ) {
        Game.log("Wave to be removed: " + wave );
        wave.killYourSelf();
        _wave_propagations.remove(wave);
      }
    }
    // While inactive, every propagation is told to disintegrate on each cycle. Moving on to the
    // next level or leaving waits until _animations is empty, which keeps the YOU WIN or GAME OVER
    // message on screen until it ends.
    if ( !active ) {
      shouldDisintegrateAllPropagations();
      if ( Game.isPhaseOver() ) {
        if ( _animations.length() == 0 ) {
          _session.incLevel();
          Game.setGameStarted();
          init();
        }
      } else if ( Game.isGameOver() ) {
        if ( _animations.length() == 0 ) {
          leaveGame();
        }
      }
    }


    _animations.move();
  }

  public void shouldDisintegrateAllPropagations() {
    for ( WavePropagation wave : getWavePropagations() ) {
      wave.startDisintegration();
    }
  }

  /**
   * Runs at the start of each phase, including the restart after a phase ends, and rebuilds the
   * board for the current level.
   */
  @Override
  public void init() {
    Game.log("Duel::init()");

    WavePropagation.C_PREVIOUS_SPEED = 0.0f;

    // Integer division gives two levels per difficulty step: levels 1 and 2 give 1, levels 3 and 4
    // give 2.
    _session.setDifficulty( ( _session.getLevel() + 1 ) / 2 );
    // The standing wave and controller are created once and reused across phases, while a new
    // Demiurgo is built on every init.
    if ( _standing_wave == null ) {
      _standing_wave = new StandingWave();
    }
    if ( _controller == null ) {
      _controller = new DuelController(this);
    }
    _demiurgo = new Demiurgo( (DuelController) _controller );
    // The vertices are reset, placed along the border, given energy and then set vibrating, in
    // that order.
    _standing_wave.initialState();
    initialStandingWaveDistribution();
    _standing_wave.distributeVertexEnergy();
    _standing_wave.vibrate();
    _animations.clear();
    _wave_propagations.clear();
    // The intro is added after the animations are cleared, so activeGame stays true until it
    // finishes.
    _ready_steady = new ReadySteady( _session.getLevel() );
    _animations.add( _ready_steady );
    _score.setNumber( (int) _session.getScore() );

    CollisionFields.clear();
    Game.setGameStarted();
    Game.log("Duel::init::end!");
  }

  /**
   * Removes only ReadySteady animations. They are first marked with add2Delete and then removed,
   * so the collection is not changed while it is being iterated.
   */
  private void killAllTextAnimations() {
    for ( Animation animation : _animations.getAnimations() ) {
      if ( animation instanceof ReadySteady ) {
        _animations.add2Delete( animation );
      }
    }
    _animations.removeDeletable();
  }

  /**
   * Places each standing-wave vertex along the screen border, counter-clockwise: up the left side,
   * right along the top, down the right side, then left along the bottom. The angles 0, PI/2, PI
   * and 3PI/2 orient the four sides. Left and right vertices use delta_y as their second radius,
   * while top and bottom vertices use vertex_y_radius.
   */
  private void initialStandingWaveDistribution() {

    XY size = Game.getScreenDimension();
    size.division( size.maximum() );
    Game.log("Initial screen Dimension: " + size );
    float height = size.getY() - STANDING_WAVE_MARGING * 2;
    float width = size.getX() - STANDING_WAVE_MARGING * 2;

    float left_x = STANDING_WAVE_MARGING;
    float right_x = size.getX() - STANDING_WAVE_MARGING;
    float top_y = size.getY() - STANDING_WAVE_MARGING;
    float bottom_y = STANDING_WAVE_MARGING;

    // Dividing by 401 spaces the left side's indices 0 to 400 evenly. For example, with a height
    // of 0.5, delta_y is about 0.00125, so index 400 sits just below the top edge. Dividing by 200
    // makes top index 600 land exactly on right_x.
    float delta_y = height / ( _i_q1 + 1.0f );
    float delta_x = width / ( _i_q2 - _i_q1 );

    float vertex_x_radius = size.getX() * 0.025f;
    float vertex_y_radius = size.getY() * 0.015f;

    for ( int i = 0; i < StandingWave.TOTAL_VERTICES; i++ )  {
      if ( i <= _i_q1 ) {
        // left
        _standing_wave.initialVertex2Screen( i, left_x, bottom_y + ( delta_y * i ), vertex_x_radius, delta_y, 0.0f );
      } else if ( i <= _i_q2 ) {
        _standing_wave.initialVertex2Screen( i, left_x + ( ( i - _i_q1 ) * delta_x ), top_y, vertex_x_radius, vertex_y_radius, (float)Math.PI/2 );
      }
      else if ( i <= _i_q3 ) {
        _standing_wave.initialVertex2Screen( i, right_x, top_y - ( i - _i_q2 ) * delta_y, vertex_x_radius, delta_y, (float)Math.PI);
      }
      else {
        _standing_wave.initialVertex2Screen( i, right_x - ( i - _i_q3 ) * delta_x, bottom_y, vertex_x_radius, vertex_y_radius, (float)Math.PI*3/2 );
      }
    }
  }

  /**
   * Remove Connection
   */
  public void endWavePropagationCollision( Entity first, Entity second ) {
    ArcLightningConnection alc = findArcLightningConnection( first, second );
    if ( alc != null ) {
      remove( alc );
      alc.destroy();
    }
  }

  /**
   * The bonus grows with the level. For example, level 3 gives 1000 + 3 * 200 = 1600 points.
   */
  public void endOfPhase() {
    Game.setPhaseOver();
    int extra_points = 1000 + ( _session.getLevel() * 200 );
    _session.add2Score( extra_points );
    flashMsg( "YOU WIN", 4000L );
  }

  public void gameOver() {
    Game.setGameOver();
    flashMsg( "GAME OVER", 4000L );
  }

  /**
   * No message is queued while the pause popup is open. A queued message goes into _animations,
   * which holds back the end-of-phase and game-over handling in nextCycle until it expires.
   */
  protected void flashMsg( String message, long duration ) {
    if (_popup == null ) {
      DrawableAnimation drawable_animation = new DrawableAnimation();
      GuiString gui_msg = new GuiString( message );
      gui_msg
        .setFullyAvailableRoom()
        .centerHorizontal()
        .centerVertical()
        .render();
      drawable_animation.add( gui_msg );
      drawable_animation.setActive( new AnimationState( duration ) );
      _animations.add( drawable_animation );
    }
  }

  public DuelController getController() {
    return (DuelController) _controller;
  }

  /**
   * Builds the popup only once while it is open. Every option's onTouch returns true, and
   * save-and-quit saves the game before leaving.
   */
  public void askForSaving() {

    if ( _popup == null ) {
      _popup = new GuiList();

      _popup
        .add( new GuiAnchor( new GuiString("  SAVE AND QUIT    "), getController().getGuiController() ) {
          @Override
          public boolean onTouch() {
            saveGame();
            duelGetController().leaveGame();
            return true;
          }
        } )
        .add( new GuiAnchor( new GuiString("  CONTINUE     "), getController().getGuiController() ) {
          @Override
          public boolean onTouch() {
            continueGame();
            return true;
          }
        } )
        .add( new GuiAnchor( new GuiString("  QUIT GAME"), getController().getGuiController() ) {
          @Override
          public boolean onTouch() {
            duelGetController().leaveGame();
            return true;
          }
        } );
      _popup.absoluteLeft();
      _popup.absoluteTop();
      _popup.setMarginLeft( 0.3f );
      _popup.setMarginTop( 0.4f );
      _popup.setSize( 0.4f, 0.7f );
      _popup.render();
      // Removes the ready-steady text animation so it does not show alongside the popup.
      killAllTextAnimations();
    }
  }

  public DuelController duelGetController() {
    return getController();
  }

  /**
   * Clears the popup and pops this scenario off its nesting scenario's stack.
   */
  public void leaveGame() {
    _popup = null;
    getNesterScenario().popScenario();
  }

  /**
   * Clears the popup and calls dontAskForSaving on the controller.
   */
  public void continueGame() {
    _popup = null;
    getController().dontAskForSaving();
  }

  public void killPopUp() {
    _popup = null;
  }
}
