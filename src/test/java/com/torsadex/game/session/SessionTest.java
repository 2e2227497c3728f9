/*
 * Checks Session's rounded scoring and what reset restores.
 */
package com.torsadex.game.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	@Test
	public void scoresRoundUpToTens() {
		Session session = Session.anonymousSession();
		// The score is added, then the total is rounded up to a ten: 25 gives 30, 35 gives 40, 40
		// stays, 40 - 15 = 25 gives 30, and 30 + 100 = 130.
		assertEquals(30, session.add2ScoreRounding(25));
		assertEquals(40, session.add2ScoreRounding(5));
		assertEquals(40, session.add2ScoreRounding(0));
		assertEquals(30, session.add2ScoreRounding(-15));
		assertEquals(130, session.add2ScoreRounding(100));
	}

	@Test
	public void resetStartsAtLevelOneWithNoScore() {
		Session session = Session.anonymousSession();
		session.add2Score(500);
		session.setLevel(4);
		session.setDifficulty(2);
		// resetChanges clears the change flag first, so scoreChanged being true afterwards shows
		// that reset sets it.
		session.resetChanges();
		session.reset();
		assertEquals(0, session.getScore());
		assertEquals(1, session.getLevel());
		assertEquals(1, session.getDifficulty());
		assertTrue(session.scoreChanged());
	}
}
