package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.Game;
import com.torsadex.game.sound.Music;
import com.torsadex.game.sound.Sound;
import com.torsadex.negativeenergy.Peek;
import com.torsadex.negativeenergy.R;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundMenuTest {

	/**
	 * Plays one effect and reads the volume of its latest recorded playback, so the result
	 * reflects the sound setting at the moment of the call.
	 */
	private float lastVolumeOfAnEffect() {
		Sound.playSound(R.raw.bit_wave);
		List<Float> volumes = Peek.playbacks(R.raw.bit_wave);
		return volumes.get(volumes.size() - 1);
	}

	@Test
	public void musicAndSoundSwitchOffAndOnWithTheirLabelsAndGoBackReturns() {
		Device device = new Device();
		device.start();
		device.tap(150, 510);
		SoundScenario menu = (SoundScenario) Game.getActiveScenario();
		assertEquals(Arrays.asList("MUSIC ON", "SOUND ON", "GO BACK"), Peek.labels(menu));

		// Each toggle is tapped twice so the test leaves music and sound on, as it found them.
		device.tap(192, 294);
		assertFalse(Music.isPlaying());
		assertEquals("MUSIC OFF", Peek.labels(menu).get(0));
		device.tap(192, 294);
		assertTrue(Music.isPlaying());
		assertEquals("MUSIC ON", Peek.labels(menu).get(0));

		device.tap(192, 414);
		assertEquals("SOUND OFF", Peek.labels(menu).get(1));
		// A zero delta demands an exactly zero volume while sound is off.
		assertEquals(0f, lastVolumeOfAnEffect(), 0f);
		device.tap(192, 414);
		assertEquals("SOUND ON", Peek.labels(menu).get(1));
		assertTrue(lastVolumeOfAnEffect() > 0f);

		device.tap(178, 534);
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
	}

	@Test
	public void theBackKeyReturnsToTheMainMenu() {
		Device device = new Device();
		device.start();
		device.tap(150, 510);
		assertTrue(Game.getActiveScenario() instanceof SoundScenario);
		device.back();
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
	}
}
