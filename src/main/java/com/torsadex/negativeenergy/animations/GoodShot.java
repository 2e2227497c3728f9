/*
 * Fakes a player's touch gesture for the tutorial: each move call advances a state machine in
 * _evolution that presses, drags, traces a circle and a short diagonal flick, then forces the duel
 * controller's next shot and releases. Each stage writes the pointer into Events as a touch and
 * restarts _period to time the next stage.
 */
package com.torsadex.negativeenergy.animations;

import com.torsadex.game.Events;
import com.torsadex.game.Game;
import com.torsadex.game.animations.AnimationState;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.scenarios.Duel;

public class GoodShot 
extends AnimationState 
{
	protected int			_evolution = 0;
	/**
	 * Computed once from the screen size at construction, at half the width and a quarter of the
	 * height; later stages offset from here.
	 */
	protected XY			_pointer0 = XY.nw(Game.getCurrentWidth() / 2.0f, Game.getCurrentHeight() / 4.0f);
	protected XY			_pointer = XY.nw();
	protected Duel 			_duel;
	
	public GoodShot() {
		super(1000);
		_duel = (Duel) Game.getActiveScenario();
	}
	
	
	@Override
	public boolean move() {
		if (_evolution == 0) {
			_pointer.set(_pointer0);
			Events.setPressed(_pointer.getX(), _pointer.getY());
			_period.restart(1000);
			++_evolution;
		}
		else if (_evolution == 1) {
			_pointer.setY(Game.getCurrentHeight() / 3.0f);
			++_evolution;
		}
		else if (_evolution == 2) {
			Events.setTouchCoordinates(_pointer.getX(), _pointer.getY());
			if (isOver()) {
				_period.restart(5000);
				++_evolution;
			}
		}
		else if (_evolution == 3) {
			_pointer.set(_pointer0);
			float r = 0.125f;
			// One turn of radius 0.125 over the 5000 period; at time 0 sin is 0 and cos is 1, so
			// the first offset is (0, 0.125).
			float x = (float) (r * Math.sin(Game._2PI * _period.normalizedPassedTime()));
			float y = (float) (r * Math.cos(Game._2PI * _period.normalizedPassedTime()));
			_pointer.addition(x, y);
			Events.setTouchCoordinates(_pointer.getX(), _pointer.getY());
			if (_period.isOver()) {
				++_evolution;
				_period.restart(250);
			}
		}
		else if (_evolution == 4) {
			_pointer.set(_pointer0);
			// The offset grows linearly to (0.125, -0.125) over 250, and is (0.0625, -0.0625)
			// halfway; stage 5 runs the same path back to zero.
			float y = 0.125f * _period.normalizedPassedTime();
			float x = 0.125f * _period.normalizedPassedTime();
			_pointer.addition(x,  -y);
			if (_period.isOver()) {
				++_evolution;
				_period.restart(500);				
			}
			Events.setTouchCoordinates(_pointer.getX(), _pointer.getY());
		}
		else if (_evolution == 5) {
			_pointer.set(_pointer0);
			float y = 0.125f * (1 - _period.normalizedPassedTime());
			float x = 0.125f * (1 - _period.normalizedPassedTime());
			_pointer.addition(x,  -y);
			Events.setTouchCoordinates(_pointer.getX(), _pointer.getY());
			if (_period.isOver()) {
				++_evolution;
				_period.restart(5000);
				Duel duel = (Duel) Game.getActiveScenario();
				// Called with the pointer back on _pointer0, before the release is reported.
				duel.getController().hackForceNextShot(_pointer, XY.nw(-1.0f, 1.5f), 80);
				Events.setReleased();
			}
		}
		else if (_evolution == 6) {
			if (_period.isOver()) {
				++_evolution;
			}
		}
		else if (_evolution == 7) {
			return false;
		}
		return true;
	}

}
