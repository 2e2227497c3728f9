/*
 * Timer-driven strategy state that finishes once its TimePeriod has passed. The first move runs
 * initState, which arms the period with the default delta; isOver marks the state done, so later
 * moves return false.
 */
package com.torsadex.game.ai;

import com.torsadex.game.Game;
import com.torsadex.game.utils.TimePeriod;

/**
 * State that extends from StrategyState
 * and will provide it methods for Time based
 * states.
 *
 */
public class PeriodState extends StrategyState {
	
	protected TimePeriod _period;
	protected long _default_delta;
	
	/**
	 * Dt is the default length used by initState and the no-argument setTime.
	 */
	public PeriodState( long Dt ) {
		super();
		_period = new TimePeriod( );
		_default_delta = Dt;
	}

	protected boolean initState() {
		setTime();
		return true;
	}

	protected boolean _move() {
		return true;
	}
	
	public boolean isOver() {
		if( _period.isOver() ) {
			ImDone();
			return true;
		}
		return false;
	}
	
	public void setTime( ) {
		setTime( _default_delta );
	}
	
	public void setTime( long Dt ) {
		long t0 = Game.getTime();
		long t1 = t0 + Dt;
		setTime( t0, t1 );
	}
	
	public void setTime( long t0, long t1 ) {
		_period.set( t0, t1 );
	}
	
	/**
	 * Setting THINKING matters here: a state still NOT_STARTED would re-run initState on its next
	 * move and overwrite this period with the default delta.
	 */
	public void startTime( long Dt ) {
		setTime( Dt );
		setThinking();
	}
	
	public void increaseTime( long Dt ) {
		_period.increaseTime( Dt );
	}
	
	public void startRandomTime( int max_milliseconds ) {
		setThinking();
		long t0 = Game.getTime();
		// The end lands between t0 and just under t0 + max_milliseconds.
		long t1 = t0 + (long) ( Math.random() * (float) max_milliseconds );
		setTime( t0, t1 );
	}
	
	public String toString() {
		return "PeriodState";
	}
}
