/*
 * Wraps another GuiBlock to make it touchable: construction copies the wrapped block's position
 * and registers the anchor with the given controller, which calls onTouch or onPressing when
 * intoBlock accepts the touch point. Drawing and layout room are forwarded to the wrapped block.
 */
package com.torsadex.game.gui;

import com.torsadex.game.controllers.GuiScenarioController;
import com.torsadex.game.controllers.ScenarioController;
import com.torsadex.game.utils.XY;

import javax.microedition.khronos.opengles.GL10;

public abstract class GuiAnchor extends GuiBlock {
	protected GuiBlock _nested;
	protected ScenarioController _controller;
	
	public GuiAnchor(GuiBlock nested, GuiScenarioController controller) {
		super();
		_nested = nested;
		setX(nested.getX());
		setY(nested.getY());
		controller.add(this);
		_controller = controller;
	}
	
	public abstract boolean onTouch();
	
	public boolean onPressing() {
		return true;
	}
	
	public boolean onRelease() {
		return true;
	}
	
	public boolean hasBeenTouched(XY touch_coordinates) {
		return intoBlock(touch_coordinates);
	}
	
	public void updateNested(GuiBlock nested) {
		_nested = nested;
	}

	@Override
	public void render() {
		// Position flows down and size flows back up, so the anchor's width and height follow only
		// the wrapped block's latest render.
		_nested.setX(getX());
		_nested.setY(getY());
		_nested.render();
		setWidth(_nested.getWidth());
		setHeight(_nested.getHeight());
	}
	
	@Override
	public void setAvailableRoom(float x, float y, float width, float height) {
		super.setAvailableRoom(x, y, width, height);
		_nested.setAvailableRoom(x, y, width, height);
	}
	
	@Override
	public void draw(GL10 gl) {
		_nested.draw(gl);
	}
	
	public ScenarioController getController() {
		return _controller;
	}
}
