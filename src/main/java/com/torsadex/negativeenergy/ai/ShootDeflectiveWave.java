/*
 * State that answers queued opponent waves with one deflecting shot. _move pops waves from the
 * EyeForAnEye queue until an attempt returns true or the queue runs out. For each wave, the head
 * is extrapolated along its velocity to the first board wall, and the nearest vertex of the duel's
 * standing wave is taken there. If that vertex is not positive energy, a negative-energy wave is
 * fired from near it back toward the incoming head. Difficulty sets both how often a shot happens
 * and how much its aim is distorted.
 */
package com.torsadex.negativeenergy.ai;

import com.torsadex.game.Game;
import com.torsadex.game.ai.StrategyState;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.waves.Vertex;
import com.torsadex.negativeenergy.waves.WavePropagation;

public class ShootDeflectiveWave
extends StrategyState
{
   protected boolean           _shot_done = true;
   protected EyeForAnEye       _e4ae;
   protected Duel              _duel;
   
   /******************************
    * ShootDeflectiveWave
    *****************************/
   public ShootDeflectiveWave(final EyeForAnEye e4ae, final Duel duel)
   {
      _e4ae = e4ae;
      _duel = duel;
   }
   
   /*********************************
    * initState
    ********************************/
   protected boolean initState()
   {
      _shot_done = true;
      return true;
   }
   
   /********************************
    * isOver
    *******************************/
   public boolean isOver()
   {
      return _shot_done;
   }
   
   /*********************************
    * _move
    ********************************/
   protected boolean _move()
   {
      Game.log("ShootDeflectiveWave::_move()");
      
      _shot_done = true;
      WavePropagation wave2deflect;
      while (_e4ae.stackLength()>0)
      {
         wave2deflect = _e4ae.popIncomingWave();
         // Null entries and waves already marked for deletion are dropped without a shot.
         if ((wave2deflect==null) || wave2deflect.shouldBeDeleted()) continue;
         
         // Stops at the first attempt that returns true, so each move consumes waves only up to
         // that one; the rest stay queued.
         if (shotDeflectiveWaveAgainst(wave2deflect)) break;
      }
      return true;
   }
   
   /*****************************
    * shotDeflectiveWaveAgainst
    ****************************/
   /**
    * Look for the center vertex of the collision local, then shot deflective wave from that point
    */
   protected boolean shotDeflectiveWaveAgainst(final WavePropagation wave0)
   {
      boolean      fired     = true;
      // Uniform in [0, difficulty), so a shot needs at least 0.95: never at difficulty 0, about 5%
      // of the time at 1, about 52.5% at 2.
      final float  precission = (float)Math.random() * Game.getSession().getDifficulty();
      
      // A skipped shot keeps fired true, so _move stops and the popped wave is discarded.
      if (precission < 0.95f)
         Game.log("--- Avoiding shooting deflective wave because of difficulty level::precission=" + precission);
      else
      {
         Game.log("------------------------ ShootDeflectiveWave::Shooting wave!! ----------------------------- ");
         // Get collision center vertex
         final Vertex collision_vertex = estimatedCollisionVertex(wave0);
         Game.log("collision_center=" + collision_vertex);
         if (collision_vertex==null)
            fired = false;
         else if (collision_vertex.getEnergyType()==Vertex.POSITIVE_ENERGY)
            fired = false;
         else
         {
            // Shoot command
            final XY xy =  collision_vertex.getCenterXY().copy();
            // Direction from the collision vertex toward the incoming head; it sets the start
            // offset and, after distortion, the shot velocity.
            final XY v =  wave0.getHeadXY().substractionInstance(xy);
            int mass = wave0.length();
            // Compound assignment truncates back to int: a mass of 9 becomes 4, while masses of 5
            // or less are kept.
            if (mass > 5) mass /= 2f;
            final float length = WavePropagation.length4vertices(mass);
            final XY    dxy    = v.copy().modulate(length);
            
            Game.log("Shooting wave from xy=" + xy);
            xy.addition(dxy);
            // Aim distortion scales as 1/max(1, difficulty): 1 at difficulty 0 or 1, and 0.25 at
            // difficulty 4.
            v.randomDistortion(1f/(float)Math.max(1.0, Game.getSession().getDifficulty())).modulate(WavePropagation.C_SPEED);
            Game.log("Rectification::Shooting wave from xy=" + xy);
            
            final WavePropagation wave1 = new WavePropagation(mass, xy, v);
            wave1.setEnergyType(Vertex.NEGATIVE_ENERGY); // local color (AI)
            wave1.initialState();
            _duel.getController().shootWave(wave1);
         }
      }
      
      return fired;
   }
   
   /***************************
    * estimatedCollisionVertex
    **************************/
   /**
    * Compare XY with the four limit walls of the board, find the one closest  along the way
    */
   protected Vertex estimatedCollisionVertex(final WavePropagation wave)
   {
      final XY      xy        = wave.getHeadXY();
      final XY      v         = wave.getV();
      final XY      collision_point = XY.nw(); // Estimated point of collision
                 
      // Signed distance along each axis to the wall in the direction of travel, measured to 0 or
      // to the current width or height.
      final float   Dx  = (v.getX() > 0) ? (Game.getCurrentWidth() - xy.getX()) : (-xy.getX()); // Left or right
      final float   Dy  = (v.getY() > 0) ? (Game.getCurrentHeight() - xy.getY()) : (-xy.getY()); // Bottom or top
      if (Math.abs(Dx) < 0.00001)
      {
         // Vertical collision, finished
         collision_point.setX(xy.getX());
         collision_point.setY(xy.getY() + Dy);
      }
      else if (Math.abs(Dy) < 0.00001)
      {
         // Horizontal collision, finished
         collision_point.setX(xy.getX() + Dx);
         collision_point.setY(xy.getY());
      }
      else
      {
         // The smaller time reaches a wall first. Example: head (0.3, 0.5), v (0.1, -0.2), width
         // 1: Dx = 0.7, Dy = -0.5, dt_x = 7, dt_y = 2.5, so the point is (0.55, 0).
         final float   dt_x  = Math.abs(Dx / v.getX());
         final float   dt_y  = Math.abs(Dy / v.getY());
         float         dt    = (dt_x < dt_y) ? dt_x : dt_y; // select smaller of both possible estimated (virtual) times of collision
         
         collision_point.setX(xy.getX() + v.getX() * dt);
         collision_point.setY(xy.getY() + v.getY() * dt);
      }
      
      final int index = _duel.getStandingWave().findNearest2(collision_point);
      // When findNearest2 returns -1 the result is null, and the caller counts the shot as not
      // fired.
      return (index == -1) ? null : _duel.getStandingWave().getVertex(index);
   }
}
