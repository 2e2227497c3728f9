/*
 * Couples a 2D point with a long timestamp; substraction subtracts another sample's coordinates
 * and time in place, while substractionInstance works on a copy and leaves both operands
 * unchanged.
 */
package com.torsadex.game.utils;

public final class XYt {
	private long _t;
	/**
	 * This object owns the vector, and getXY() returns it directly, so any change to the returned
	 * XY alters this sample.
	 */
	private XY _xy = new XY();
	
	public XYt(float x, float y, long t) {
		setX(x).setY(y).setT(t);
	}

	public XYt setX(float x) { _xy.setX(x) ; return this; }
	public XYt setY(float y) { _xy.setY(y) ; return this; }
	public XYt setT(long t)  { _t = t;       return this; }
	
	public XY getXY() { return _xy; }
	
	public float getX() { return _xy.getX(); }
	public float getY() { return _xy.getY(); }
	public long  getT() { return _t;         }
	
	public XYt substractionInstance(XYt xyt0) {
		XYt xyt1 = copy();
		return xyt1.substraction(xyt0);
	}
	
	public XYt substraction(XYt xyt) {
		getXY().substraction(xyt.getXY());
		_t -= xyt.getT();
		return this;
	}

	public XYt copy() {
		return new XYt(getX(), getY(), getT());
	}

	public String toString() {
		return "(" + _xy.getX() + "," + _xy.getY() + "," + _t + ")";
	}


	
}
