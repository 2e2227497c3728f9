package com.torsadex.negativeenergy.animations;

import com.torsadex.game.animations.Animation;
import com.torsadex.game.animations.AnimationState;

/**
 * This class represents a period in time than the gamer needs to recover from the
 * impact he has received.
 */
public final class GracePeriod
extends Animation
{

	public GracePeriod() {
		_active_state = new AnimationState(1000);
	}
	
	
	/**
	 * Adds 1000 ms only when less than 1000 ms remain. For example, 400 becomes 1400.
	 */
	public void extendTimeIfNeeded() {
		if (_active_state.getTimeRemaining() < 1000) {
			_active_state.increaseTime(1000);
		}
	}

}
