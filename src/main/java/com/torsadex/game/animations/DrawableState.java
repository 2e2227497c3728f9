/*
 * An AnimationState that can draw itself, so that DrawableAnimation draws it instead of its
 * elements.
 */
package com.torsadex.game.animations;

import com.torsadex.game.Drawable;

public abstract class DrawableState extends AnimationState implements Drawable {
	
	protected DrawableState () {
		super();
	}
	
	public DrawableState ( long Dt ) {
		super( Dt );
	}
}
