package com.torsadex.game;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.NegativeEnergy;
import com.torsadex.negativeenergy.collisions.CollisionFields;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * La componente visual que en Android está encargada de pintar
 * los objetos. Debe atenderse el método OnDrawFrame() para su redibujado.
 */
public class ScreenGL implements GLSurfaceView.Renderer {
    
	private float _proportion;
	private XY _screen_size;
	/**
	 * Shared by all instances; updated on every surface change and frame.
	 */
	private static GL10 _last_used_gl;
	
	public ScreenGL() {
		_proportion = 1f;
		_screen_size = XY.nw();
	}
	
	public XY getScreenSize() {
		return _screen_size;
	}
	
	protected void nextCycle() {
		
	}
    
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }
    
    public float getProportion() {
    	return _proportion;
    }

    /**
     * El ScreenGL determina el espacio gráfico en el que se moverá 
     * el juego. La proporción es el cociente entre la dimensión mayor
     * y la menor de la pantalla; la anchura del juego es 1 y la altura
     * es esa proporción.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    	_last_used_gl = gl;
    	float myTorusFactor = 14.32f;
        _screen_size.setX(width);
        _screen_size.setY(height);
    	// Larger side over smaller, so always >= 1: 800x480 and 480x800 both give about 1.667.
    	float prop_A = (float)height/width;
        float prop_B = (1/prop_A);
        _proportion = (prop_A > prop_B ? prop_A : prop_B);
        // A square surface counts as portrait.
        if (width > height) {
        	Game.setLandscape();
        } else {
        	Game.setPortrait();
        }
        gl.glViewport(0, 0, width, height);

        gl.glMatrixMode(GL10.GL_PROJECTION);

        gl.glLoadIdentity();
        gl.glTranslatef(-0.995f,-0.999f,0);
        GLU.gluPerspective(gl,myTorusFactor,(float)width / height, 0.1f, 1000f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);

        gl.glLoadIdentity();
        
        // Collision space spans 0..1 by 0..proportion, matching game width 1 and height equal to
        // the proportion.
        CollisionFields.setLimits(0,0,1,_proportion);
        CollisionFields.setProportionalSize2Y(_proportion);
        ((NegativeEnergy) Game.getApp()).moveGame();
    }

    /**
     * Each frame clears the screen, resets the modelview and moves 4 units back. It advances the
     * game before drawing, so the frame shows the updated state.
     */
    public void onDrawFrame(GL10 gl) {
    	_last_used_gl = gl;
        gl.glClearColor(0.0f, 0.1f, 0.2f, 1.0f); //Ideal para espacio espacio
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -4);

        ((NegativeEnergy) Game.getApp()).moveGame();
        // Requires Game.setScenario() before the first frame.
        Game.getScenario().draw(gl);
        
    }
    
    public static GL10 getLastGL10() {
    	return _last_used_gl;
    }
}
