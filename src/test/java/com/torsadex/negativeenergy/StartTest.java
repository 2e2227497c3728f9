package com.torsadex.negativeenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

import com.torsadex.game.Game;
import com.torsadex.game.persistence.Persistence;
import com.torsadex.game.sound.Music;
import com.torsadex.game.sound.Sound;
import com.torsadex.negativeenergy.persistence.sql.NegativeSQL;
import com.torsadex.negativeenergy.scenarios.MainMenuScenario;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void onCreateSetsUpTheGameAndTheFirstSurfaceChangeBuildsTheMainMenu() {
		Device device = new Device();
		NegativeEnergy activity = device.start();

		GLSurfaceView view = device.view();
		assertSame(Game.getScreenGL(), ReflectionHelpers.getField(view, "mRenderer"));
		MediaPlayer ost = ReflectionHelpers.getStaticField(Music.class, "_music_player");
		assertTrue(ost.isLooping());
		assertTrue(Music.isPlaying());
		assertTrue(Sound.playSound(R.raw.long_wave));
		assertTrue(Persistence.sql instanceof NegativeSQL);
		assertEquals("ost", activity.getResources().getResourceEntryName(R.raw.ost));
		assertEquals("stars_0", activity.getResources().getResourceEntryName(R.drawable.stars_0));
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
	}
}
