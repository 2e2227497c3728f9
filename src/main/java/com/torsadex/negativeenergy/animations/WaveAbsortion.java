package com.torsadex.negativeenergy.animations;

import com.torsadex.game.Game;
import com.torsadex.game.animations.Animation;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.waves.WavePropagation;

/**
 * A wave absortion produces a vibration in the vertexes of the WavePropagation.
 * <br/>
 * The vibration is done moving the vertexes towards a rotating circunference whose
 * radius grows and shrinks during the absortion period.
 */
public class WaveAbsortion extends Animation
{
	
	/**
	 * PERIOD is in milliseconds, like the game time.
	 */
	protected float				MAX_RADIUS = 0.25f;
	protected float				PERIOD = 1000;
	protected XY				_xy = XY.nw();
	protected XY				_center = XY.nw();
	protected long				_t0;
	protected WavePropagation	_wave_propagation;
	protected XY				_aux = XY.nw();


	public WaveAbsortion(WavePropagation propagation, XY xy) {
		_t0 = Game.getTime();
		_wave_propagation = propagation;
		_xy.set(xy);
		_center.set(Game.getCurrentWidth() / 2.0f, Game.getCurrentHeight() / 2.0f);
	}

	
	@Override
	public boolean move() {
		float dt = deltaTime();
		float dn = dt / PERIOD;
		// The sine spans 2000 ms, so over the 1000 ms period it rises to 1 at 500 ms and falls
		// back to 0. At dt=500 this gives 0.25*0.5*1 = 0.125.
		float r = (float) (MAX_RADIUS * dn * Math.sin(Game._2PI * dt / 2000));
		// Scales by the wave length, so a 140-vertex wave keeps the raw radius.
		r = _wave_propagation.length() * Math.abs(r) / 140.0f;
		distributeCircunference(r, dt);
		_wave_propagation.manualVibration();
		// Returns false once more than PERIOD ms have elapsed.
		return dt <= PERIOD;
	}
	
	
	/**
	 * Set the vertexes along a circunference, aproximating their positions so
	 * the transition is as smooth as possible.
	 * <br/>
	 * The correct position for any vertex are:
	 * <br/>> Around a circunference.
	 * <br/>> Center point shifted some radium to the original wave position.
	 * <br/>> Rotated so that keeps their relative position (otherwise intersection will take place).
	 * 
	 * @param r			: Radium of the circunference.
	 * @param dt		: Delta Time
	 */
	protected void distributeCircunference(float r, float dt) {
		final int n = _wave_propagation.length();
		for(int i=0; i<n; ++i) {
			// Turns clockwise one full revolution every 500 ms. Each vertex gets an evenly spaced
			// offset so vertex order around the circle is kept.
			float angle = - dt * Game._2PI / 500.0f + i * Game._2PI / _wave_propagation.length(); 
			// The first vertex gets the largest shift toward the screen centre, and later vertices
			// get less.
			float depth = (float)i/n;
			_aux.set(_center);
			_aux.substraction(_xy);
			_aux.modulate((1 - depth) * r);
			_aux.addition(_xy);
			_aux.addition((float) (r*Math.cos(angle)), (float) (r*Math.sin(angle)));
			// Moves halfway toward the target each frame for a smooth transition.
			_wave_propagation.getVertex(i).getCenterXY().aproach2(_aux, 0.5f);
		}
	}


	private float deltaTime() {
		return Game.getTime() - _t0;
	}
	
}
