/*
 * A timed text state that draws its GuiText, and its isOver turns true once the Dt given to the
 * constructor has elapsed.
 */
package com.torsadex.game.animations;

import com.torsadex.game.gui.GuiText;

import javax.microedition.khronos.opengles.GL10;

public class FlashMessage extends DrawableState {
	
	protected GuiText _guitext;
	
	public FlashMessage( String msg, long Dt ) {
		super( Dt );
		_guitext = new GuiText( msg );
	}
	
	public GuiText getText () {
		return _guitext ;
	}
	
	public void draw( GL10 gl ) {
		_guitext.draw( gl );
	}
}
