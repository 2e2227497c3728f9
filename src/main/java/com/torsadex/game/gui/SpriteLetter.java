/*
 * Letter drawn through WindowSprite over a typography sprite; cycleTask always returns true and rm
 * does nothing.
 */
package com.torsadex.game.gui;

public class SpriteLetter extends WindowSprite implements Letter {

	public SpriteLetter(Sprite typography_sprite) {
		super(typography_sprite);
	}
	
	@Override
	public boolean cycleTask() {
		return true;
	}
	
	@Override
	public void rm() {
		// NO-OP
	}
}
