/*
 * Exercises the collision grid. CollisionMatrix makes a cell on the first getArea for its
 * coordinates and returns that same object afterwards; clear keeps the cells it has made, cleanUp
 * drops them, and coordinates outside its columns, rows or translated window give null. The file
 * also checks the pooled eXY point, and how CollisionField maps a point to cells a fortieth of a
 * unit wide and lists the cells a segment crosses.
 */
package com.torsadex.game.collisions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torsadex.game.utils.XY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollisionGridTest {

	@Test
	public void cellsAreMadeOnFirstUseKeptAndBounded() {
		CollisionMatrix grid = new CollisionMatrix();
		// a portrait screen: 40 columns, and ceil(40 * 1.6667) rows
		grid.setProportionalSize(40, 1.6667f);
		// With 67 rows (66.668 rounded up), (39, 66) is the far corner; asking for it twice yields
		// one object and makes one cell.
		assertSame(grid.getArea(39, 66), grid.getArea(39, 66));
		grid.getArea(0, 0);
		assertEquals(2, grid.size());
		// clear leaves both cells counted, so size still reads 2; it is cleanUp, in the next test,
		// that empties the grid.
		grid.clear();
		assertEquals(2, grid.size());
		assertNull(grid.getArea(-1, 0));
		assertNull(grid.getArea(40, 0));
		assertNull(grid.getArea(0, 67));
	}

	@Test
	public void aTranslatedGridTakesCellsInsideItsWindowAndCleansThemUp() {
		CollisionMatrix grid = new CollisionMatrix();
		grid.setSize(40, 30);
		// A translation of 5 shifts the 40 columns to 5 through 44, so columns 4 and 45 fall
		// outside.
		grid.setTranslation(5, 0);
		assertNotNull(grid.getArea(5, 0));
		assertNotNull(grid.getArea(44, 29));
		assertNull(grid.getArea(4, 0));
		assertNull(grid.getArea(45, 0));
		assertEquals(2, grid.size());
		grid.cleanUp();
		assertEquals(0, grid.size());
	}

	@Test
	public void aPooledPointComesBackWithNoSegments() {
		eXY point = eXY.obtain();
		point.add(SegmentFrontier.nw(null, point, eXY.obtain()));
		point.rm();
		// rm puts the point back in the pool, and the next obtain hands back that same object with
		// its segment list emptied.
		assertSame(point, eXY.obtain());
		assertTrue(point._segments.isEmpty());
	}

	@Test
	public void pointsFallInCellsOfAFortiethAndSegmentsCrossTheirCells() {
		// 0.3 * 40 = 12, and -0.01 * 40 = -0.4 rounds down to -1, so cells go by floor even below
		// zero.
		IndexableCoordinates cell = CollisionField.coordinates4(XY.nw(0.3f, -0.01f), IndexableCoordinates.nw());
		assertEquals(12, cell.getX());
		assertEquals(-1, cell.getY());

		CollisionField field = new CollisionField();
		field.setLimits(0f, 0f, 1f, 1.6667f);
		field.setProportionalSize2Y(1.6667f);
		// From x 0.301 to 0.376, the columns run from 12.04 to 15.04, giving cells 12 to 15. Every
		// one of them is in row 20, since 0.51 * 40 = 20.4.
		ArrayList<CollisionArea> areas = field.areasFrom2(XY.nw(0.301f, 0.51f), XY.nw(0.376f, 0.51f), new ArrayList<CollisionArea>());
		assertEquals(4, areas.size());
		for (int i = 0; i < 4; ++i) {
			assertEquals(12 + i, areas.get(i).getCoordinates().getX());
			assertEquals(20, areas.get(i).getCoordinates().getY());
		}
		// A segment lying wholly left of x = 0 gives null instead of a list.
		assertNull(field.areasFrom2(XY.nw(-0.5f, 0.5f), XY.nw(-0.2f, 0.5f), areas));

		// a step over x = 1 and y = 1 at once takes the cell beside it that lies in the grid
		areas = field.areasFrom2(XY.nw(0.984375f, 0.984375f), XY.nw(1f, 1.015625f), areas);
		// The start lies in cell (39, 39), while the end's x of 40 would be column 40, past the
		// last column 39; the second cell is therefore (39, 40).
		assertEquals(2, areas.size());
		assertEquals(39, areas.get(1).getCoordinates().getX());
		assertEquals(40, areas.get(1).getCoordinates().getY());
	}
}
