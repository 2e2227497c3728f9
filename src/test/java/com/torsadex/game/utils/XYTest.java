/*
 * Checks XY vector arithmetic on worked values, to within 1e-6.
 */
package com.torsadex.game.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XYTest {

	private static void assertXY(float x, float y, XY xy) {
		assertEquals(x, xy.getX(), 1e-6f);
		assertEquals(y, xy.getY(), 1e-6f);
	}

	@Test
	public void arithmetic() {
		XY a = XY.nw(3f, 4f);
		assertEquals(5f, a.module(), 1e-6f);
		assertEquals(5f, a.distance2(XY.nw(0f, 0f)), 1e-6f);
		assertXY(-2f, 2f, a.substractionInstance(XY.nw(5f, 2f)));
		// substractionInstance returns a new XY and leaves a unchanged.
		assertXY(3f, 4f, a);
		assertXY(0.6f, 0.8f, XY.nw(3f, 4f).modulate(1f));
		// A zero vector comes back zero whatever length is asked for.
		assertXY(0f, 0f, XY.nw(0f, 0f).modulate(2f));
		assertXY(-4f, 3f, XY.nw(3f, 4f).perpendicular());
		// aproach2 with 0.75 moves from (1, 2) three quarters of the way to (3, 4).
		assertXY(2.5f, 3.5f, XY.nw(1f, 2f).aproach2(XY.nw(3f, 4f), 0.75f));
		XY screen = XY.nw(1f, 1.6666666f);
		// Dividing by the larger coordinate scales the 1 by 1.6667 screen to 0.6 by 1.
		assertXY(0.6f, 1f, screen.division(screen.maximum()));
	}
}
