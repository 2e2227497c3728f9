/*
 * Draws either its active state or its own list of drawables.
 */
package com.torsadex.game.animations;

import com.torsadex.game.Drawable;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class DrawableAnimation extends Animation implements Drawable {
	
	protected ArrayList<Drawable> _elements;

	public DrawableAnimation () {
		super();
		_elements = new ArrayList<Drawable>();
	}
	
	public void add( Drawable drawable ) {
		_elements.add( drawable );
	}
	
	public void remove( Drawable drawable ) {
		_elements.remove( drawable );
	}
	
	public void draw ( GL10 gl ) {
		// While a DrawableState is active, it alone is drawn and the _elements are skipped; any
		// other state, or no state at all, draws every element.
		if( _active_state != null && _active_state instanceof DrawableState ) {
			( (DrawableState) _active_state ).draw( gl );
		} else {
			for( Drawable drawable: _elements ) {
				drawable.draw( gl );
			}
		}	
	}
}
