/*
 * Stores a rectangle, with its top-left in _xy0 and bottom-right in _xy1, y up. On render it fills
 * five polygon slots, each pairing a corner with an inner point, going top-left, top-right,
 * bottom-right, bottom-left and back to top-left to close the frame.
 */
package com.torsadex.game.gui;

import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;

public class GuiBlockBorder extends DrawablePolygon {
	protected float _border_width;
	protected XY _xy0;
	protected XY _xy1;
	protected Colour _outer_colour;
	protected Colour _inner_colour;
	
	public GuiBlockBorder() {
		super();
		
		_xy0 = XY.nw();
		_xy1 = XY.nw();
		_outer_colour = new Colour();
		_inner_colour = new Colour();
		resizeBuffers(5);
	}
	
	public void set(float x0,float y0,float x1,float y1) {
		_xy0.set(x0,y0);
		_xy1.set(x1,y1);
	}
	
	public void set(XY xy0,XY xy1) {
		_xy0.set(xy0);
		_xy1.set(xy1);
	}
	
	public void setBorder(float border) {
		_border_width = border;
	}
	
	public void setColor(Colour colour) {
		_outer_colour.set(colour);
		_inner_colour.set(colour);
	}
	
	protected void render() {
		XY xy0 = XY.nw(_xy0);
		// dr is the border width times about 1/√2, so each inner point lies one border width from
		// its corner along the 45° diagonal into the rectangle.
		float dr = _border_width*0.707106f;
		XY xy1 = XY.nw(xy0);
		xy1.addition(dr,-dr);
		set(0,xy0,xy1);
		set(0,_outer_colour,_inner_colour);
		
		xy0.set(_xy1.getX(),_xy0.getY());
		xy1.set(xy0);
		xy1.addition(-dr,-dr);
		set(1,xy0,xy1);	
		set(1,_outer_colour,_inner_colour);
		
		xy0.set(_xy1);
		xy1.set(xy0);
		xy1.addition(-dr,+dr);
		set(2,xy0,xy1);	
		set(2,_outer_colour,_inner_colour);
		
		xy0.set(_xy0.getX(),_xy1.getY());
		xy1.set(xy0);
		xy1.addition(dr,+dr);
		set(3,xy0,xy1);
		set(3,_outer_colour,_inner_colour);
		
		xy0.set(_xy0);
		xy1.set(xy0);
		xy1.addition(dr,-dr);
		set(4,xy0,xy1);	
		set(4,_outer_colour,_inner_colour);
	}
}
