package com.torsadex.game;

import javax.microedition.khronos.opengles.GL10;

/**
 * Interfaz de todos los objetos que sean visibles en la pantalla:
 *   Ellos serán dibujados a través del método draw(), que recibe como
 *   parámetro el objeto "manejador OpenGL" que dibuja en pantalla.
 *   
 *   Normalmente, esta interfaz está incluida dentro de Visible. Por tanto, 
 *   una vez que un objeto herede de Visible, el método draw() se podrá
 *   invocar en él.
 */
public interface Drawable {
	/**
	 * Called with the GL handle of the current frame; implementations issue their own draw calls
	 * on it.
	 */
	public void draw(GL10 gl);
}
