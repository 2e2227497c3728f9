/*
 * Launches one upward negative-energy wave into the active duel through SingleShot, which calls
 * createWave from its constructor.
 */
package com.torsadex.negativeenergy.animations;

import com.torsadex.game.Game;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.waves.Vertex;
import com.torsadex.negativeenergy.waves.WavePropagation;

public class NegativeShot
extends SingleShot
{

	/**
	 * Shoots into the duel that is playing, as GoodShot presses on it.
	 */
	public NegativeShot() {
		super((Duel) Game.getActiveScenario());
	}

	@Override
	protected WavePropagation createWave() {
		// A wave of 50 vertices starting at the horizontal centre, 80% down the screen, moving
		// with negative y at the base wave speed.
		XY	xy = XY.nw(Game.getCurrentWidth() * 0.5f, Game.getCurrentHeight() * 0.8f);
		XY	speed = XY.nw().setY(-WavePropagation.getSpeed0());
		int	length = 50;
		WavePropagation wave = new WavePropagation(length, xy, speed);
		wave.setEnergyType(Vertex.NEGATIVE_ENERGY);
		return wave;
	}

}
