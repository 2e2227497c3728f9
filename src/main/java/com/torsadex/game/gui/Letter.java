/*
 * Glyph contract used by GuiString: placed with move2, drawn, advanced by getWidth and released
 * with rm.
 */
package com.torsadex.game.gui;

import javax.microedition.khronos.opengles.GL10;

public interface Letter {
	public void draw(GL10 gl);
	public void move2(float x0, float y0);
	public void move(float dx, float dy);
	public float getX();
	public float getY();
	public float getWidth();
	public float getHeight();
	public void rm();
}
