/*
 * Checks that leaving from the main menu, by EXIT or by back, frees every live texture before the
 * process exits with status 1. A SecurityManager records the status and the live texture count
 * when exit is called, then throws to stop it; the manager is removed after each test.
 */
package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsadex.negativeenergy.Peek;

import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	private final Device device = new Device();
	private Integer _exit_status;
	private int _textures_at_exit;

	@Before
	public void trapTheExit() {
		Peek.newProcess();
		device.start();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				_exit_status = status;
				_textures_at_exit = device.screen().liveTextures().size();
				throw new SecurityException("exit trapped");
			}

			// Every other permission check passes, so exit is the only thing trapped.
			@Override
			public void checkPermission(Permission permission) {
			}
		});
	}

	@After
	public void releaseTheTrap() {
		System.setSecurityManager(null);
	}

	private void releasesTheTexturesThenEnds(Runnable leave) {
		assertFalse(device.screen().liveTextures().isEmpty());
		leave.run();
		assertEquals(Integer.valueOf(1), _exit_status);
		assertEquals(0, _textures_at_exit);
	}

	@Test
	public void exit() {
		releasesTheTexturesThenEnds(() -> device.tap(136, 582));
	}

	@Test
	public void backOnTheMainMenu() {
		releasesTheTexturesThenEnds(device::back);
		// Back leaves no texture live after the call returns, too.
		assertTrue(device.screen().liveTextures().isEmpty());
	}
}
