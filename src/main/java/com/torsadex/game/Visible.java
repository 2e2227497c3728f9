package com.torsadex.game;

/**
 * Una entidad visible, dentro de la jerarquía de clases se establece
 * como Visible.
 */
public abstract class Visible extends Frequency implements Drawable {
	
	/**
	 * Byte sizes of float and short, used to size direct GL buffers.
	 */
	public static int FLOAT_SIZE = 4;
	public static int SHORT_SIZE = 2;
	
	public abstract void initialState();
}
