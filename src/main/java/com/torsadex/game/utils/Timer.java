/*
 * Stopwatch that adds the length of each start-stop segment to _accumulated; _t1 set to -1 marks a
 * segment that is still running.
 */
package com.torsadex.game.utils;

import com.torsadex.game.Game;

public class Timer {
	protected long _accumulated = 0;
	protected long _t0 = -1;
	protected long _t1 = -1;
	
	public Timer() { }

	public Timer start() {
		_t0 = Game.getTime();
		_t1 = -1;
		
		return this;
	}
	
	public Timer stop() {
		_t1 = Game.getTime();
		_accumulated += _t1 - _t0;
		
		return this;
	}

	public Timer reset() {
		 _accumulated = 0;
		 start();
		 
		return this;
	}

	
	/**
	 * While a segment is running, adds the live time since start to the stored total.
	 */
	public long elapsedTime() {
		return _t1 == -1   ?
			  _accumulated + Game.getTime() - _t0 :
			  _accumulated;
	}
}
