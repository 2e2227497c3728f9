/*
 * Timer-driven AI strategy that alternates between waiting and firing one random wave. The wait is
 * a PeriodState restarted with a random length up to maxThinkingTime, which shrinks as session
 * difficulty rises. The firing state is ShootRandomWave, restarted each time it becomes active.
 */
package com.torsadex.negativeenergy.ai;

import com.torsadex.game.Game;
import com.torsadex.game.ai.PeriodState;
import com.torsadex.game.ai.Strategy;
import com.torsadex.game.session.Session;
import com.torsadex.negativeenergy.controllers.DuelController;

/**
 * Automata transitions:
 *    _preparing_2_open_fire --> _shoot_random_wave   when 'prepare_2_open_fire' is over
 *    _shoot_random_wave     --> _preparing_2_open_fire when 'shoot_random_wave' is over
 *    
 * TODO: Tune play (energy strategy, probabilities'...)
 */
public final class RandomWaves
extends Strategy
{
   protected Session _session;
              private final int FASTEST_THINKING_TIME = 2000;
              private final int MAX_THINKING_TIME     = 24000;
   
   protected PeriodState       _preparing_2_open_fire;
   protected ShootRandomWave   _shoot_random_wave;

   /***************
    * RandomWaves
    **************/
   public RandomWaves(final DuelController duel_controller)
   {
      // maxThinkingTime reads Game.getSession(), so a session must exist first; construction ends
      // in the waiting state.
      _preparing_2_open_fire = new PeriodState(maxThinkingTime());
      _shoot_random_wave     = new ShootRandomWave(duel_controller);
      prepare2OpenFire();
   }

   /**************************
    * maxThinkingTime
    *************************/
   public int maxThinkingTime()
   {
      final       int difficulty_level      = Game.getSession().getDifficulty();
                  
                  // The difficulty level is used as an integer divisor, so it must be non-zero.
                  // Worked values: difficulty 1 gives 22000 - 22 + 2000 = 23978; difficulty 10
                  // gives 2200 - 220 + 2000 = 3980.
                  int level_thinking_time   = (MAX_THINKING_TIME - FASTEST_THINKING_TIME)/difficulty_level;
      final       int time_decrement        = difficulty_level*(MAX_THINKING_TIME - FASTEST_THINKING_TIME)/1000;
      level_thinking_time -= time_decrement;

      Game.log("Setting max Thinking time=" + level_thinking_time + ", time_decrement=" + time_decrement);
      // At difficulty 100 the decrement outweighs the level part: 220 - 2200 + 2000 = 20.
      return level_thinking_time + FASTEST_THINKING_TIME;
   }
   
   /**************************
    * changeState
    *************************/
   public boolean changeState()
   {
      final boolean ok;
      // Any other active state is left alone, and false is returned.
      if      (getActiveState()==_preparing_2_open_fire) ok = shootRandomWave();
      else if (getActiveState()==_shoot_random_wave)     ok = prepare2OpenFire();
      else                                               ok = false;
      
      return ok;
   }
   
   /************************
    * shootRandomWave
    ***********************/
   private boolean shootRandomWave()
   {
      _active_state = _shoot_random_wave;
      _shoot_random_wave.restart();
      return true;
   }
   
   /************************
    * prepare2OpenFire
    ***********************/
   private boolean prepare2OpenFire()
   {
      _preparing_2_open_fire.startRandomTime(maxThinkingTime());
      _active_state = _preparing_2_open_fire;
      return true;
   }
   
   /*****************
    * toString
    ****************/
   public String toString()
   {
      return "RandomWaves";
   }
}
