package com.torsadex.game.ai;

import com.torsadex.game.Game;

import java.util.ArrayList;

/**
 * 
 * This is a strategy that allows more than one thread
 * of strategies happening at the same time. It can have
 * the power to join 2 or more strategies, that will be
 * working in parallel, so the agent that holds this strategy
 * will be thinking of more than one thing at the same time, 
 * but of course this is only virtual, not real (the strategies
 * are moved one by one).
 * 
 * Since the strategies could hold a State machine and if all
 * are working in parallel, the active State of the agent will
 * be the combination of all strategies states.
 * 
 * Is important to notice that this Strategy can't handle States
 * by itself, that is, it will inherit abstract method 'changeState'
 * but it won't use it and was not designed to behave with it.
 * ParallelStrategy will be able to manage just Array of Strategies,
 * acting as a simple Strategy Switcher, but in one time, not like
 * other 'Switch-like' strategies, that will change the active
 * strategy one by one, not all in one time.
 * 
 */
public class ParallelStrategy extends Strategy {
	
	protected ArrayList<Strategy> _strategies;
	
	public ParallelStrategy() {
		super();
		_strategies = new ArrayList<Strategy>();
	}
	
	public ParallelStrategy( Strategy s0, Strategy s1 ) {
		this();
		addStrategy( s0 );
		addStrategy( s1 );
	}
	
	public void addStrategy( Strategy strategy ) {
		_strategies.add( strategy );
	}
	
	public void clear() {
		_strategies.clear();
	}
	
	/**
	 * Every strategy is moved on each call, even after one has failed, so none misses a tick. The
	 * result is true only if all of them returned true. An empty list gives true.
	 */
	public boolean move() {
		boolean result = true;
		for( Strategy strategy : _strategies ) {
			if( ! strategy.move() )  result = false;
		}
		return result;
	}
	
	/**
	 * Always reports an error and returns false. State changes belong to the wrapped strategies,
	 * each of which switches its own state inside its own move.
	 */
	public boolean changeState() {
		Game.error("ERRoR::This method should never be used in ParallelStrategy");
		return false;
	}
}
