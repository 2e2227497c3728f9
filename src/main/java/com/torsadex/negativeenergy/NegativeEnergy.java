/*
 * Android activity that hosts the game. onCreate sets up a fullscreen GLSurfaceView drawn by a
 * ScreenGL renderer and registers the activity and renderer with the static Game. It also loads
 * the music and sound effects and installs touch handling and SQL persistence. moveGame is the
 * per-cycle step: its first call puts the game into the started state with the main menu scenario,
 * and every call advances the current scenario by one cycle. Back presses become a game event
 * instead of closing the activity.
 */
package com.torsadex.negativeenergy;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.torsadex.game.Events;
import com.torsadex.game.Game;
import com.torsadex.game.ScreenGL;
import com.torsadex.game.gui.TouchManager;
import com.torsadex.game.persistence.Persistence;
import com.torsadex.game.sound.Music;
import com.torsadex.game.sound.Sound;
import com.torsadex.negativeenergy.gui.NegativeTypography;
import com.torsadex.negativeenergy.persistence.sql.NegativeSQL;
import com.torsadex.negativeenergy.scenarios.MainMenuScenario;

public class NegativeEnergy extends Activity
{
   /***************************
    * moveGame
    **************************/
   public void moveGame()
   {
      try
      {
         // Runs once: setState below moves the game out of GAME_NON_STARTED, so later calls go
         // straight to nextCycle.
         if (Game.getState() == Game.GAME_NON_STARTED)
         {
            Game.log("GAME_STARTED!");
   
            Game.setMainTypography(new NegativeTypography());
            Game.setState(Game.GAME_STARTED);
            MainMenuScenario main_menu = new MainMenuScenario();
            Game.setScenario(main_menu);
            Game.getScenario().init();
         }
   
         Game.getScenario().nextCycle();
      }
      catch(Exception e)
      {
         // Errors are logged and swallowed, so a failing cycle never propagates to the caller.
         Game.logError(e);
      }
   }

   /* (non-Javadoc)
    * @see android.app.Activity#onCreate(android.os.Bundle)
    */
   @Override
   protected void onCreate(final Bundle savedInstanceState)
   {
   	Game.log("NegativeEnergy::onCreate");
   	
      super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView, otherwise Android throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      GLSurfaceView view = new GLSurfaceView(this);
      ScreenGL renderer = new ScreenGL();
      view.setRenderer(renderer);
      setContentView(view);

      Game.setApp(this);
      Game.setScreenGL(renderer);

      // Sound
      Context context = getApplicationContext();
      Music.setPlayer(MediaPlayer.create(context, R.raw.ost));
      Music.setVolume(2.0f);
      Music.setAsLoop();
      
      Sound.registerSound(context, R.raw.big_collision).setVolume(0.75f);
      Sound.registerSound(context, R.raw.bit_collision).setVolume(0.5f);
      Sound.registerSound(context, R.raw.bit_wave).setVolume(0.25f);
      Sound.registerSound(context, R.raw.long_wave).setVolume(1.0f);
      Sound.registerSound(context, R.raw.short_wave).setVolume(0.5f);
      Sound.setMainVolume(0.25f);
      
      // Touches
      view.setOnTouchListener(new TouchManager());
      
      // Persistence
      Persistence.sql = new NegativeSQL(this, "NegativeEnergy", null, 1);
   }

   /* (non-Javadoc)
    * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
    */
   @Override
   public boolean onCreateOptionsMenu(final Menu menu)
   {
      // No items are inflated, so the menu stays empty.
      return true;
   }
   
   /**************************
    * onBackPressed
    *************************/
   public void onBackPressed()
   {
      // super is not called, so Back never finishes the activity; it only sets a flag in Events.
      Events.setGoBackPressed();
   }
}
