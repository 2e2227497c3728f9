/*
 * AI that runs two strategies side by side through a ParallelStrategy. EyeForAnEye answers the
 * opponent's shots and RandomWaves fires on its own timer. Both are built from the same
 * DuelController, and getEye4AnEye exposes the reactive one so that shots can be reported to it.
 */
package com.torsadex.negativeenergy.ai;

import com.torsadex.game.ai.AI;
import com.torsadex.game.ai.ParallelStrategy;
import com.torsadex.negativeenergy.controllers.DuelController;

public final class Demiurgo
extends AI
{
   protected RandomWaves _random_waves;
   protected EyeForAnEye _eye4an_eye;
   
   /*****************
    * Demiurgo
    ****************/
   public Demiurgo(final DuelController arg_duel_controller)
   {
      _random_waves = new RandomWaves(arg_duel_controller);
      _eye4an_eye   = new EyeForAnEye(arg_duel_controller.getDuel());
      _active_strategy = new ParallelStrategy();
      ((ParallelStrategy)_active_strategy).addStrategy(_eye4an_eye);
      ((ParallelStrategy)_active_strategy).addStrategy(_random_waves);
   }
   
   /*****************
    * getEye4AnEye
    ****************/
   public EyeForAnEye getEye4AnEye()
   {
      return _eye4an_eye;
   }
}
