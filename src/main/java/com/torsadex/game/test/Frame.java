package com.torsadex.game.test;

import com.torsadex.game.LineEntity;

import javax.microedition.khronos.opengles.GL10;

/** <p> This class allows to test all the facilities of the Frame class. A very simple GameEntity. 
 * </p>
 * <p> An instance of this class will allow to create a frame around the game screen.</p> 
 *  <p> Useful to see if the frame is well placed and unit tests the display facilities of the Frame class.</p>
 *  <br>
 * @see LineEntity
 * 
 */ 
 public final class Frame extends LineEntity { 
	 
	 /**
	  * Starts shown, and nothing in this class hides it.
	  */
	 protected boolean _show_rectangle = true;
	 
	 /** This class allows to create a frame around the whole screen.<br> 
	  *  <p>it receives the scale of the square frame as parameter</p>
	  *  */
	 public Frame( float screen_scale ) {		
		 _scale = screen_scale;
		 float C = _scale; 
		 // The four corners of a square from (0,0) to (C,C) at z=0. Scale 2 gives the far corner
		 // (2,2,0).
		 _line_vertices = new float[]{ 0.0F,  0, 0.0F,
				  0.0F,   1*C, 0.0F,   
				  1*C,  1*C,  0.0F,
				  1*C,   0.0F,  0.0F,
				 };
 	 
		 // Index pairs form the four edges, and the last pair closes back to vertex 0.
		 _indices = new short[]{
				 0, 1, //0
				 1, 2, //1
				 2, 3, //2
				 3, 0 //3
		 };
		 super.createBuffer();
		 super.setScale( screen_scale );
	 }
	 
	 public void show() {
		 _show_rectangle = true;
	 }
	 
	 @Override
	 public void draw( GL10 gl ) {
		 if ( _show_rectangle )			 
			 super.draw(gl);
	 }

	@Override
	public void initialState() {
	}

	@Override
	public boolean cycleTask() {
		// Always reports true and changes no state.
		return true;
	}

	
	
}
