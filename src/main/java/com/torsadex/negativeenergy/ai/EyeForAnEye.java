/*
 * Reactive AI strategy that answers opponent waves with deflecting shots. It flips between two
 * states: a PeriodState wait of random length, capped by a maximum that depends on difficulty, and
 * a ShootDeflectiveWave state. The shooting state drains the queue of waves reported through
 * notifyShot. changeState performs each flip and restarts the state it enters. The queue is
 * first-in, first-out and is shared with ShootDeflectiveWave, which pops from it.
 */
package com.torsadex.negativeenergy.ai;

import com.torsadex.game.Game;
import com.torsadex.game.ai.PeriodState;
import com.torsadex.game.ai.Strategy;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.waves.Vertex;
import com.torsadex.negativeenergy.waves.WavePropagation;

import java.util.ArrayList;

/**
 * Automata transitions
 *    prepare2OpenFire() when '_shoot_deflective_wave' is over
 *    shootDeflectiveWave()  when '_preparing_2_open_fire' is over
 */
public class EyeForAnEye
extends Strategy
{
   private final int FASTEST_THINKING_TIME = 1000;
   private final int BASE_MIN_THINKING_TIME = 2000;
   private final int MAX_THINKING_TIME = 7000;
   
   protected PeriodState _preparing_2_open_fire;
   protected ArrayList<WavePropagation> _incoming_waves;
   protected ShootDeflectiveWave _shoot_deflective_wave;
   
   /*****************
    * EyeForAnEye
    ****************/
   public EyeForAnEye(final Duel arg_duel)
   {
      // maxThinkingTime reads Game.getSession(), so a session must exist before construction;
      // prepare2OpenFire then restarts the wait with a fresh random time.
      _preparing_2_open_fire = new PeriodState(maxThinkingTime());
      _incoming_waves        = new ArrayList<WavePropagation>();
      _shoot_deflective_wave = new ShootDeflectiveWave(this, arg_duel);
      prepare2OpenFire();
   }
   
   /**************************
    * prepare2OpenFire
    *************************/
   private boolean prepare2OpenFire()
   {
      _preparing_2_open_fire.startRandomTime(maxThinkingTime());
      _active_state = _preparing_2_open_fire;
      return true;
   }

   /**************************
    * maxThinkingTime
    *************************/
   protected int maxThinkingTime()
   {
      // Worked values: difficulty 0 gives 2000 + 1000 + 6000 = 9000; difficulty 10 gives 1000 +
      // 1000 + 4800 = 6800; difficulty 20 gives 0 + 1000 + 3600 = 4600; from 50 up both parts
      // clamp to 0, leaving 1000.
      final int difficulty_level      = Game.getSession().getDifficulty();
      
                int level_thinking_time = (MAX_THINKING_TIME - FASTEST_THINKING_TIME);
      // Multiplies before dividing, so the integer division truncates only once: 6000 * 10 / 50 =
      // 1200.
      level_thinking_time  -= level_thinking_time * difficulty_level/50;
      
      if (level_thinking_time < 0)
         level_thinking_time = 0;
      
                int base_thinking_time = BASE_MIN_THINKING_TIME;
      base_thinking_time  -= difficulty_level*BASE_MIN_THINKING_TIME/20;
      if (base_thinking_time < 0)
         base_thinking_time = 0;

      Game.log("Setting max Thinking time=" + level_thinking_time);
      return base_thinking_time + FASTEST_THINKING_TIME + level_thinking_time;
   }
   
   /*****************
    * cleanStack
    ****************/
   public void cleanStack()
   {
      _incoming_waves.clear();
   }
   
   /****************
    * popIncomingWave
    ***************/
   public WavePropagation popIncomingWave()
   {
      final WavePropagation propagation;
      // An empty queue yields null instead of an exception.
      if (_incoming_waves.size()==0) propagation = null;
      else
      {
         propagation = _incoming_waves.get(0);
         _incoming_waves.remove(0);
      }
      
      return propagation;
   }

   /*****************
    * stackLength
    ****************/
   public int stackLength()
   {
      return _incoming_waves.size();
   }
   
   /*****************
    * notifyShot
    ****************/
   public boolean notifyShot(final WavePropagation blue_propagation)
   {
      Game.log("EyeForAnEye::notifyShot( " + blue_propagation + ")");
      
      final boolean accepted;
      // Waves of NEGATIVE_ENERGY type are not queued; both AI shooting states give their own waves
      // that type, so the AI never answers itself.
      if (blue_propagation.getEnergyType()==Vertex.NEGATIVE_ENERGY) accepted = false;
      else
      {
         _incoming_waves.add(blue_propagation);
         accepted = true;
      }
      
      return accepted;
   }
   
   /**************************
    * shootDeflectiveWave
    *************************/
   private boolean shootDeflectiveWave()
   {
      _active_state = _shoot_deflective_wave;
      _shoot_deflective_wave.restart();
      return true;
   }

   
   /**************************
    * changeState
    *************************/
   public boolean changeState()
   {
      Game.log("EyeForAnEye::changeState()");
      
      final boolean switched;

      // Any active state other than these two is left unchanged, and false is returned.
      if      (getActiveState()==_preparing_2_open_fire) switched = shootDeflectiveWave();
      else if (getActiveState()==_shoot_deflective_wave) switched = prepare2OpenFire();
      
      else switched = false;

      return switched;
   }
}
