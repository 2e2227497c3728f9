/*
 * Checks how Scenario.processEvents turns the static Events state into controller calls. It plugs
 * in a ScenarioController that logs each callback into calls and answers true, except onRelease,
 * which answers release_handled. cycle clears the log, runs one processEvents, checks its result
 * and returns the calls made in that cycle. Because Events is static and shared, noFingerDown
 * resets it before every test.
 */
package com.torsadex.game.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.Events;
import com.torsadex.game.controllers.ScenarioController;
import com.torsadex.game.utils.XY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessEventsTest {

	private final List<String> calls = new ArrayList<String>();
	/**
	 * The value the logging onRelease returns; one test sets it to false.
	 */
	private boolean release_handled = true;

	private final Scenario scenario = new Scenario() {
		{
			_controller = new ScenarioController() {
				public boolean onTouch() { calls.add("touch"); return true; }
				public boolean onPressing() { calls.add("pressing"); return true; }
				public boolean onRelease() { calls.add("release"); return release_handled; }
				public boolean onNonTouch() { calls.add("non-touch"); return true; }
				public boolean onGoBack() { calls.add("back"); return true; }
			};
		}
		public void init() {}
		public void nextCycle() {}
	};

	@Before
	public void noFingerDown() {
		// Releasing, refreshing twice and reading the back key leaves no press or back key from an
		// earlier test in Events.
		Events.setReleased();
		Events.refresh();
		Events.refresh();
		Events.wasGoBackPressed();
	}

	private List<String> cycle(boolean handled) {
		calls.clear();
		assertEquals(handled, scenario.processEvents());
		return new ArrayList<String>(calls);
	}

	@Test
	public void aPressTouchesInItsFirstCycleOnlyAndItsReleaseComesOnce() {
		// In the first cycle of a press, isPressed is true and wasPressed false, which gives touch
		// and then pressing. After that, only pressing comes. A release gives release and
		// non-touch once, then non-touch alone.
		Events.setPressed(0.1f, 0.2f);
		assertTrue(Events.isPressed() && !Events.wasPressed());
		assertEquals(Arrays.asList("touch", "pressing"), cycle(true));
		assertTrue(Events.wasPressed());
		assertEquals(Arrays.asList("pressing"), cycle(true));
		Events.setReleased();
		assertEquals(Arrays.asList("release", "non-touch"), cycle(true));
		assertEquals(Arrays.asList("non-touch"), cycle(true));
	}

	@Test
	public void anUnhandledReleaseMakesTheCycleUnhandled() {
		release_handled = false;
		Events.setPressed(0.1f, 0.2f);
		cycle(true);
		Events.setReleased();
		// When onRelease answers false, the whole cycle reports false, even though onNonTouch
		// answers true.
		assertEquals(Arrays.asList("release", "non-touch"), cycle(false));
	}

	@Test
	public void theBackKeyGoesBeforeTouchesAndCountsOnce() {
		Events.setGoBackPressed();
		Events.setPressed(0.1f, 0.2f);
		// A pending back key is the only call in its cycle, even with a press down. The press
		// shows up next cycle as pressing with no touch, and by then the back key has been used
		// up.
		assertEquals(Arrays.asList("back"), cycle(true));
		assertEquals(Arrays.asList("pressing"), cycle(true));
		assertFalse(Events.wasGoBackPressed());
	}

	@Test
	public void touchAndReleaseFlashOnceAndTheTouchPointFollowsTheFinger() {
		// flashOnTouch is true once for each touch, and flashOnPressing holds while the finger is
		// down. setOnPressing moves the touch point, and after a release flashOnRelease is true
		// once.
		Events.setOnTouch(XY.nw(0.3f, 0.4f));
		assertTrue(Events.flashOnTouch());
		assertFalse(Events.flashOnTouch());
		assertTrue(Events.flashOnPressing());
		Events.setOnPressing(XY.nw(0.35f, 0.5f));
		assertEquals(0.5f, Events.getTouchCoordinates().getY(), 0f);
		Events.setOnRelease();
		assertFalse(Events.flashOnPressing());
		assertTrue(Events.flashOnRelease());
		assertFalse(Events.flashOnRelease());
	}
}
