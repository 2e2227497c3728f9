package com.torsadex.game.gui;

import com.torsadex.game.Game;

// This class is the main block, that is, the one that has all the room of the screen
public class GuiBody extends GuiList {
	
	public GuiBody() {
		super();
		// The root block has no parent.
		_nester = null;
		setAvailableRoom(0f, Game.getCurrentHeight(), Game.getCurrentWidth(), Game.getCurrentHeight());
		expandHorizontal();
		expandVertical();
	}
	
	@Override
	public float getUppestPosition() {
		return Game.getCurrentHeight();
	}

	@Override
	public float getRightestPosition() {
		return Game.getCurrentWidth();
	}

}
