/*
 * Shows an int as text, left-padded with zeros to a minimum length; every change rebuilds the
 * string.
 */
package com.torsadex.game.gui;

public class GuiInteger extends GuiString {
	protected int _int;
	protected int _minimum_zeros;
	
	public GuiInteger() {
		_minimum_zeros = 0;
		setNumber(0);
	}
	
	public int add(int d) {
		_int+=d;
		setNumber(_int);
		return _int;
	}

	public void setNumber(int number) {
		_int = number;
		String str = ""+number;
		// With a minimum of 3, the number 7 becomes "007"; longer numbers stay as they are.
		while(str.length()<_minimum_zeros) {
			str = "0"+str;
		}
		setString(str);
	}
	
	public void setMinimumZeros(int zeros) {
		_minimum_zeros = zeros;
		setNumber(_int);
	}
}
