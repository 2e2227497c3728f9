/*
 * Drives a duel to the end of a phase by draining one side's energy from the standing wave, then
 * checks the animations' texts and the session. A win shows YOU WIN, adds 1200, and moves to level
 * 2 with the blue total back at 600. A loss shows GAME OVER and goes back to the main menu.
 */
package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.Game;
import com.torsadex.game.animations.Animation;
import com.torsadex.game.animations.AnimationCollection;
import com.torsadex.negativeenergy.Peek;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhaseTest {

	private final Device device = new Device();
	private Duel duel;

	@Before
	public void playNow() {
		duel = Peek.playNow(device);
	}

	/**
	 * Runs frames until the condition holds, and fails if it still doesn't after 12 seconds.
	 */
	private void playUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 12000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			device.frames(Device.FRAME_MS);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Collects the texts of every animation the duel holds at this moment.
	 */
	private List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Animation animation : ((AnimationCollection) Peek.field(duel, "_animations")).getAnimations()) {
			texts.addAll(Peek.texts(animation));
		}
		return texts;
	}

	@Test
	public void youWinGivesTheBonusAndStartsTheNextLevel() {
		long score = Game.getSession().getScore();
		// the player's waves drain the Demiurgo's energy
		duel.getStandingWave().extractNPoints2(700, -1);
		playUntil(Game::isPhaseOver);
		assertTrue(texts().contains("YOU WIN"));
		// The win bonus here, at level 1, is 1200.
		assertEquals(score + 1200, Game.getSession().getScore());
		playUntil(Game::isGameActive);
		assertEquals(2, Game.getSession().getLevel());
		assertTrue(texts().contains("LEVEL 2"));
		assertEquals(600, duel.getStandingWave().getEnergyTotals()._2);
	}

	@Test
	public void gameOverReturnsToTheMenu() {
		// the Demiurgo's waves drain the player's energy
		duel.getStandingWave().extractNPoints2(700, 1);
		playUntil(Game::isGameOver);
		assertTrue(texts().contains("GAME OVER"));
		playUntil(() -> Game.getActiveScenario() instanceof MainMenuScenario);
	}
}
