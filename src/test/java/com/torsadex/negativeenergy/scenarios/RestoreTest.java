package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.Game;
import com.torsadex.game.session.Session;
import com.torsadex.negativeenergy.Peek;
import com.torsadex.negativeenergy.waves.StandingWave;
import com.torsadex.negativeenergy.waves.WavePropagation;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

	/** Energy moves two vertices a step, so a settled total can stray a few points from its aim. */
	private static final int ROUNDING = 4;

	private final Device device = new Device();
	private Duel duel;

	@Before
	public void playNow() {
		Peek.newProcess();
		device.start();
		device.tap(206, 294);
		duel = (Duel) Game.getActiveScenario();
	}

	private List<Integer> waveTypes() {
		List<Integer> types = new ArrayList<Integer>();
		for (WavePropagation wave : duel.getWavePropagations()) {
			types.add(wave.getEnergyType());
		}
		return types;
	}

	private void saveAndQuitThenPlayNow() {
		device.back();
		device.tap(200, 334);
		device.tap(206, 294);
	}

	@Test
	public void restoreGameBringsBackTheSavedDuel() {
		device.drag(240, 760, 240, 560);
		device.frames(1000);
		Session session = Game.getSession();
		long score = session.getScore();
		int blue = duel.getStandingWave().getEnergyTotals()._2;
		List<Integer> types = waveTypes();
		saveAndQuitThenPlayNow();

		RestoreGameMenuScenario menu = (RestoreGameMenuScenario) Game.getActiveScenario();
		assertEquals(Arrays.asList("RESTORE GAME", "NEW GAME", "GO BACK"), Peek.labels(menu));
		device.tap(178, 534);
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
		device.tap(206, 294);
		device.tap(248, 294);
		assertEquals(duel, Game.getActiveScenario());
		assertEquals(score, session.getScore());
		assertEquals(1, session.getLevel());
		assertEquals(1, session.getDifficulty());
		assertEquals(types, waveTypes());
		device.frames(1500);
		assertEquals(blue, duel.getStandingWave().getEnergyTotals()._2, ROUNDING);
	}

	@Test
	public void aGameSavedAtLevelThreeComesBackWithItsBlueEnergy() {
		Game.getSession().setLevel(3);
		duel.init();
		device.frames(1500);
		StandingWave border = duel.getStandingWave();
		int blue = border.getEnergyTotals()._2;
		saveAndQuitThenPlayNow();
		device.tap(248, 294);
		assertEquals(3, Game.getSession().getLevel());
		device.frames(1500);
		assertEquals(blue, border.getEnergyTotals()._2, ROUNDING);
	}

	@Test
	public void newGameStartsAfresh() {
		device.drag(240, 760, 240, 560);
		device.frames(1000);
		saveAndQuitThenPlayNow();
		device.tap(192, 414);
		assertEquals(duel, Game.getActiveScenario());
		assertEquals(0, Game.getSession().getScore());
		assertEquals(1, Game.getSession().getLevel());
		assertEquals(0, duel.getWavePropagations().size());
	}
}
