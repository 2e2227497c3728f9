package com.torsadex.game.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.torsadex.game.Game;

import java.io.IOException;

/**
 * <p> This class manages the user music preferences </p> 
 * 
 * <br>
 * 
 */


final public class Music {

	/**< Default volumne for the music */
	public static float DEFAULT_VOLUME = 1.0f;
	
	/**< Application context */		
	private static Context _context = null;

	//TODO: Notice that there is no implementation for a list of music.
	// Maintening one single instance of the MediaPlayer.
	private static MediaPlayer _music_player = null;
	
	/**< Current volume for the music */
	private static float _volume = DEFAULT_VOLUME;
	
	/**< Flag that signals if the music is to be looped or not */
	private static boolean _loop = false;
	
	/**< Set the application context used to create the music player */	
	public static void setContext(Context context) {
		_context = context;
	}
	

	/**< This method assigns the music player to be used, applying the current volume and loop settings.
	 */
	public static void setPlayer(MediaPlayer mp) {
		// mp must not be null. The stored volume and loop flag are reapplied so a swapped-in
		// player keeps the current settings. The player it replaces is released, and mp plays on
		// if that one was playing.
		boolean playing = isPlaying();
		if( _music_player != null && _music_player != mp )
			_music_player.release();
		_music_player = mp;
		
		setVolume( _volume );
		_music_player.setLooping( _loop );
		if( playing )
			play();
	}
	
	/**< Returns the music player, creating it out of the resource if it does not exist yet 
	 * 
	 * @param resid	ID used to retrieve the music from the resources.
	 * @return the MediaPlayer, or null if the context is not established
	 *  */	
	private static MediaPlayer checkMusicPlayer( int resid ) {

		// Without setContext, play(resid) logs, returns false and creates nothing.
		if ( _context == null ){
			Game.log("Music::checkMusicPlayer::Context not established");
			return null;
		}
		
		// Create the player if it does not exist yet
		if( _music_player == null ) {
			// Created only once. Later calls ignore @resid and return the existing player, so
			// another track needs setPlayer.
			_music_player = MediaPlayer.create( _context, resid );
			_music_player.setLooping( _loop );
		}
		
		return _music_player;		
	}
	

	/** Set the Volume of the sound
	 * 
	 * @param volume volume of the sound. Values in range 0.0 to 1.0
	 */		
	public static void setVolume( float volume ) {
		// Stored even with no player, so it is applied when one is set. The same value goes to
		// both channels.
		_volume = volume;
		
		if ( _music_player != null )
			_music_player.setVolume( volume, volume );
	}
	
	/** Set loop to on */
	public static void setAsLoop() {
		// The flag is kept for any player created or set later.
		_loop = true;
		
		if ( _music_player != null )
			_music_player.setLooping( true );
	}
	
	/** Set loop to off */
	public static void dontLoop() {
		_loop = false;
		
		if ( _music_player != null )
			_music_player.setLooping( false );
	}
	
	/** @return if the music is running with the loop flag on */
	public static boolean isLoop() {
		return _loop;
	}
	
	
	/**
	 * Pause playing the music
	 * @return false if there is no music player
	 */	
	public static boolean pause()
	{
		// Returns true whenever a player exists, even if it was not playing.
		if( _music_player == null )
			return false;
		_music_player.pause();
		return true;
	}
	

	/**
	 * Start playing the music
	 * @return false if there is no music player
	 */
	public static boolean play()
	{
		if(_music_player == null)
			return false;
		_music_player.start();
		return true;
	}
	
	public static boolean play( int resid )
	{
		
		// check if the MediaPlayer for music has been created
		MediaPlayer mp = checkMusicPlayer( resid );
		
		if(mp == null ){
			Game.log("ERRoR::Music player was not able to be created :S");
			return false;
		}
		
		mp.stop(); // Stop playing
		try {
			mp.prepare(); // A stopped player must be prepared again before it starts
		} catch (IOException e) {
			return false;
		}
		mp.start();
		
		Game.log("Player started???");

		return true;
	}
	
	/** Stop playing the music
	 */
	public static void stop()
	{
		// Stops only while playing. A paused player is left paused.
		if ( isPlaying() ) {
			_music_player.stop();
		}
			
	}
	
	/** @return true if the player is playing, false otherwise
	 */
	public static boolean isPlaying()
	{
		if ( _music_player == null )
			return false;
		else
			return _music_player.isPlaying();		
	}

}
