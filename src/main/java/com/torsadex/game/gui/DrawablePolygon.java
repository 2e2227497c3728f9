/*
 * Keeps a coloured strip of vertex pairs in plain float arrays and copies them into direct buffers
 * on each draw, blending by source alpha. Callers size it with resizeBuffers, which replaces the
 * arrays with zeroed ones, then fill each index with set for positions and colours before calling
 * draw.
 */
package com.torsadex.game.gui;

import com.torsadex.game.Game;
import com.torsadex.game.Visible;
import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/*
 * Vertices are stored in pairs per index and drawn as a single triangle strip.
 */
public class DrawablePolygon {
	protected float[] _triangle_vertices;
	protected float[] _color_vertices;
	protected FloatBuffer _vertex_buffer;
	protected FloatBuffer _color_buffer;
	protected int _total_vertices;
	
	public DrawablePolygon() { }
	
	public DrawablePolygon(int total_vertices) {
		resizeBuffers(total_vertices);
	}
	
	public void move(float x, float y) {
		// The loop covers both vertices of every index, stepping 3 floats per vertex and leaving z
		// alone.
		for (int i=0; i<_total_vertices*2; i++) {
			_triangle_vertices[i*3] += x;
			_triangle_vertices[i*3+1] += y;
		}
	}
	
	public void set(int k, XY p0, XY p1) {
		// Index k owns floats 6k to 6k+5, so k=2 writes floats 12 to 17.
		int f_k = k*6;
		_triangle_vertices[f_k++] = p0.getX();
		_triangle_vertices[f_k++] = p0.getY();
		_triangle_vertices[f_k++] = 0.0f;
		
		_triangle_vertices[f_k++] = p1.getX();
		_triangle_vertices[f_k++] = p1.getY();
		_triangle_vertices[f_k++] = 0.0f;
	}
	
	public void set(int k, Colour c0, Colour c1) {
		// Colours take 4 floats per vertex and 8 per index, so k=2 writes floats 16 to 23.
		int f_k = k*8;
		_color_vertices[f_k++] = c0.getRed();
		_color_vertices[f_k++] = c0.getGreen();
		_color_vertices[f_k++] = c0.getBlue();
		_color_vertices[f_k++] = c0.getAlpha();
		
		_color_vertices[f_k++] = c1.getRed();
		_color_vertices[f_k++] = c1.getGreen();
		_color_vertices[f_k++] = c1.getBlue();
		_color_vertices[f_k++] = c1.getAlpha();
	}
	
	public void resizeBuffers(int number) {
		_total_vertices = number;
		createBuffers();
	}
	
	/**
	 * Zeroes x, y and z of every vertex from index f to the end; with 5 indices and f=3, floats 18
	 * to 29 are cleared.
	 */
	public void cleanBuffersFrom(int f, int l) {
		// Index k holds two vertices, 6 floats: index f starts at float f*6.
		for (int k=f*6, last=_total_vertices*6; k<last; k+=3) {
			_triangle_vertices[k] = 0.0f;
			_triangle_vertices[k+1] = 0.0f;
			_triangle_vertices[k+2] = 0.0f;
		}
	}
	
	public void draw(GL10 gl) {
		setBuffers();
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _vertex_buffer);

		gl.glFrontFace(GL10.GL_CCW);
		
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, _color_buffer);

		// The vertex count comes from the array length, so every index is drawn, including any
		// zeroed by cleanBuffersFrom.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0,
				_triangle_vertices.length / 3);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glDisable(GL10.GL_BLEND);
	}

	protected void setBuffers() {
		// put writes from the buffer's position, which is rewound after each copy, so every call
		// overwrites the same floats.
		_vertex_buffer.put(_triangle_vertices);
		_vertex_buffer.position(0);

		_color_buffer.put(_color_vertices);
		_color_buffer.position(0);
	}
	
	protected void createBuffers() {
		_triangle_vertices = new float[_total_vertices*3*2];
		_color_vertices = new float[(_total_vertices+1)*4*2];
		
		// GL reads these buffers outside the Java heap, so they are direct, native-order, and
		// sized in bytes from their float arrays.
		ByteBuffer mvbb = ByteBuffer.allocateDirect(_triangle_vertices.length
				* Visible.FLOAT_SIZE);
		mvbb.order(ByteOrder.nativeOrder());
		_vertex_buffer = mvbb.asFloatBuffer();
		
		ByteBuffer mcbb = ByteBuffer.allocateDirect(_color_vertices.length
				* Visible.FLOAT_SIZE);
		mcbb.order(ByteOrder.nativeOrder());
		_color_buffer = mcbb.asFloatBuffer();
	}

	public void debugBuffer() {
		Game.log("DrawablePolygon::"+getVerticesString());
	}

	public String getVerticesString() {
		String str="{";
		for (int i=0; i<_triangle_vertices.length; i+=3)
			str += "("+_triangle_vertices[i]+","+_triangle_vertices[i+1]+","+_triangle_vertices[i+2]+")";
		return str+"}";
	}
}
