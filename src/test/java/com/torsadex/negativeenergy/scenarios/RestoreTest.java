/*
 * Checks SAVE AND QUIT followed by either RESTORE GAME or NEW GAME. saveAndQuit opens the popup
 * with back and taps its save option, and tapping PLAY NOW! afterwards opens the restore menu.
 * restoreGame holds RESTORE GAME down for one frame, so the restored duel is checked before the
 * opponent acts. Blue totals are compared only after settling, within ROUNDING.
 */
package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.torsadex.game.Game;
import com.torsadex.game.session.Session;
import com.torsadex.negativeenergy.Peek;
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
		duel = Peek.playNow(device);
	}

	private List<Integer> waveTypes() {
		List<Integer> types = new ArrayList<Integer>();
		for (WavePropagation wave : duel.getWavePropagations()) {
			types.add(wave.getEnergyType());
		}
		return types;
	}

	/** The duel stops where SAVE AND QUIT saved it. */
	private void saveAndQuit() {
		device.back();
		device.tap(200, 334);
	}

	/** RESTORE GAME, pressed for one frame: the restored duel before the Demiurgo moves in it. */
	private void restoreGame() {
		device.touch(MotionEvent.ACTION_DOWN, 248, 294);
		device.frame();
		device.touch(MotionEvent.ACTION_UP, 248, 294);
	}

	private int settledBlue() {
		// Moves all the energy the wave still owes first, so the total can be compared with the
		// saved one.
		Peek.settle(duel.getStandingWave());
		return duel.getStandingWave().getEnergyTotals()._2;
	}

	@Test
	public void restoreGameBringsBackTheSavedDuel() {
		// Shoots, lets a second pass, then saves, noting the score, blue total and wave types
		// before leaving.
		device.drag(240, 760, 240, 560);
		device.frames(1000);
		saveAndQuit();
		Session session = Game.getSession();
		long score = session.getScore();
		int blue = duel.getStandingWave().getEnergyTotals()._2;
		List<Integer> types = waveTypes();
		device.tap(206, 294);

		RestoreGameMenuScenario menu = (RestoreGameMenuScenario) Game.getActiveScenario();
		assertEquals(Arrays.asList("RESTORE GAME", "NEW GAME", "GO BACK"), Peek.labels(menu));
		// GO BACK returns to the main menu, and PLAY NOW! reaches the restore menu again.
		device.tap(178, 534);
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
		device.tap(206, 294);
		restoreGame();
		// The restored scenario is the same Duel object, at level and difficulty 1.
		assertEquals(duel, Game.getActiveScenario());
		assertEquals(score, session.getScore());
		assertEquals(1, session.getLevel());
		assertEquals(1, session.getDifficulty());
		assertEquals(types, waveTypes());
		assertEquals(blue, settledBlue(), ROUNDING);
	}

	@Test
	public void aGameSavedAtLevelThreeComesBackWithItsBlueEnergy() {
		// Sets level 3 through init, plays 1.5 seconds and saves; the level and blue total must
		// come back as they were.
		Game.getSession().setLevel(3);
		duel.init();
		device.frames(1500);
		saveAndQuit();
		int blue = duel.getStandingWave().getEnergyTotals()._2;
		device.tap(206, 294);
		restoreGame();
		assertEquals(3, Game.getSession().getLevel());
		assertEquals(blue, settledBlue(), ROUNDING);
	}

	@Test
	public void newGameStartsAfresh() {
		device.drag(240, 760, 240, 560);
		device.frames(1000);
		saveAndQuit();
		device.tap(206, 294);
		// NEW GAME at (192, 414) reuses the same duel object, with score 0, level 1 and no waves.
		device.tap(192, 414);
		assertEquals(duel, Game.getActiveScenario());
		assertEquals(0, Game.getSession().getScore());
		assertEquals(1, Game.getSession().getLevel());
		assertEquals(0, duel.getWavePropagations().size());
	}
}
