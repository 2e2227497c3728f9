/*
 * Draws a textured rectangle from the bitmap resource that each subclass names through getImageId.
 * The texture is created on the first draw call, which runs with a live GL context, and a GL error
 * there disables drawing for good. setDimensions scales a base size of 1.44 by 1.2 and moves the
 * origin, rewriting the corners that draw copies into the direct vertex buffer as a triangle
 * strip.
 */
package com.torsadex.game.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.torsadex.game.Game;
import com.torsadex.game.Visible;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class Background extends Visible {

	/**
	 * This is the base size at proportion 1, and setDimensions multiplies both values, so 0.5
	 * gives 0.72 by 0.6.
	 */
	private float _width_0 = 1.44f;
	private float _height_0 = 1.2f;

	private float _width = _width_0;
	private float _height = _height_0;

	private float _x0 = 0;
	private float _y0 = 0;
	private float _x1 = _x0 + _width;
	private float _y1 = _y0 + _height;

	private FloatBuffer _vertex_buffer;
	/**
	 * The four corners are in strip order (x0,y0), (x0,y1), (x1,y0), (x1,y1), with three floats
	 * each and z at 0.
	 */
	private float[] _vertices = { _x0, _y0, 0.0f, _x0, _y1, 0.0f,
			_x1, _y0, 0.0f, _x1, _y1, 0.0f };
	private float[] _texture_vertices = { 0.0f, 1.0f, 0.0f, 0.0f,
			1.0f, 1.0f, 1.0f, 0.0f };
	private FloatBuffer _texture_buffer;
	private int[] _textures = new int[1];
	private Bitmap _image_bitmap;
	private boolean _image_loaded = false;
	private boolean _load_error = false;

	public Background() {
		super();
		initialState();
	}

	public void setDimensions(float x0, float y0, float proportion) {
		_width = _width_0 * proportion;
		_height = _height_0 * proportion;
		_x0 = x0;
		_y0 = y0;
		_x1 = _x0 + _width;
		_y1 = _y0 + _height;
		
		// Only the x and y slots change, so the z slots 2, 5, 8 and 11 stay 0; for example x0=0.1
		// with proportion 0.5 gives x1=0.82.
		_vertices[0] = _vertices[3] = _x0;
		_vertices[1] = _vertices[7] = _y0;
		
		_vertices[6] = _vertices[9] = _x1;
		_vertices[4] = _vertices[10] = _y1;
		setBuffers();
	}

	public void initialState() {
		createBuffers();
	}

	public void draw(GL10 gl) {
		if (!_image_loaded) {
			// Loading is tried once because _image_loaded is set even on failure, so a failed
			// texture is never retried and the background stays undrawn.
			_load_error = !loadGLTexture(gl);
			_image_loaded = true;
		}
		if (!_load_error) {
			setBuffers();

			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			gl.glBindTexture(GL10.GL_TEXTURE_2D, _textures[0]);

			gl.glFrontFace(GL10.GL_CW);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _vertex_buffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _texture_buffer);

			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, _vertices.length / 3);

			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
	}

	public boolean loadGLTexture(GL10 gl) {
		Context context = Game.getApp().getApplicationContext();
		_image_bitmap = BitmapFactory.decodeResource(context.getResources(),
				getImageId());

		// The bitmap is rescaled to 512 by 512 whatever the source aspect.
		_image_bitmap = Bitmap.createScaledBitmap(_image_bitmap, 512, 512, true);

		gl.glGenTextures(1, _textures, 0);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textures[0]);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, _image_bitmap, 0);
		_image_bitmap.recycle();

		// Success is judged only by glGetError after the upload, and the bitmap can already be
		// recycled because texImage2D has copied its pixels into GL.
		return (gl.glGetError() == 0);
	}

	public boolean cycleTask() {
		return true;
	}

	private void setBuffers() {
		// Copies the current corners into the direct buffer and rewinds it so GL reads from the
		// start.
		_vertex_buffer.put(_vertices);
		_vertex_buffer.position(0);
	}

	private void createBuffers() {
		ByteBuffer vbb = ByteBuffer.allocateDirect(_vertices.length
				* Visible.FLOAT_SIZE);
		vbb.order(ByteOrder.nativeOrder());
		_vertex_buffer = vbb.asFloatBuffer();

		ByteBuffer byteBuffer = ByteBuffer
				.allocateDirect(_texture_vertices.length * Visible.FLOAT_SIZE);
		byteBuffer.order(ByteOrder.nativeOrder());
		_texture_buffer = byteBuffer.asFloatBuffer();
		_texture_buffer.put(_texture_vertices);
		_texture_buffer.position(0);
	}

	protected abstract int getImageId();
}
