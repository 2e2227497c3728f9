/*
 * A time-limited animation state backed by a TimePeriod. The no-argument constructor leaves
 * _period null, so the period methods need the Dt constructor.
 */
package com.torsadex.game.animations;

import com.torsadex.game.utils.TimePeriod;

public class AnimationState {
	
	public final int TIME_BASED = 1;
	
	protected int _type = TIME_BASED;
	protected TimePeriod _period;
	
	public AnimationState () {
	}

	public AnimationState ( long Dt ) {
		_period = new TimePeriod( Dt );
	}
	
	public boolean goingOn() {
		return ( _period.intoPeriod() );
	}
	
	public boolean isOver() {
		return _period.isOver();
	}
	
	public long getTimeRemaining() {
		return _period.timeRemaining();
	}
	
	public void increaseTime ( long Dt ) {
		_period.increaseTime( Dt );
	}
	
	public void restart() {
		_period.restart();
	}
	
	public boolean move() {
		return true;
	}
}
