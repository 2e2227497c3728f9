/*
 * Firing state that launches one negative-energy wave of random mass from a random point toward a
 * random target through the DuelController, then marks itself done. Positions are drawn with
 * Calculus.bell2Rand over ranges of the rotated screen size.
 */
package com.torsadex.negativeenergy.ai;

import com.torsadex.game.Game;
import com.torsadex.game.ai.StrategyState;
import com.torsadex.game.utils.Calculus;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.controllers.DuelController;
import com.torsadex.negativeenergy.waves.StandingWave;
import com.torsadex.negativeenergy.waves.Vertex;
import com.torsadex.negativeenergy.waves.WavePropagation;

public class ShootRandomWave
extends StrategyState
{
   protected DuelController   _duel_controller;
   protected StandingWave     _standing_wave;
   
   /***********************
    * ShootRandomWave
    **********************/
   public ShootRandomWave(final DuelController duel_controller)
   {
      _duel_controller = duel_controller;
      // The standing wave is fetched once here, so the controller must already hold it.
      _standing_wave   = duel_controller.getStandingWave();
   }
   
   /**************************
    * initState
    *************************/
   protected boolean initState()
   {
      return true;
   }
   
   /*************************
    * _move
    ************************/
   public boolean _move()
   {
      // TODO: shoot in a smarter way, trying to feed or slow the other wave. Decentering of eccentricity
      final float target_x = Calculus.bell2Rand(0.1f, Game.getRotatedWidth() - 0.1f);
      // The target y is bounded by 0.4 of the rotated height and 0; the start y lies between 0.6
      // of the rotated height and 0.1 below it.
      final float target_y = Calculus.bell2Rand(Game.getRotatedHeight()*0.4f, 0f);
      XY  xy = XY.nw().setX(Calculus.bell2Rand(0.1f, Game.getRotatedWidth() - 0.1f)).setY(Calculus.bell2Rand(Game.getRotatedHeight()*0.6f, Game.getRotatedHeight() - 0.1f));
      Game.log("ShootRandomWave::shooting from " + xy);
         
      // The velocity points from the start to the target and is passed through modulate with the
      // propagation speed C_SPEED.
      XY v = XY.nw().set(target_x - xy.getX(), target_y - xy.getY()).modulate(WavePropagation.C_SPEED);
      // Mass could lower considering difficulty levels
      int mass = Calculus.bell2Rand(20, 80);
      // If start y plus this length reaches current height minus 0.1, start y is moved so that the
      // sum equals exactly that limit.
      final float   length = WavePropagation.length4vertices(mass);
      
      // Right wall check
      if (xy.getY() + length >= Game.getCurrentHeight() - 0.1f)
         xy.setY(Game.getCurrentHeight() - 0.1f - length);
      
      
      WavePropagation wave  = new WavePropagation(mass, xy, v);
      wave.setEnergyType(Vertex.NEGATIVE_ENERGY);
      wave.initialState();

      _duel_controller.shootWave(wave);
      // ImDone ends the state after a single shot.
      ImDone();
      return true;
   }
   
   /*****************
    * toString
    ****************/
   public String toString()
   {
      return "ShootRandomWave";
   }
}
