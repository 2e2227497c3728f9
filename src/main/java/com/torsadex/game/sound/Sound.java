package com.torsadex.game.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**<p> This class is a wrap to the current Android functionality to deal with sounds.</p>
 * 
 *  <p> Sounds are unique in the code, so this class allows to have a single sound represented
 *  by this class. It provides direct methods to playSound and to handle it</p>
 *  
 *  <p> TODO: This means to provide an plug-in situation where the Sound class can be replace</p>
 *  
 *  <br>
 *  @see GameEntity
 * */  

public final class Sound {
	
	// Static Elements for SOUND_POOL
	private static SoundPool _sound_pool;
	/**
	 * Pre-incremented on each registration, so the first sound gets 1. It is also passed to
	 * SoundPool.load as the priority argument.
	 */
	private static int _sound_id_counter = 0;
	
	
	/**< Map for getting the correspondant Sound information for each loaded sound 
	 * the key is the android resource id of the sound*/
	private static HashMap<Integer, Sound> _sound_pool_map;
	
	/**< Flags for setting the master and mute volume*/
	private static float _main_volume = 1.0f;
	/**
	 * Either 1.0 or 0.0. It multiplies every played volume.
	 */
	private static float _mute_volume = 1.0f;
	
	
	/**< The android ID of this particular sound */
	private int _android_resource_id;

	/**< The unique ID of this particular sound */
	private int _sound_id;
	/**< The ID for this sound on the SOUND_POOL of this application */
	private int _sound_pool_id;
	
	/** Sound volume */
	private float _sound_volume = 1.0f;
	
	
	/**< Private constructor of the class prepared to deal with a sound pool id & a sound id
	 * */
	private Sound( int pool_id, int android_resource_id, int sound_id ) {
		_sound_pool_id = pool_id;
		_sound_id = sound_id;
		_android_resource_id = android_resource_id;		
	}
	
	
	/**
	 * The context argument is not used here. The pool and map are created once on the first call.
	 */
	private static void checkSoundInitialization( Context context ) {
		//TODO: There is not debugging if the context changes and creates a mess iteratively
		// check if the sound pool is initialized
		if( _sound_pool == null ) {
			// At most two streams play at once, on the music stream.
			_sound_pool = new SoundPool( 2, AudioManager.STREAM_MUSIC, 100);
			_sound_pool_map = new HashMap<Integer, Sound>( 30 );			
		}
	}
	
	/** This method allows to create a Sound object out of the resources and stores an identifier
	 * to access it. The sound is loaded into the sound pool
	 * 
	 * @param resid	ID used to retrieve the sound from the resources.
	 * @see Sound::playSound 
	 * @return Sound object instantiated
	 * 
	 *  */
	public static Sound registerSound( Context context, int resid ) {

		// make sure the sound pool has been created
		Sound.checkSoundInitialization( context );
		
		// Variable used to retrieved the created Sound object
		Sound snd = new Sound( _sound_pool.load( context, resid, ++_sound_id_counter ), resid, _sound_id_counter );
		
		// Store the relationship between resid&sound (commit creation of the sound)
		_sound_pool_map.put(resid, snd);
		
		// Registering the same resid again loads it again and replaces the map entry.
		return snd;
	}
	


	/**  RunTime Method to play a sound. This method tries to be successful 
	 * @return	true if the sound was played. false otherwise
	 * */
	public static boolean playSound( int resid ) {
		boolean result = false;
		// The pool is null until the first registerSound, so nothing plays before that.
		if ( _sound_pool != null ) {
			// Resids never registered are ignored and report false.
			if( _sound_pool_map.containsKey( resid ) ) {
				Sound sound_i = _sound_pool_map.get( resid );
				// The final volume is mute × main × per-sound: 1.0 × 0.5 × 0.8 = 0.4. Muted sounds
				// still play, at 0.
				float volume_i = _mute_volume*_main_volume*sound_i.getVolume();
				// Priority 1, no loop (0), normal rate 1.0, and the same volume on both channels.
				_sound_pool.play( sound_i.getSoundPoolId(), volume_i, volume_i, 1, 0, 1.0f );
				result = true;
			}
		}

		return result;
	}
	
	/** Set the main volume */
	public static void setMainVolume( float volume ) {
		_main_volume = volume;
	}
	
	/** Set the sound volume */
	public void setVolume( float volume ) {
		_sound_volume = volume;
	}
	
	/** get the sound volume of this sound**/ 
	public float getVolume(){
		return _sound_volume;
	}
	
	/** Get the ID assigned to this sound in the sound pool 
	 * @return integer with the sound pool ID of the sound */
	protected int getSoundPoolId() {
		return _sound_pool_id;
	}
	
	/** Use this function to indicate that mute should be on */
	public static void soundOff(){
		// Only the mute factor changes, so main and per-sound volumes survive a mute/unmute.
		_mute_volume = 0.0f;				
	}

	/** Use this function to indicate that mute should be off */
	public static void soundOn(){
		_mute_volume = 1.0f;	
	}
}
