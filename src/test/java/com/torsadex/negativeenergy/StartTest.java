/*
 * Checks what starting NegativeEnergy through Device sets up: the renderer on the GLSurfaceView,
 * looping music, playable sounds, the SQL persistence and the main menu as the active scenario. It
 * also checks that a second start releases the first MediaPlayer while the music keeps playing.
 * Finally, it checks that Music.play starts a track on a player that goes to its error state on
 * any wrong-state call. Peek.newProcess resets the static game state before each test.
 */
package com.torsadex.negativeenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

import com.torsadex.game.Game;
import com.torsadex.game.persistence.Persistence;
import com.torsadex.game.sound.Music;
import com.torsadex.game.sound.Sound;
import com.torsadex.negativeenergy.persistence.sql.NegativeSQL;
import com.torsadex.negativeenergy.scenarios.MainMenuScenario;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void newProcess() {
		Peek.newProcess();
	}

	@Test
	public void onCreateSetsUpTheGameAndTheFirstSurfaceChangeBuildsTheMainMenu() {
		Device device = new Device();
		NegativeEnergy activity = device.start();

		GLSurfaceView view = device.view();
		// The view's renderer field, read by reflection, is the game's screen object.
		assertSame(Game.getScreenGL(), ReflectionHelpers.getField(view, "mRenderer"));
		MediaPlayer ost = ReflectionHelpers.getStaticField(Music.class, "_music_player");
		assertTrue(ost.isLooping());
		assertTrue(Music.isPlaying());
		assertTrue(Sound.playSound(R.raw.long_wave));
		assertTrue(Persistence.sql instanceof NegativeSQL);
		// The resource names show that the raw and drawable ids point at the ost track and the
		// first stars image.
		assertEquals("ost", activity.getResources().getResourceEntryName(R.raw.ost));
		assertEquals("stars_0", activity.getResources().getResourceEntryName(R.drawable.stars_0));
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
	}

	@Test
	public void aRecreatedActivityReleasesTheOldMusicPlayerAndPlaysOnInTheNewOne() {
		new Device().start();
		MediaPlayer first = ReflectionHelpers.getStaticField(Music.class, "_music_player");
		new Device().start();
		// The first start's player has reached END, the state a released MediaPlayer is left in.
		assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(first).getState());
		assertTrue(Music.isPlaying());
	}

	@Test
	public void playingATrackStartsItAgain() {
		Device.playMedia();
		Context context = RuntimeEnvironment.getApplication();
		MediaPlayer ost = MediaPlayer.create(context, R.raw.ost);
		// as a phone does, a call in the wrong state puts the player in its error state
		Shadows.shadowOf(ost).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Music gets a fresh player that emulates the error state; play must still answer true and
		// leave the music playing.
		Music.setContext(context);
		Music.setPlayer(ost);
		assertTrue(Music.play(R.raw.ost));
		assertTrue(Music.isPlaying());
	}
}
