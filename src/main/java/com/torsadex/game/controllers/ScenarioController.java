/*
 * Base for event handlers, where non-touch and go-back default to true and touch, pressing and
 * release are abstract.
 */
package com.torsadex.game.controllers;

public abstract class ScenarioController {
	
	public boolean onNonTouch() {
		return true;
	}
	
	public abstract boolean onTouch();
	
	public abstract boolean onPressing();
	
	public abstract boolean onRelease();
	
	public boolean onGoBack() {
		return true;
	}
}
