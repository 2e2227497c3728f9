/*
 * Ordered list of timed points; head throws on an empty curve while tail returns null, so
 * getDirection needs at least one point.
 */
package com.torsadex.game.gui;

import com.torsadex.game.utils.XY;
import com.torsadex.game.utils.XYt;

import java.util.ArrayList;

public final class Curve extends ArrayList<XYt> {
	public XYt addPoint(XY coordinate, long time) {
		XYt xyt = new XYt(coordinate.getX(), coordinate.getY(), time);
		this.add(xyt);
		return xyt;
	}
	
	public XYt head() {
		return this.get(0);
	}
	
	public XYt tail() {
		return this.size()>0 ? this.get(this.size()-1) : null;
	}
	
	public XYt getDirection() {
		return tail().substractionInstance(head());
	}
}
