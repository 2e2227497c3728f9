/*
 * Displays one line of text as Letter objects made by a typography. setString measures the line,
 * releases the old letters and builds new ones. draw places the letters left to right from the
 * block's top-left corner.
 */
package com.torsadex.game.gui;

import com.torsadex.game.Game;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class GuiString extends GuiBlock {
	protected String _str;
	protected Typography _typography;
	protected ArrayList<Letter> _letters;
	
	public GuiString() {
		_typography = Game.getMainTypography();
		_letters = new ArrayList<Letter>();
	}
	
	public GuiString(Typography typography,String str) {
		this();
		_typography = typography;
		// this() runs first and sets the main typography, so the given typography is assigned
		// before setString measures with it.
		setString(str);
	}
	
	public GuiString(String str) {
		this();
		
		setString(str);
	}
	
	@Override
	public void draw(GL10 gl) {
		float x = getX();
		float y = getY();
		Letter letter;
		
		for( Iterator<Letter> i = _letters.iterator(); i.hasNext(); ) {
			letter = i.next();
			letter.move2(x,y);
			letter.draw(gl);
			x+= letter.getWidth();
		}
	}
	
	public void setString(String str) {
		_str = str;
		setWidth(_typography.widthOf(str));
		setHeight(_typography.heightOf(str));
		recycleLetters();
		_typography.createLetters(str,_letters, _size);
	}
	
	public String getString() {
		return _str;
	}
	
	protected void recycleLetters() {
		for(Letter letter:_letters) {
			letter.rm();
		}
		_letters.clear();
	}
}
