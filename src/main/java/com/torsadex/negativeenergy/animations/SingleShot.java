/*
 * Base for states that fire one wave: the constructor takes the wave from createWave, puts it in
 * its initial state and passes it to the duel controller.
 */
package com.torsadex.negativeenergy.animations;

import com.torsadex.game.Game;
import com.torsadex.game.animations.AnimationState;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.waves.WavePropagation;

public abstract class SingleShot
extends AnimationState
{
	protected Duel				_duel;
	protected WavePropagation	_wave_propagation;
	
	public SingleShot(Duel duel) {
		_duel = duel;
		// Runs before subclass field initialisers, so createWave must not rely on subclass fields.
		_wave_propagation = createWave();
		_wave_propagation.initialState();
		_duel.getController().shootWave(_wave_propagation);
	}
	
	protected SingleShot() {
		Game.error("Don't use this constructor at all");
	}
	
	
	protected abstract WavePropagation createWave();

}
