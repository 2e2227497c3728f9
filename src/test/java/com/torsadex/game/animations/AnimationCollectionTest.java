/*
 * Checks that an AnimationCollection keeps a DrawableSequence while its one state is still
 * running, and drops it on a later draw once that state is over.
 */
package com.torsadex.game.animations;

import static org.junit.Assert.assertEquals;

import device.StandInGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class AnimationCollectionTest {

	@Test
	public void aSequenceIsDrawnBeforeItsFirstMoveAndLeavesOnceItHasFinished() throws InterruptedException {
		DrawableSequence sequence = new DrawableSequence();
		sequence.add2Sequence(new DrawableState(20) {
			@Override
			public void draw(GL10 gl) {
			}
		});
		AnimationCollection animations = new AnimationCollection();
		animations.add(sequence);
		GL10 gl = new StandInGL().gl();
		animations.draw(gl);
		assertEquals(1, animations.length());

		// Two moves 40 ms apart let the single state, built with 20, run out, so the draw after
		// them removes the sequence and the length drops from 1 to 0.
		sequence.move();
		Thread.sleep(40);
		sequence.move();
		animations.draw(gl);
		assertEquals(0, animations.length());
	}
}
