/*
 * Checks that saving and quitting from a duel writes the game, its waves and their vertices to the
 * database. Each test starts from a duel with one shot dragged and the session at level 2. It then
 * quits through the back key and a menu tap, and compares row counts read with count against the
 * duel's waves in memory.
 */
package com.torsadex.negativeenergy.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.torsadex.game.Game;
import com.torsadex.game.persistence.Persistence;
import com.torsadex.negativeenergy.Peek;
import com.torsadex.negativeenergy.waves.WavePropagation;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	private final Device device = new Device();
	private Duel duel;

	@Before
	public void playAShot() {
		duel = Peek.playNow(device);
		// A 200-pixel upward drag, which Device spreads over about 300 ms of moves, fires a shot
		// before the save.
		device.drag(240, 760, 240, 560);
		Game.getSession().setLevel(2);
	}

	/**
	 * Returns the first column of the first row, which suits count(*) queries because they always
	 * give one row; the cursor closes with the try.
	 */
	private long count(String sql) {
		try (Cursor cursor = Persistence.sql.getReadableDatabase().rawQuery(sql, null)) {
			cursor.moveToFirst();
			return cursor.getLong(0);
		}
	}

	/** breaking_up: a breaking-up wave loses one more vertex in the frame that saves it. */
	private void saveAndQuitWritesTheGameItsWavesAndTheirVertices(boolean breaking_up) {
		device.back();
		device.tap(200, 334);
		assertTrue(Game.getActiveScenario() instanceof MainMenuScenario);
		long vertices = 0;
		for (WavePropagation wave : duel.getWavePropagations()) {
			vertices += wave.length();
		}
		assertEquals(1, count("select count(*) from games where level = 2 and score = " + Game.getSession().getScore()));
		assertEquals(duel.getWavePropagations().size(), count("select count(*) from wave_propagations"));
		long rows = count("select count(*) from vertices");
		// Example: 2 waves holding 30 vertices in memory allow exactly 30 rows, or 30 to 32 while
		// they break up.
		assertTrue(rows >= vertices && rows <= vertices + (breaking_up ? duel.getWavePropagations().size() : 0));
	}

	@Test
	public void saveAndQuit() {
		saveAndQuitWritesTheGameItsWavesAndTheirVertices(false);
	}

	@Test
	public void saveAndQuitWhileAWaveBreaksUp() {
		// The frames let the breakup get under way before the save happens.
		duel.shouldDisintegrateAllPropagations();
		device.frames(200);
		saveAndQuitWritesTheGameItsWavesAndTheirVertices(true);
	}
}
