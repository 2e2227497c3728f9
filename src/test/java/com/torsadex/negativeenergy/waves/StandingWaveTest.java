/*
 * Checks how the border between the two energy zones counts and moves energy. Queued points move
 * between the totals in steps, and waves striking it score or not depending on zone and energy
 * type. Each test starts from totals taken after the border has settled, and assertMoved measures
 * every change from them, with _1 the negative total and _2 the positive one.
 */
package com.torsadex.negativeenergy.waves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.Game;
import com.torsadex.game.collisions.CollisionPair;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.Peek;
import com.torsadex.negativeenergy.collisions.CollisionFields;
import com.torsadex.negativeenergy.collisions.WaveSkeleton;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandingWaveTest {

	private StandingWave border;
	private int negative, positive;

	/** The totals from which a test counts, with whatever the Demiurgo paid for a first shot. */
	@Before
	public void playNow() {
		border = Peek.playNow(new Device()).getStandingWave();
		Peek.settle(border);
		negative = border.getEnergyTotals()._1;
		positive = border.getEnergyTotals()._2;
	}

	/**
	 * Blue points leave the negative total and reach the positive one in equal amounts, so the sum
	 * of the two stays fixed.
	 */
	private void assertMoved(int blue_points) {
		assertEquals(negative - blue_points, border.getEnergyTotals()._1);
		assertEquals(positive + blue_points, border.getEnergyTotals()._2);
	}

	@Test
	public void eachLevelPairCostsThirtyPointsOfBlueEnergy() {
		Game.getSession().setDifficulty(3);
		// At difficulty 3 the redistribution leaves energy still to move, which settle then plays
		// out.
		border.distributeVertexEnergy();
		assertTrue(border.unequilibratedEnergy());
		Peek.settle(border);
		// 60 queued points move 56: the last odd points of a queue move no vertex pair
		assertEquals(656, border.getEnergyTotals()._1);
		assertEquals(544, border.getEnergyTotals()._2);
	}

	@Test
	public void energyMovesAtMostTenPointsACycleInPairsOfVertices() {
		border.extractNPoints2(60, -1);
		border.equilibrateEnergy();
		// One equilibrateEnergy call moves only 10 of the 60 queued points.
		assertMoved(10);
		Peek.settle(border);
		assertMoved(56);
		// A single point fills no vertex pair, so settling leaves the totals unchanged.
		border.extractNPoints2(1, 1);
		Peek.settle(border);
		assertMoved(56);
		border.extractNPoints2(50, 0);
		// Queuing 50 points with energy type 0 leaves nothing to equilibrate.
		assertFalse(border.unequilibratedEnergy());
	}

	/**
	 * Builds a 40-vertex wave and hands the border a collision between its skeleton and the wave's
	 * at x,y, returning what onCollision answers.
	 */
	private boolean hit(int energy_type, float x, float y) {
		WavePropagation wave = new WavePropagation(40, XY.nw(x, y), XY.nw(0f, 1f));
		wave.setEnergyType(energy_type);
		wave.initialState();
		CollisionPair pair = new CollisionPair(CollisionFields.EnergyField, border.getWaveSkeleton(),
				new WaveSkeleton(wave, CollisionFields.EnergyField), XY.nw(x, y));
		return border.onCollision(pair);
	}

	@Test
	public void aWaveScoresOnTheNegativeZoneAndFeedsTheOtherEnergy() {
		// the top of the border is negative, its bottom positive
		assertTrue(hit(1, 0.3f, 0.97f));
		// A blue hit on the negative zone scores the wave's 40 vertices, and 36 of them move once
		// settled.
		assertEquals(40, Game.getSession().getScore());
		Peek.settle(border);
		assertMoved(36);
		// Red waves are handled at both edges, but neither scores nor moves energy.
		assertTrue(hit(-1, 0.3f, 0.97f));
		assertTrue(hit(-1, 0.3f, 0.03f));
		assertEquals(40, Game.getSession().getScore());
		Peek.settle(border);
		assertMoved(0);
	}
}
