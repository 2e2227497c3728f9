/*
 * Plays a duel from PLAY NOW! on a fresh Device and checks it through taps, drags and frames. It
 * covers the level banner, the standing wave's layout, a dragged shot with its score, sound and
 * cost, the pause popup that back opens, that quitting leaves no shot behind, vertex echoes, and a
 * breaking wave's outline. playersWave returns the first wave of energy type 1 in the duel, or
 * null.
 */
package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.Game;
import com.torsadex.game.animations.AnimationCollection;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.Peek;
import com.torsadex.negativeenergy.R;
import com.torsadex.negativeenergy.waves.StandingWave;
import com.torsadex.negativeenergy.waves.Vertex;
import com.torsadex.negativeenergy.waves.WavePropagation;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DuelTest {

	private final Device device = new Device();
	private Duel duel;

	@Before
	public void playNow() {
		duel = Peek.playNow(device);
	}

	private WavePropagation playersWave() {
		for (WavePropagation wave : duel.getWavePropagations()) {
			if (wave.getEnergyType() == 1) {
				return wave;
			}
		}
		return null;
	}

	@Test
	public void aDragFromTheBlueZoneShootsAWaveThatTheStandingWavePaysFor() {
		long start = System.currentTimeMillis();
		AnimationCollection animations = Peek.field(duel, "_animations");
		// The duel's first animation shows the level banner.
		assertEquals(Arrays.asList("LEVEL 1"), Peek.texts(animations.getAnimations().get(0)));
		StandingWave border = duel.getStandingWave();
		// Vertices 200, 500, 800 and 1100 lie on the left, top, right and bottom sides, each 0.025
		// in from the edge of the 0.6 by 1 screen.
		assertEquals(0.025f, border.getVertex(200).getEquilibriumXY().getX(), 0.001f);
		assertEquals(0.975f, border.getVertex(500).getEquilibriumXY().getY(), 0.001f);
		assertEquals(0.575f, border.getVertex(800).getEquilibriumXY().getX(), 0.001f);
		assertEquals(0.025f, border.getVertex(1100).getEquilibriumXY().getY(), 0.001f);
		// _2 of the energy totals, called blue here, is the total the player's shot lowers.
		int blue = border.getEnergyTotals()._2;

		// A drag upward from (240, 760) to (240, 560) shoots the player's wave, moving up in game
		// coordinates.
		device.drag(240, 760, 240, 560);
		WavePropagation wave = playersWave();
		assertTrue(wave.getV().getY() > 0);
		int half = wave.length() / 2;
		// The score is half the wave's length rounded up to a ten: for 37 vertices, half is 18,
		// and (18 + 9) / 10 * 10 = 20.
		assertEquals((half + 9) / 10 * 10, Game.getSession().getScore());
		// Over 100 vertices plays long_wave, over 25 plays short_wave, and anything else plays
		// bit_wave, each exactly once.
		int sound = wave.length() > 100 ? R.raw.long_wave : wave.length() > 25 ? R.raw.short_wave : R.raw.bit_wave;
		assertEquals(1, Peek.playbacks(sound).size());
		device.frames(500);
		assertTrue(border.getEnergyTotals()._2 < blue);

		// Runs frames until 4.2 seconds after the test started, by which time every animation, the
		// banner included, is gone.
		device.frames(4200 - (System.currentTimeMillis() - start));
		assertEquals(0, animations.length());
	}

	@Test
	public void backOpensThePopupWhichTakesTheTouchesAndASecondBackContinues() {
		// The first back opens the popup, which takes the drag, so no wave is shot. The second
		// back closes it and a drag shoots again. The third back reopens it, and the tap at (150,
		// 494) leads to the main menu.
		device.back();
		assertEquals(Arrays.asList("SAVE AND QUIT", "CONTINUE", "QUIT GAME"),
				Peek.labels(duel.getController().getGuiController()));
		device.drag(240, 760, 240, 560);
		assertEquals(null, playersWave());
		device.back();
		device.drag(240, 760, 240, 560);
		assertTrue(playersWave() != null);
		device.back();
		device.tap(150, 494);
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
	}

	@Test
	public void aShotJustBeforeQuittingFiresNothingInTheNextDuel() {
		// After shooting and then quitting, PLAY NOW! brings up a duel with no player's wave and
		// the score left where the shot put it.
		device.drag(240, 760, 240, 560);
		long score = Game.getSession().getScore();
		device.back();
		device.tap(150, 494);
		device.tap(206, 294);
		duel = (Duel) Game.getActiveScenario();
		assertEquals(null, playersWave());
		assertEquals(score, Game.getSession().getScore());
	}

	@Test
	public void aVertexKeepsItsLastScreenPositionsNewestFirst() {
		Vertex vertex = Vertex.nw(0f, 0.5f);
		for (int x = 1; x <= 3; ++x) {
			// Each pass moves the centre 0.1 to the right, recomputes the screen position and
			// shifts the echoes, so each echo lies 0.1 right of the next older one.
			vertex.getCenterXY().setX(x / 10f);
			vertex.calculateOnScreen();
			vertex.shiftEchoes();
		}
		assertEquals(0.1f, vertex.getScreenX(1) - vertex.getScreenX(2), 1e-6f);
		assertEquals(0.1f, vertex.getScreenX(2) - vertex.getScreenX(3), 1e-6f);
	}

	@Test
	public void aPressAboveTheBlueZoneHeldStillShootsUpward() {
		// A tap high on the screen, above the blue zone, still shoots upward.
		device.tap(240, 100);
		assertTrue(playersWave().getV().getY() > 0);
	}

	@Test
	public void aBreakingUpWaveKeepsItsOutlineWhenANewWaveIsShot() {
		WavePropagation dying = new WavePropagation(10, XY.nw(0.1f, 0.5f), XY.nw(0f, 0.01f));
		dying.initialState();
		duel.add(dying);
		// the exoskeleton of a wave of 10 holds the centres of its vertices 0, 5 and 9
		XY outline = dying.getVertex(5).getCenterXY();
		// Frames run until the breaking wave is down to 4 vertices. The centre at vertex 5 is
		// copied then, and shooting a new wave of 30 must not move it.
		dying.startDisintegration();
		while (dying.length() > 4) {
			device.frame();
		}
		XY where = outline.copy();
		duel.getController().shootWave(new WavePropagation(30, XY.nw(0.5f, 0.9f), XY.nw(0f, -0.01f)));
		assertEquals(0f, outline.distance2(where), 0.0001f);
	}
}
