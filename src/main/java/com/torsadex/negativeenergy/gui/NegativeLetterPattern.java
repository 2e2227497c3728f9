/*
 * Base for letter shapes built as two parallel point lists, one for the outer outline and one for
 * the inner outline. A subclass's init adds starting pairs with orig and extends from the last
 * pair with _draw. Both return this, so calls can be chained. Width and height are static, so
 * setting them affects every pattern.
 */
package com.torsadex.negativeenergy.gui;

import com.torsadex.game.Game;
import com.torsadex.game.gui.DrawablePolygon;
import com.torsadex.game.utils.XY;

import java.util.ArrayList;

/**
 * <p>
 * Pattern of a letter, defined by pairs of outer and inner points
 * added through <code>orig()</code> and <code>_draw()</code>.
 * </p>
 */
public abstract class NegativeLetterPattern {
	static protected final float _c_dx= (1f-0.296f), _c_dy = 0.296f;
	static protected float _width=0.02f,_height=0.02f;

	protected DrawablePolygon _polygon=new DrawablePolygon ();
	protected ArrayList<XY> _inner_points = new ArrayList<XY> ();
	protected ArrayList<XY> _outer_points = new ArrayList<XY> ();
	protected float _width_points = 8, _height_points = 8;
	protected float _stroke_width = 1f;

	
	/**
	 * init runs inside this constructor, before any subclass field initializers have run.
	 */
	public NegativeLetterPattern () {
		init ();
	}

	static public void setWidth (float w) { _width = w;};
	static public float getWidth () { return _width;};
	static public void setHeight (float h) { _height = h; };
	static public float getHeight () { return _height; };

	abstract protected void init ();
	
	public NegativeLetter print (XY backup_coords_numericholes) {
		NegativeLetter letter = NegativeLetter.nw ();

		return letter;
	}
	
	public NegativeLetterPattern orig (float x,float y) {
		return _addPoint (x,y);
	}
	
	public NegativeLetterPattern orig (float ox,float oy,float ix,float iy) {
		return _addPoint (ox,oy,ix,iy);
	}
	
	/**
	 * Both clone helpers throw on an empty list, so _draw needs an earlier orig call.
	 */
	protected XY cloneLastOuterPoint () { return _outer_points.get(_outer_points.size()-1).copy();};
	protected XY cloneLastInnerPoint () { return _inner_points.get(_inner_points.size()-1).copy();};
	

	/**
	 * Without an offset, the inner point sits at y minus the stroke width: orig(2,3) with stroke 1
	 * pairs outer (2,3) with inner (2,2).
	 */
	protected NegativeLetterPattern _addPoint (float x,float y) {
		return _addPoint (x, y, 0f, -_stroke_width);
	}
	
	protected NegativeLetterPattern _addPoint (float x,float y,float dx,float dy) {
		XY o= XY.nw(x,y), i= XY.nw (o);
		i.addition (dx, dy);
		
		_outer_points.add(o);
		_inner_points.add(i);
		
		return this;
	}
	
	/**
	 * The outer and inner points move separately. From outer (2,3) and inner (2,2), _draw(1,0,1,1)
	 * adds outer (3,3) and inner (3,3).
	 */
	public NegativeLetterPattern _draw (float dx,float dy,float idx,float idy) {
		_outer_points.add(cloneLastOuterPoint().addition(dx, dy));
		_inner_points.add(cloneLastInnerPoint().addition(idx, idy));
		
		return this;
	}

	public void debugPoints () {
		for (int i=0; i<_outer_points.size(); i++)
			Game.log ("o("+i+")="+_outer_points.get(i)+", i("+i+")="+_inner_points.get(i));
	}
}
