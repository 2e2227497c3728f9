/*
 * Time window from _t0 to _t1 in Game.getTime() units, with queries for whether the current time
 * is before, inside or past the window and how far through it has gone.
 */
package com.torsadex.game.utils;

import com.torsadex.game.Game;

public class TimePeriod {
	protected long _t0;
	protected long _t1;
	
	public TimePeriod() {
		_t0 = _t1 = Game.getTime();
	}
	
	public TimePeriod(long t0, long t1) {
		set(t0, t1);
	}
	
	public TimePeriod(long Dt) {
		_t0 = Game.getTime();
		_t1 = _t0 + Dt;
		
		Game.log("TimePeriod::_t0=" + _t0 + ", _t1=" + _t1  );
	}
	
	public void set(long t0, long t1) {
		_t0 = t0;
		_t1 = t1;
	}
	
	public boolean intoPeriod() {
		return _t0 <= Game.getTime() && Game.getTime() <= _t1;
	}
	
	public boolean beforePeriod() {
		return _t0 >  Game.getTime();
	}
	
	public boolean isOver() {
		return _t1 <  Game.getTime();
	}
	
	public long timeRemaining() {
		return _t1 - Game.getTime();
	}
	
	/**
	 * Fraction of the window elapsed: with _t0 = 1000, _t1 = 3000 and time 2000 it returns 0.5; it
	 * is below 0 before the window and above 1 after it.
	 */
	public float normalizedPassedTime() {
		return (Game.getTime() - _t0)/(float)(_t1 - _t0);
	}
	
	public void increaseTime(long Dt) {
		_t1 += Dt;
	}

	public void restart() {
		long Dt = _t1 - _t0;
		long t = Game.getTime();
		_t0 = t;
		_t1 = t + Dt;
	}

	public void restart(long Dt) {
		_t0 = Game.getTime();
		_t1 = _t0 + Dt;
	}
	
}
