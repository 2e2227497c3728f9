package com.torsadex.game.ai;

import com.torsadex.game.Game;

/**
 * This class provides a Strategy base, that can be useful
 * for building thinking agents.
 * 
 * Strategy will be the way to have the power of change the
 * behavior of agents. States are
 * the beast behind the Strategies, that will be things like 
 * les say: a simple State that will be 'JUMP', and the agent 
 * may be into this State or not, but the Strategy will be
 * the way of making smart the decision of passing to JUMP
 * state.
 * 
 *
 */
public abstract class Strategy {
	
	protected StrategyState _active_state;

	public Strategy() {
	}
	
	/**
	 * For making the Strategy work, anyway:
	 * 	1- Evaluate movement of the active State
	 *  2- If the active State is not started use default behavior of the State
	 *  3- If Active State is over, change to another using method changeState()
	 */
	public boolean move() {
		// A state that refuses to move ends this tick without a state change. _active_state must
		// be set before the first move.
		if( ! _active_state.move() ) {
			return false;
		}
		
		// isOver is asked only after a successful move. In PeriodState that call itself marks the
		// state done, so the switch happens on the same tick the period ends.
		if( _active_state.isOver() ) {
			Game.log( toString() + "::changingState()" );
			return changeState();	
		}
		
		return true;
	}
	
	/**
	 * change the state of this Strategy to another State.
	 */
	public abstract boolean changeState();

	public void setActiveState( StrategyState state ) {
		_active_state = state;
	}
	
	public StrategyState getActiveState() {
		return _active_state;
	}
}
