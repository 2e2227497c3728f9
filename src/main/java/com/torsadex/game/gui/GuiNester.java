/*
 * Container base whose add only links the child back to it.
 */
package com.torsadex.game.gui;

abstract public class GuiNester extends GuiBlock {
	
	public GuiNester() {
		super();
	}
	
	public GuiBlock add(GuiBlock block) {
		block.setNester(this);
		return this;
	}
	
}
