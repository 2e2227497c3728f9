package com.torsadex.game.ai;

/**
 * This class will represent an IA that can be used by
 * interactive entities to have a particular behavior.
 * It will have a strategy that can be configured arbitrarily.
 */
public abstract class AI {
	
	protected Strategy _active_strategy;
	
	public AI() {
	}
	
	/**
	 * Delegates to the active strategy, so one must be set before the first call or this throws a
	 * NullPointerException.
	 */
	public boolean move() {
		return _active_strategy.move();
	}
	
	public Strategy getActiveStrategy() {
		return _active_strategy;
	}
	
	public void setActiveStrategy( Strategy strategy ) {
		_active_strategy = strategy;
	}
}
