/*
 * Checks that the story and credits screens, each opened by tapping its main-menu entry, close to
 * the main menu both on a touch and on the back key.
 */
package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertTrue;

import com.torsadex.game.Game;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

	private void touchOrBackReturnsToTheMenu(float x, float y, Class<?> screen) {
		Device device = new Device();
		device.start();
		device.tap(x, y);
		assertTrue(screen.isInstance(Game.getActiveScenario()));
		// 240,400 is the centre of the 480x800 surface.
		device.tap(240, 400);
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
		// Reopened so the back key is tested from the same screen.
		device.tap(x, y);
		assertTrue(screen.isInstance(Game.getActiveScenario()));
		device.back();
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
	}

	@Test
	public void theStoryReturnsToTheMenuOnATouchOrBack() {
		touchOrBackReturnsToTheMenu(206, 366, StoryScenario.class);
	}

	@Test
	public void theCreditsReturnToTheMenuOnATouchOrBack() {
		touchOrBackReturnsToTheMenu(178, 438, CreditsScenario.class);
	}
}
