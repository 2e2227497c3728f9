package com.torsadex.game.ai;

import com.torsadex.game.Game;

/**
 * A state to be used by any Strategy Algorithm
 * 
 * It actually might be a basic state that will be able to
 * probe if it is correct or not and if it was 
 * moved correctly or not.
 * 
 * Anyway, the main idea is to provide a common method
 * for States setting.
 * 
 */
public abstract class StrategyState {
	
	public final int NOT_STARTED = -100;
	public final int THINKING = -101;
	public final int DONE = -102;
	
	/**
	 * Life cycle: NOT_STARTED, then THINKING once initState succeeds, then DONE. restart returns
	 * to NOT_STARTED.
	 */
	protected int _status = NOT_STARTED;
	
	public StrategyState() {
	}
	
	/**
	 * A failed initState leaves the status NOT_STARTED, so it is tried again on the next move.
	 * DONE and unknown values return false.
	 */
	public boolean move () {
		if( _status == DONE ) return false;
		
		if( _status == NOT_STARTED ) {
			if( initState() ) {
				setThinking();
				return _move();
			}
			return false;
		}
		
		if( _status == THINKING ) {
			return _move();
		}
		
		return false;
	}
	
	protected abstract boolean initState();
	protected abstract boolean _move();
	
	public boolean isOver () {
		return ( _status == DONE );
	}
	
	public int getStatus () {
		return _status;
	}
	
	public void restart () {
		_status = NOT_STARTED;
	}
	
	protected void setThinking () { _status = THINKING; }
	protected void ImDone () { Game.log( toString() +"::I'm done" );  _status = DONE; }
}
