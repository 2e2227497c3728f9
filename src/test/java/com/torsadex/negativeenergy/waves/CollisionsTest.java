package com.torsadex.negativeenergy.waves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.Game;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.Peek;
import com.torsadex.negativeenergy.R;
import com.torsadex.negativeenergy.scenarios.Duel;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollisionsTest {

	private final Device device = new Device();
	private Duel duel;

	@Before
	public void playNow() {
		duel = Peek.playNow(device);
	}

	/**
	 * Builds a wave of the given vertex count and energy type at x,y moving vertically at v_y,
	 * puts it in its initial state and adds it to the duel, whose frames then move it.
	 */
	private WavePropagation wave(int length, int energy_type, float x, float y, float v_y) {
		WavePropagation wave = new WavePropagation(length, XY.nw(x, y), XY.nw(0f, v_y));
		wave.setEnergyType(energy_type);
		wave.initialState();
		duel.add(wave);
		return wave;
	}

	@Test
	public void opposedWavesScatterEachOtherUnderArcsWithACollisionSound() {
		// Blue starts at 0.44 moving +1 in y and the other at 0.47 moving -1, so they head into
		// each other.
		WavePropagation blue = wave(20, 1, 0.3f, 0.44f, 1f);
		wave(20, -1, 0.3f, 0.47f, -1f);
		boolean arcs = false;
		long end = System.currentTimeMillis() + 2000;
		while (!arcs && System.currentTimeMillis() < end) {
			device.frames(Device.FRAME_MS);
			arcs = !((List<?>) Peek.field(duel, "_arc_lightnings")).isEmpty();
		}
		assertTrue(arcs);
		assertFalse(Peek.playbacks(R.raw.bit_collision).isEmpty());
		device.frames(300);
		// Scattering shows as blue no longer going straight in +y: it either picks up an x speed
		// or turns back.
		assertTrue(blue.getV().getX() != 0f || blue.getV().getY() < 0f);
	}

	@Test
	public void theOutlineOfAWaveOfFiftyReachesItsLastVertex() {
		WavePropagation wave = wave(50, -1, 0.3f, 0.5f, -1f);
		XY[] outline = Peek.field(Peek.field(wave, "_exoskeleton"), "_inner_points");
		// Fifty vertices give six inner points, and the last is the last vertex's own centre
		// object.
		assertEquals(6, outline.length);
		assertSame(wave.getLastVertex().getCenterXY(), outline[5]);
	}

	@Test
	public void aBlueWaveIntoTheNegativeZoneScoresAndMovesItsEnergy() {
		StandingWave border = duel.getStandingWave();
		int blue = border.getEnergyTotals()._2;
		wave(60, 1, 0.3f, 0.93f, 1f);
		long end = System.currentTimeMillis() + 2000;
		while (Game.getSession().getScore() == 0 && System.currentTimeMillis() < end) {
			device.frames(Device.FRAME_MS);
		}
		// The score gained equals the wave's 60 vertices.
		assertEquals(60, Game.getSession().getScore());
		assertFalse(Peek.playbacks(R.raw.big_collision).isEmpty());
		device.frames(1500);
		// energy moves two vertices a step: 60 points settle as 56, more if the Demiurgo paid for a shot
		assertTrue(border.getEnergyTotals()._2 >= blue + 56);
	}
}
