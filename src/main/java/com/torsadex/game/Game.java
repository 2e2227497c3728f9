/*
 * Holds global static game state behind static accessors. This covers the started, phase-over and
 * game-over flags, the app, game and round timers, and references to the Activity, renderer,
 * scenario, session and main typography. Screen size is normalised so that one side measures 1 and
 * the other the proportion taken from ScreenGL, with the current orientation deciding which side
 * is which. Logging goes to Logcat and to a text file in external storage, and only while debug is
 * on. The music and sound setters also switch the sound classes at once. setApp and setScreenGL
 * must run before anything reads the app or the screen size.
 */
package com.torsadex.game;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.torsadex.game.gui.Typography;
import com.torsadex.game.persistence.Persistence;
import com.torsadex.game.scenarios.Scenario;
import com.torsadex.game.session.Session;
import com.torsadex.game.sound.Music;
import com.torsadex.game.sound.Sound;
import com.torsadex.game.utils.Timer;
import com.torsadex.game.utils.XY;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class Game {

	/**
	 * Values for _game_state; game over is not one of them and is tracked separately in
	 * _game_over.
	 */
	public static int GAME_NON_STARTED = 0;
	public static int GAME_STARTED = 1;
	public static int FORCE_FINISH = 2;
	public static int PHASE_OVER = 3;
	
	/**
	 * The static initialisers run in declaration order, so _2PI, PI2 (half) and PI4 (quarter) are
	 * computed from PI after it is set.
	 */
	public static float PI = 3.14159265358979323846f;
    public static float _2PI = Game.PI * 2.0f;
    public static float PI2 = Game.PI / 2.0f;
    public static float PI4 = Game.PI / 4.0f;
    
    public static final Persistence persistence = new Persistence();
    
    protected static int _screen_mode;
    
    public final static int LANDSCAPE_MODE = 1;
	public final static int PORTRAIT_MODE = 2;
	
	protected static ScreenGL _screen_gl;
    
    protected static int _game_state;
    protected static boolean _game_over;
    
    protected static Activity _app;
    
    protected static boolean _music_on;
    
    protected static boolean _sound_on;
    
    protected static int _debug;
    
    protected static boolean _saved_games;
    
    protected static Timer _app_time;
    protected static Timer _game_time;
    protected static Timer _round_time;
    
    protected static Session _session;
    
    protected static Scenario _scenario;
    
    protected static BufferedWriter _log_buffer;
    protected static File _log_file;
    
    protected static Typography _main_typography;
    
    static {
    	// Defaults: landscape, not started, music and sound on, debug logging on.
    	_screen_mode = Game.LANDSCAPE_MODE;
        _game_state = Game.GAME_NON_STARTED;
        _game_over = false;
        _music_on = true;
        _sound_on = true;
        _debug = 1;
        _saved_games = false;
        _app_time = new Timer();
        _game_time = new Timer();
        _round_time = new Timer();
    }
	
    public static void debugOn() {
    	_debug = 1;
    }
    
    public static void debugOff() {
    	_debug = 0;
    }
    
    public static int getState() {
    	return _game_state;
    }
    
    public static void setState(int state) {
    	_game_state = state;
    }
    
    public static boolean hasSavedGames() {
    	return _saved_games;
    }
    
    public static void notifySavedGames() {
    	_saved_games = true;
    }
    
    public static boolean isGameOver() {
        return _game_over;
    }
    
    /**
     * Stops the game and round timers but leaves _game_state unchanged; isGameActive checks both
     * flags.
     */
    public static void setGameOver() {
        _game_over = true;
        _game_time.stop();
        endRound();
    }
    
    public static boolean isPhaseOver() {
    	return _game_state == PHASE_OVER;
    }
    
    public static void setPhaseOver() {
    	_game_state = PHASE_OVER;
    	endRound();
    }
    
    /**
     * For example, after setPhaseOver the state is 3 and this returns false until setGameStarted
     * sets the state back to GAME_STARTED.
     */
    public static boolean isGameActive() {
    	return !isGameOver() && !isPhaseOver();
    }
    
    /**
     * Clears game over and starts the game and round timers.
     */
    public static void setGameStarted() {
    	_game_state = Game.GAME_STARTED;
    	_game_over = false;
    	_game_time.start();
    	startRound();
    }
    
    /**
     * Wall-clock milliseconds; Frequency measures its activation intervals with this.
     */
    public static long getTime() {
    	return System.currentTimeMillis();
    }
    
    public static void startRound() {
    	_round_time.start();
    }
    
    protected static void endRound() {
    	_round_time.stop();
    }
    
    public static long roundElapsedTime() {
    	return _round_time.elapsedTime();
    }

	
	public static void setApp(Activity activity) {
		_app = activity;
		// The app timer starts when the Activity is registered.
		_app_time.start();
	}
	
	public static Activity getApp() {
		return _app;
	}
	
	public static void setScreenGL(ScreenGL screen_gl) {
		_screen_gl = screen_gl;
	}
	
	public static ScreenGL getScreenGL() {
		return _screen_gl;
	}
	
	public static void setPortrait() {
		_screen_mode = PORTRAIT_MODE;
	}
	
	public static void setLandscape() {
		_screen_mode = LANDSCAPE_MODE;
	}
	
	/**
	 * The proportion is always at least 1. On an 800x480 screen it is about 1.667: landscape gives
	 * width 1 and height 1.667, while portrait gives width 1/1.667 = 0.6 and height 1.
	 */
	public static float getCurrentHeight() {
		return (_screen_mode == PORTRAIT_MODE ? getRotatedHeight() : getHeight());
	}
	
	public static float getCurrentWidth() {
		return (_screen_mode == PORTRAIT_MODE ? getRotatedWidth() : getWidth());
	}
	
	public static void debugScreenMode() {
		if (_screen_mode == PORTRAIT_MODE) {
			Game.log("Game::screen_mode = PORTRAIT_MODE");
		} else if (_screen_mode == LANDSCAPE_MODE) {
			Game.log("Game::screen_mode = LANDSCAPE_MODE");
		} else {
			Game.log("Game::screen_mode = UNKNOWN!!!");
		}
	}
	
	/**
	 * Normalizado de la altura de la pantalla: la anchura vale 1 y la
	 * altura es la proporción calculada por ScreenGL.
	 * 
	 * @return la altura normalizada
	 */
	public static float getHeight() {
		// Needs setScreenGL first; until ScreenGL.onSurfaceChanged runs, the proportion is 1.
		return _screen_gl.getProportion();
	}
	
	public static float getWidth() {
		return 1f;
	}
	
	public static float getRotatedWidth() {
		return 1f / getHeight();
	}
	
	public static float getRotatedHeight() {
		return 1f;
	}
	
	public static XY getCurrentScreenDimension() {
		// Returns a new XY on each call, whereas getScreenDimensionInPixels returns the renderer's
		// own XY, which onSurfaceChanged updates.
		return XY.nw(getCurrentWidth(),getCurrentHeight());
	}
	
	public static XY getScreenDimension() {
		return XY.nw(getWidth(),getHeight());
	}
	
	public static XY getScreenDimensionInPixels() {
		return _screen_gl.getScreenSize();
	}
	
	public static void setScenario(Scenario scenario) {
		_scenario = scenario;
	}
	
	public static Scenario getScenario() {
		return _scenario;
	}
	
	public static Scenario getActiveScenario() {
		// Asks the root scenario set with setScenario for its last scenario.
		return _scenario.getLastScenario();
	}
	
	public static void setSession(Session session) {
		_session = session;
	}
	
	public static Session getSession() {
		return _session;
	}
	
	public static void setMainTypography(Typography typography) {
		_main_typography = typography;
	}
	
	public static Typography getMainTypography() {
		return _main_typography;
	}
	
	public static void log(String s) {
		// Logcat output under the tag "GAME", only while debug is on.
		if (_debug > 0) {
			Log.d("GAME","[GAME]::" + s);
		}
	}
	
	public static void errorLog(String s) {
		if (_debug == 0) {
			return;
		}
		// Opens the file again on every call and appends the header, the message and a newline,
		// then closes it; IO failures are printed, not thrown.
		File logfile = new File(Environment.getExternalStorageDirectory().getPath() + "/negative-log.txt");
		if(!logfile.exists()) {
			try{
				logfile.createNewFile();
			} 
	        catch (IOException e)
	        {
	            e.printStackTrace();                
	        }	
		}
		
		try{
	    	 //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logfile, true)); 
            buf.append("=========== EXCEPTION LOG ==============");
            buf.append(s);
            buf.newLine();
            buf.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();                
        }
	}
	
	public static void logError(Exception e) {
		String error = "NegativeEnergy::moveGame::exception: " + e;
		Game.log(error);
		e.printStackTrace();
		// Walks the current thread's stack, not the exception's own trace, and logs each frame
		// while also building it into the text passed to errorLog.
		StackTraceElement [] st_el = Thread.currentThread().getStackTrace();
		for (StackTraceElement el : st_el) {
			Game.log("---> " + el.getClassName());
			Game.log("---> " + el.getMethodName());
			Game.log("---> " + el.toString());
			error += " class name ---> " + el.getClassName() + '\n';
			error += " method name ---> " + el.getMethodName() + '\n';
			error += " element ---> " + el.toString() + '\n';
		}
		Game.errorLog(error);
	}
	
	public static void error(String s) {
		Game.log("ERRoR::" + s);
	}
	
	/**
	 * Returns true only if the append and flush both succeed; an IOException yields false.
	 */
	protected static boolean write2Log(String s) {
		boolean bool_return = false;
		BufferedWriter bw = checkLogFile();
		if (bw != null) {
			try { 
				bw.append(s);
				bw.newLine();
				bw.flush();
				bool_return = true;
			} catch (IOException e) {
				
			}
		}
		return bool_return;
	}
	
	protected static BufferedWriter checkLogFile() {
		// Opens the file lazily on the first call and keeps the writer open for later calls; it
		// returns null if creation or opening fails.
		if (_log_file == null) {
			_log_file = new File(Environment.getExternalStorageDirectory().getPath() + "/negative-log.txt");
			if(!_log_file.exists()) {
				try {
					_log_file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}	
			}
			
			try{
		    	_log_buffer = new BufferedWriter(new FileWriter(_log_file, true));
		    	_log_buffer.append("=========== STARTING NEW LOG ==============");
		    	_log_buffer.newLine();
	        } catch (IOException e)
	        {
	            e.printStackTrace();
	            return null;
	        }
		}
		return _log_buffer;
	}
	
	/**
	 * Stores the flag and plays or pauses Music at once.
	 */
	public static void setMusic(boolean b) {
		_music_on = b;
		if (_music_on) {
			Music.play();
		} else {
			Music.pause();
		}
	}
	
	public static void setMusicOn() {
		setMusic(true);
	}
	
	public static void setMusicOff() {
		setMusic(false);
	}
	
	public static boolean musicOn() {
		return _music_on;
	}
	
	/**
	 * Stores the flag and turns Sound on or off at once.
	 */
	public static void setSound(boolean b) {
		_sound_on = b;
		if (_sound_on) {
			Sound.soundOn();
		} else {
			Sound.soundOff();
		}
	}
	
	public static void setSoundOn() {
		setSound(true);
	}
	
	public static void setSoundOff() {
		setSound(false);
	}
	
	public static boolean soundOn() {
		return _sound_on;
	}
}
