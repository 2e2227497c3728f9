/*
 * Mutable RGBA colour held as four floats: the preset setters overwrite every channel, the echo
 * variants pick dimmer, more transparent shades by index, and mixWith and the fraction overloads
 * blend linearly through color().
 */
package com.torsadex.game.utils;

public class Colour {
	float _red;
	float _green;
	float _blue;
	float _alpha;
	
	public Colour() {
		set(1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	public Colour(float r, float g, float b, float a) {
		set( r, g, b, a);
	}
	
	public Colour(float r, float g, float b) {
		set( r, g, b, 1.0f);
	}
	
	public static Colour nw() { return new Colour(); }
	
	public Colour set(float r, float g, float b, float a) {
		_red   = r;
		_green = g;
		_blue  = b;
		_alpha = a;
		
		return this;
	}
	
	public void set(Colour color) {
		_red   = color.getRed();
		_green = color.getGreen();
		_blue  = color.getBlue();
		_alpha = color.getAlpha();
	}
	
	public float getRed() { return _red;   }
	public float getGreen() { return _green; }
	public float getBlue() { return _blue;  }
	
	public void setAlpha(float alpha) { _alpha = alpha; }
	public float getAlpha() { return _alpha; }
	
	/**
	 * Moves every channel, alpha included, toward the given colour: fraction 0 keeps this colour,
	 * 1 copies the other, and 0.5 gives the average.
	 */
	public void mixWith(Colour colour, float fraction) {
		_red = color(_red, colour.getRed(), fraction);
		_green = color(_green, colour.getGreen(), fraction);
		_blue = color(_blue, colour.getBlue(), fraction);
		_alpha = color(_alpha, colour.getAlpha(), fraction);
	}
	
	public Colour setPurple() {
		return set(
			0.8f, // Red 
			0.1f, // Green 
			1.0f, // Blue
			1.0f  // Alpha
		);
	}
	
	public Colour setPurpleBright() {
		return set(
				0.3f, // Red 
				0.1f, // Green 
				0.4f, // Blue
				0.75f  // Alpha
			);
	}
	
	public Colour setYellow() {
		return set(
				0.7f, // Red 
				0.7f, // Green 
				0.15f, // Blue
				1.0f  // Alpha
			);
	}
	
	public Colour setYellowBright() {
		return set(
				0.4f, // Red 
				0.25f, // Green 
				0.0f, // Blue
				0.75f  // Alpha 
			);
	}
	
	public Colour setGreen() {
		return set(
				0.1f, // Red 
				0.6f, // Green 
				0.2f, // Blue
				1.0f  // Alpha
			);
	}
	
	public Colour setOrange() {
		return set(
				0.9f, // Red 
				0.5f, // Green 
				0.1f, // Blue
				1.0f  // Alpha
			);
	}

	public void setRed() {
		set(
				0.8f, // Red 
				0.0f, // Green 
				0.0f, // Blue
				1.0f  // Alpha
			);
	}

	/**
	 * Echo 0 is full red and 1 and 2 are darker and more transparent; any other value leaves the
	 * colour unchanged.
	 */
	public void setRed(int echo) {
		switch(echo) {
		case 0: setRed(); break;
		case 1: set(0.6f, 0.0f, 0.0f, 0.4f); break;
		case 2: set(0.4f, 0.0f, 0.0f, 0.2f); break;
		}
	}
	
	public void setBrightRed() {
		set(
				1.0f, // Red 
				0.8f, // Green 
				0.8f, // Blue
				1.0f  // Alpha 
			);
	}
	
	/**
	 * For echo 0 this blends from red (0.8, 0, 0) toward (1, 0.8, 0.8) with alpha kept at 1, so
	 * fraction 0.5 gives (0.9, 0.4, 0.4); other echoes fall back to setRed(echo).
	 */
	public void setBrightRed(int echo, float fraction) {
		if(echo==0) {
			set(
					color(0.8f, 1.0f, fraction), // Red 
					color(0.0f, 0.8f, fraction), // Green 
					color(0.0f, 0.8f, fraction), // Blue
					1.0f  // Alpha 
				);
		}
		else setRed(echo);
	}
	
	/**
	 * Uses the same echo scheme as setRed(int): an index outside 0 to 2 changes nothing.
	 */
	public void setBlue(int echo) {
		switch(echo) {
		case 0: set(0.0f, 0.3f, 0.8f, 1.0f); break;
		case 1: set(0.2f, 0.3f, 0.6f, 0.4f); break;
		case 2: set(0.3f, 0.3f, 0.6f, 0.2f); break;
		}
	}
	
	public void setBrightBlue() {
		set(
				0.5f, // Red 
				0.5f, // Green 
				1.0f, // Blue
				1.0f  // Alpha
		);
	}
	
	public void setBrightBlue(int echo, float fraction) {
		if(echo==0) {
			set(
					color(0.02f, 0.75f, fraction), // Red 
					color(0.3f,  0.75f, fraction), // Green 
					color(0.8f,  1.0f, fraction), // Blue
					1.0f  // Alpha
			);
		}
		else setBlue(echo);
	}
	
	/**
	 * Linear interpolation between the two values; a fraction outside 0 to 1 extrapolates, so
	 * color(0, 0.8, 1.5) gives 1.2.
	 */
	protected float color(float min_color, float max_color, float fraction) {
		return min_color + (max_color - min_color)*fraction;
	}

	/**
	 * Swaps all four channels with the given colour; the old values are saved first because
	 * set(color) overwrites them.
	 */
	public void permute(Colour color) {
		float r = getRed();
		float g = getGreen();
		float b = getBlue();
		float a = getAlpha();
		set(color);
		color.set(r, g, b, a);
	}

	public Colour copy() {
		return new Colour( _red, _green, _blue, _alpha);
	}

}
