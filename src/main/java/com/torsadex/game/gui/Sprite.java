package com.torsadex.game.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.torsadex.game.Game;
import com.torsadex.game.ScreenGL;

import javax.microedition.khronos.opengles.GL10;

// Una imagen en 2D
public abstract class Sprite {
	/**
	 * One-element array because glGenTextures and glDeleteTextures take an array.
	 */
	private int[] _texture_id;
	private boolean _image_loaded;
	private boolean _load_error;
	
	public Sprite() {
		_texture_id = new int[1];
		_image_loaded = false;
		_load_error = false;
	}
	
	public int getTextureId() {
		return _texture_id[0];
	}
	
	// Loads the texture (calling the loadGLTexture method)
	public final boolean checkLoading(GL10 gl) {
		// After one attempt the result is cached; a failed load is not retried.
		if(_image_loaded) {
			return !_load_error;
		} else {
			return loadGLTexture(gl);
		}
	}
		
	protected abstract int getImageId();
	protected abstract int size();
	
	// Releases the texture through the last known GL context
	public final void destroy() {
		// Uses the last GL10 that ScreenGL saw; OpenGL calls must run on the thread that owns that
		// context.
		GL10 gl = ScreenGL.getLastGL10();
		
		releaseGLTexture(gl);
	}
	
	protected final void releaseGLTexture(GL10 gl) {
		gl.glDeleteTextures( _texture_id.length, _texture_id, 0 );
		gl.glFlush();
	}
	
	// Loads the image resource into an OpenGL texture
	protected final boolean loadGLTexture(GL10 gl) {
		Context context = Game.getApp().getApplicationContext();
		Bitmap raw_bitmap = BitmapFactory.decodeResource( context.getResources(), getImageId());
		// Scaled to a square of size() by size(); the decoded original is recycled at once since
		// only the copy is uploaded. An original of that size already is the copy itself.
		Bitmap bitmap = Bitmap.createScaledBitmap(raw_bitmap, size() , size() , true);
		if (bitmap != raw_bitmap) raw_bitmap.recycle();
				
		// Create one texture        
        gl.glGenTextures( 1, _texture_id, 0 );       
        gl.glBindTexture( GL10.GL_TEXTURE_2D, getTextureId() );
             
        // Defining the texture filters        
        gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA ); 
        gl.glEnable( GL10.GL_BLEND );
        // Nearest filtering when shrinking, linear when enlarging.
        gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST );        
        gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
        
        // Load the bitmap into the bound texture.             
        GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );
        gl.glDisable( GL10.GL_BLEND );
        
        // Safe to recycle once texImage2D has uploaded the pixels to GL.
        bitmap.recycle();
        
        // Marked loaded even on error, so checkLoading will not try again.
        _image_loaded = true;
        
        // Check if the loading went well
        _load_error = (gl.glGetError()!=0);
        if(_load_error) {
        	Game.log("ERROR WHILE LOADING SPRITE::id="+getImageId()+", size()="+size()+", texture_id="+getTextureId());
        } else {
        	Game.log("GOOD, the sprite was successfully loaded");
        }
        
        return !_load_error;
	}

	public void debugBuffer(String base_str, float[] values) {
		String string = "";
		
		// Each float is boxed to a Float here.
		for( Float value:values) {
			string += "["+value+"]";
		}
		Game.log(base_str+"::"+string);
	}
}
