package com.torsadex.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Un LineEntity es una clase genérica que dibuja líneas a partir
 * de un conjunto de vértices e índices.
 */
public abstract class LineEntity extends Visible {

	protected FloatBuffer _vertex_buffer;
	protected ShortBuffer _index_buffer;
	
	protected float _scale;	

    protected short[] _indices;
	
	protected float [] _line_vertices;

	
	public LineEntity() {
		_scale = 1;
	}
	
	/**
	 * Requires createBuffer() to have run, because setBuffer() writes into the existing buffers.
	 */
	protected void setScale(float scale) {
		_scale = scale;
		setBuffer();
	}
	
	/**
	 * Requires createBuffer() and setBuffer() first. Vertices are read as 3 floats each; the index
	 * count comes from _indices.
	 */
	public void draw(GL10 gl) {
		_vertex_buffer.position(0);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _vertex_buffer);
        gl.glDrawElements(GL10.GL_LINES,_indices.length,GL10.GL_UNSIGNED_SHORT,_index_buffer);        
	}
    
    /**
     * Sizes the buffers from the current arrays, so call it after they are set and again if their
     * lengths change. GL pointers need direct, native-order buffers.
     */
    protected void createBuffer() {
    	ByteBuffer vbb = ByteBuffer.allocateDirect(_line_vertices.length * FLOAT_SIZE);  //Creamos el buffer para que almacene todos los vértices
        vbb.order(ByteOrder.nativeOrder()); 
        _vertex_buffer = vbb.asFloatBuffer();  
        
        ByteBuffer ibb = ByteBuffer.allocateDirect(_indices.length * SHORT_SIZE);  //Creamos el buffer de índices
        ibb.order(ByteOrder.nativeOrder());
        _index_buffer = ibb.asShortBuffer();
    
    }
    
    /**
     * Writes from position 0, because each call resets it afterwards; repeated calls overwrite
     * rather than overflow.
     */
    protected void setBuffer() {  
        _vertex_buffer.put(_line_vertices);  
        _vertex_buffer.position(0);  
        _index_buffer.put(_indices);  
        _index_buffer.position(0);
      
    }  
}
