package com.torsadex.game.test;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Piramide
{
	// Escala del objeto en el espacio
	private float _C = 20f;

private short[] _caras = { 0,1,2,
						   0,1,3,
						   1,2,3,
						   2,0,3
};

	/**
	 * One RGBA color per vertex, four components each, matching glColorPointer(4, ...).
	 */
	private float[] _colors = { 1, 0, 0, 1,
							    0, 1, 0, 1,
							    0, 0, 1, 1,
							    1, 0, 1, 1 };
	
	// Vertices del objeto
	private float[] _vertices;

private FloatBuffer _vertex_buffer;
private ShortBuffer _index_buffer;
private FloatBuffer _color_buffer;

	/**
	 * All buffers are built once here. draw only binds them.
	 */
	public Piramide( float scale_factor )
	{
		_C = scale_factor;
		// Each row is one x,y,z vertex scaled by _C. Scale 10 puts the second vertex at
		// (20,-10,0).
		_vertices = new float[] { 0*_C,  -1*_C, 0*_C,
								  2*_C, -1*_C, 0*_C,
								  1*_C,  0.8F*_C, 0*_C,							  
								  1*_C,  0*_C, 2*_C,							  
								 };
		
		 // a float has 4 bytes so we allocate for each coordinate 4 bytes
        ByteBuffer vbb = ByteBuffer.allocateDirect(_vertices.length * 4);
         
        // use the native byte order
        vbb.order(ByteOrder.nativeOrder());
         
        // create a floating point buffer from the ByteBuffer
        _vertex_buffer = vbb.asFloatBuffer();
        
        // add the coordinates to the FloatBuffer
        _vertex_buffer.put(_vertices);
        
        // set the buffer to read the first coordinate
        ((Buffer) _vertex_buffer).position(0);
        
     // short is 2 bytes, therefore we multiply the number if
        // sides by 2
         
        // allocates bytes for each side
        ByteBuffer ibb = ByteBuffer.allocateDirect(_caras.length * 2);
        // Direct buffer in native byte order, as GL reads it directly. Two bytes per short index.
        ibb.order(ByteOrder.nativeOrder());
        _index_buffer = ibb.asShortBuffer();
        _index_buffer.put(_caras);
        ((Buffer) _index_buffer).position(0);
        
         
        // a float has 4 bytes so we allocate for each coordinate 4 bytes
        ByteBuffer cbb = ByteBuffer.allocateDirect(_colors.length * 4);
         
        // use the native byte order
        cbb.order(ByteOrder.nativeOrder());
         
        // create a floating point buffer from the ByteBuffer
        _color_buffer = cbb.asFloatBuffer();
        
        // add the coordinates to the FloatBuffer
        _color_buffer.put(_colors);
        
        // set the buffer to read the first coordinate
        ((Buffer) _color_buffer).position(0);
	}
	
	public void draw( GL10 gl )
	{
		// Prints the vertex data to standard output on every draw call.
		System.out.print( "Vertices(scale="+_C+") = { ");
		for (Float i : _vertices )
			System.out.print( i+",");
		
		System.out.println( "}");
		

		System.out.println("gl.glFrontFace");
		// Counter-clockwise winding is the front. With back culling below, triangles wound
		// clockwise on screen are not drawn.
		gl.glFrontFace(GL10.GL_CCW);
		
        // Enable face culling.
        System.out.println("gl.glEnable");
        gl.glEnable(GL10.GL_CULL_FACE);
 
        // What faces to remove with the face culling.
        System.out.println("gl.glCullFace");
        gl.glCullFace(GL10.GL_BACK);
 
        // Enabled the vertices buffer for writing and to be used during rendering.
        
        System.out.println("gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );");
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        // Specifies the location and data format of an array of vertex
        // coordinates to use when rendering.
        System.out.println("gl.glVertexPointer");
        // Three floats per vertex, tightly packed (stride 0).
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _vertex_buffer);
        System.out.println("gl.glEnableClientState( GL10.GL_COLOR_ARRAY );");
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        System.out.println("gl.glColorPointer");
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, _color_buffer);
 
        System.out.println("gl.glDrawElements");
        // The count is in indices, not triangles: 12 indices describe 4 triangles.
        gl.glDrawElements(GL10.GL_TRIANGLES, _caras.length, GL10.GL_UNSIGNED_SHORT, _index_buffer);
 
        // Disable the vertices buffer.
        System.out.println("gl.glDisableClientState");
        // The client states and culling enabled above are turned off again before returning.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
 
        // Disable face culling.
        System.out.println("gl.glDisable");
        gl.glDisable(GL10.GL_CULL_FACE);
        System.out.println("gl.glSisableClientState( GL10.GL_COLOR_ARRAY );");
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        
        System.out.println("Done!");
	}
}
