/*
 * Checks GUI layout on the portrait screen that Device starts before each test, which the numbers
 * here show as 0.6 wide and 1 high. A GuiString takes its size from its letter count, and its
 * position is its top-left corner, placed in its room by alignment and padding; a GuiList stacks
 * its items downward. The file also covers GuiInteger's zero padding, SpriteLetter's corners after
 * a resize, DrawablePolygon buffer cleaning and the bounds of a GuiAnchor touch.
 */
package com.torsadex.game.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.controllers.GuiScenarioController;
import com.torsadex.game.utils.XY;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GuiBlockTest {

	@Before
	public void portraitScreen() {
		new Device().start();
	}

	private static void assertAt(float x, float y, GuiBlock block) {
		assertEquals(x, block.getPosition().getX(), 1e-4f);
		assertEquals(y, block.getPosition().getY(), 1e-4f);
	}

	@Test
	public void blocksSizeToTheirLettersAndAlignInTheirRoom() {
		GuiString centred = new GuiString("YOU WIN");
		centred.setFullyAvailableRoom().centerHorizontal().centerVertical().render();
		// Seven characters at 0.035 each make 0.245 wide, and one line is 0.035 high.
		assertEquals(0.245f, centred.getWidth(), 1e-4f);
		assertEquals(0.035f, centred.getHeight(), 1e-4f);
		// Centred in the full room, x = (0.6 - 0.245) / 2, and y is the top edge, 1 - (1 - 0.035)
		// / 2.
		assertAt((0.6f - 0.245f) / 2, 1f - (1f - 0.035f) / 2, centred);

		GuiString corner = new GuiString("0000");
		corner.absoluteTop();
		corner.absoluteRight();
		corner.setPaddingTop(0.05f);
		corner.setPaddingRight(0.05f);
		corner.render();
		// Four letters are 0.14 wide, so with right padding 0.05 the left edge is at 0.6 - 0.14 -
		// 0.05 = 0.41, and the top padding puts the top at 0.95.
		assertAt(0.6f - 0.14f - 0.05f, 0.95f, corner);

		GuiString bottom = new GuiString("GOOD");
		bottom.setFullyAvailableRoom().absoluteBottom().setPaddingBottom(0.25f);
		bottom.render();
		// Bottom-aligned with 0.25 of padding, the bottom edge sits at 0.25, so the top, which is
		// the position, sits at 0.285.
		assertEquals(0.25f + 0.035f, bottom.getPosition().getY(), 1e-4f);

		GuiList list = new GuiList();
		GuiString first = new GuiString("ONE"), second = new GuiString("TWO"), third = new GuiString("SIX");
		list.add(first).add(second).add(third);
		list.absoluteTop();
		list.setMarginTop(0.35f);
		list.setSize(0.4f, 0.8f);
		list.render();
		// The first item's top is 1 minus the 0.35 margin, and each following item steps down 0.15
		// in this list.
		assertEquals(0.65f, first.getPosition().getY(), 1e-4f);
		assertEquals(0.50f, second.getPosition().getY(), 1e-4f);
		assertEquals(0.35f, third.getPosition().getY(), 1e-4f);
	}

	@Test
	public void aNumberSetDirectlyIsTheOneThatItsZerosAndAdditionsShow() {
		GuiInteger score = new GuiInteger();
		score.setNumber(40);
		score.setMinimumZeros(4);
		assertEquals("0040", score.getString());
		// add returns the new total, 40 + 10.
		assertEquals(50, score.add(10));
	}

	@Test
	public void aResizedQuadMovesItsFarCorner() {
		// the quad alone, with no texture
		SpriteLetter quad = new SpriteLetter(null);
		quad.setPosition(0.1f, 0.9f, 0.5f, 0.5f);
		quad.setSize(0.2f, 0.1f);
		// The x at index 6 becomes 0.1 + 0.2 = 0.3 and the y at index 1 becomes 0.9 - 0.1 = 0.8,
		// so resizing moves the right and bottom edges away from the top-left position.
		float[] corners = ReflectionHelpers.getField(quad, "_display_vertices");
		assertEquals(0.3f, corners[6], 1e-6f);
		assertEquals(0.8f, corners[1], 1e-6f);
	}

	@Test
	public void cleaningAPolygonFromAnIndexClearsBothVerticesOfEachIndexToTheEnd() {
		DrawablePolygon polygon = new DrawablePolygon(4);
		for (int k = 0; k < 4; ++k) {
			polygon.set(k, XY.nw(1f, 1f), XY.nw(1f, 1f));
		}
		// Each index holds 6 floats, two vertices of x, y and z. Cleaning from index 2 zeroes
		// floats 12 to 23, while the ones before it keep x and y at 1 and z (f % 3 == 2) at 0.
		polygon.cleanBuffersFrom(2, 4);
		for (int f = 0; f < 24; ++f) {
			assertEquals("float " + f, f < 12 && f % 3 != 2 ? 1f : 0f, polygon._triangle_vertices[f], 0f);
		}
	}

	@Test
	public void anAnchorIsHitOnItsEdgesAndNotBeyond() {
		GuiAnchor anchor = new GuiAnchor(new GuiString("EXIT"), new GuiScenarioController()) {
			@Override
			public boolean onTouch() {
				return true;
			}
		};
		// With its top-left at (0.1, 0.5), the 4-letter "EXIT" is 0.14 wide and 0.035 high, so
		// hits run from x 0.1 to 0.24 and from y 0.465 to 0.5, edges included.
		anchor.move2(0.1f, 0.5f);
		anchor.render();
		assertTrue(anchor.hasBeenTouched(XY.nw(0.1f, 0.5f)));
		assertTrue(anchor.hasBeenTouched(XY.nw(0.24f, 0.465f)));
		assertFalse(anchor.hasBeenTouched(XY.nw(0.099f, 0.48f)));
		assertFalse(anchor.hasBeenTouched(XY.nw(0.2f, 0.501f)));
		assertFalse(anchor.hasBeenTouched(XY.nw(0.241f, 0.48f)));
		assertFalse(anchor.hasBeenTouched(XY.nw(0.2f, 0.464f)));
	}
}
