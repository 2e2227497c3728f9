/*
 * Starts the game and checks the main menu. It covers the five options in their order, that half a
 * second of frames moves both the star background and vertex 300 of the standing wave, and how
 * many textures are live.
 */
package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.torsadex.game.Game;
import com.torsadex.negativeenergy.Peek;
import com.torsadex.negativeenergy.waves.StandingWave;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void optionsShowOverDriftingStarsTheStandingWaveAndTheTitle() {
		Device device = new Device();
		device.start();
		MainMenuScenario menu = (MainMenuScenario) Game.getActiveScenario();
		assertEquals(Arrays.asList("PLAY NOW!", "THE STORY", "CREDITS", "SOUND", "EXIT"), Peek.labels(menu));

		StandingWave wave = Peek.field(menu, "_standing_wave");
		// Both positions are read before 500 ms of frames and compared after them.
		float stars_x = menu.getScenarioBackground().getX();
		float wave_y = wave.getVertex(300).getScreenY(0);
		device.frames(500);
		assertNotEquals(stars_x, menu.getScenarioBackground().getX());
		assertNotEquals(wave_y, wave.getVertex(300).getScreenY(0));
		// the letters, the stars and the title each took a texture
		assertEquals(3, device.screen().liveTextures().size());
	}
}
