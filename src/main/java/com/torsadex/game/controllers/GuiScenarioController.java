/*
 * Dispatches touch and press events to registered GUI anchors in the order they were added, while
 * a release is accepted without consulting any anchor.
 */
package com.torsadex.game.controllers;

import com.torsadex.game.Events;
import com.torsadex.game.gui.GuiAnchor;
import com.torsadex.game.utils.XY;

import java.util.ArrayList;

public class GuiScenarioController extends ScenarioController {

	protected ArrayList<GuiAnchor> _anchors = new ArrayList<GuiAnchor>();
	
	public void add(GuiAnchor anchor) {
		_anchors.add(anchor);
	}
	
	@Override
	public boolean onRelease() {
		return true;
	}
	
	@Override
	public boolean onTouch() {
		XY touch_coordinates = Events.getTouchCoordinates();
		for (GuiAnchor anchor : _anchors) {
			if (anchor.hasBeenTouched(touch_coordinates)) {
				// A false result stops dispatch at once, so later anchors under the same point are
				// not called.
				if (!anchor.onTouch()) {
					return false;
				}
			}
		}
		return true;
	}
	
	@Override
	public boolean onPressing() {
		XY touch_coordinates = Events.getTouchCoordinates();
		for (GuiAnchor anchor : _anchors) {
			if (anchor.hasBeenTouched(touch_coordinates)) {
				if (!anchor.onPressing()) {
					return false;
				}
			}
		}
		return true;
	}
	
	
}
