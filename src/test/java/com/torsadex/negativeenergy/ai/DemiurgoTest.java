/*
 * Checks the opponent's negative waves in a duel. The first test raises the level to 29 and
 * re-inits the duel. For up to 30 seconds it then shoots a short wave every 2 seconds and watches
 * each new wave of energy type -1, stopping once it has seen one of 20 or more vertices and one of
 * 5 or fewer. The second test checks that the tutorial's negative throw, set back into its last
 * second, adds one negative wave of 50 vertices.
 */
package com.torsadex.negativeenergy.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.torsadex.game.Game;
import com.torsadex.negativeenergy.Peek;
import com.torsadex.negativeenergy.animations.ThrowEnergy;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.waves.WavePropagation;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DemiurgoTest {

	@Test
	public void theDemiurgoShootsRandomWavesAndAnswersThePlayersShots() {
		Device device = new Device();
		Duel duel = Peek.playNow(device);
		// at level 29 (difficulty 15) the Demiurgo thinks for a few seconds at most, and seldom misses
		Game.getSession().setLevel(29);
		duel.init();

		// An identity set, so each wave object is counted once however many frames it lives.
		Set<WavePropagation> seen = Collections.newSetFromMap(new IdentityHashMap<WavePropagation, Boolean>());
		List<Integer> negative_lengths = new ArrayList<Integer>();
		long end = System.currentTimeMillis() + 30000;
		long next_shot = 0;
		boolean random = false, answer = false;
		while (!(random && answer) && System.currentTimeMillis() < end) {
			// Shots go every 2 seconds until an answer has been seen.
			if (!answer && System.currentTimeMillis() > next_shot) {
				// a press and a release: the player's wave of 5 vertices
				device.touch(MotionEvent.ACTION_DOWN, 150, 500);
				device.frames(Device.FRAME_MS);
				device.touch(MotionEvent.ACTION_UP, 150, 500);
				next_shot = System.currentTimeMillis() + 2000;
			}
			device.frames(Device.FRAME_MS);
			for (WavePropagation wave : new ArrayList<WavePropagation>(Peek.<List<WavePropagation>>field(duel, "_wave_propagations"))) {
				if (seen.add(wave) && wave.getEnergyType() == -1) {
					negative_lengths.add(wave.length());
					// RandomWaves shoots 20 to 80 vertices; EyeForAnEye answers with half a shot, 5 at most here
					random |= wave.length() >= 20;
					answer |= wave.length() <= 5;
				}
			}
		}
		assertTrue("negative waves: " + negative_lengths, random && answer);
	}

	@Test
	public void theTutorialsNegativeThrowShootsANegativeWaveInItsLastSecond() {
		Duel duel = Peek.playNow(new Device());
		List<WavePropagation> waves = Peek.field(duel, "_wave_propagations");
		int before = waves.size();
		ThrowEnergy negative_throw = ThrowEnergy.throwDemiurgoNegativeEnergy();
		// Setting the throw's time back by 3500 puts it in its last second, so one move shoots the
		// wave.
		negative_throw.increaseTime(-3500);
		negative_throw.move();
		assertEquals(before + 1, waves.size());
		assertEquals(-1, waves.get(before).getEnergyType());
		assertEquals(50, waves.get(before).length());
	}
}
