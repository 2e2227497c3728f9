/*
 * Holds one AnimationState. Here move does nothing, and stateIsOver needs an active state set
 * first.
 */
package com.torsadex.game.animations;

public class Animation {
	
	protected AnimationState _active_state;
	
	public Animation () {
	}
	
	public void setActive ( AnimationState state ){
		_active_state = state;
	}
	
	public boolean move () {
		return true;
	}
	
	public boolean stateIsOver() {
		return _active_state.isOver();
	}
}
