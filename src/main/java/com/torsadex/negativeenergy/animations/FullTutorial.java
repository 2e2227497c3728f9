/*
 * Builds the scripted tutorial as a DrawableSequence whose steps play in the order init appends
 * them. Text cards introduce negative and positive energy. A ThrowEnergy step then drives a
 * successful player shot, two cards explain the hit, and a last ThrowEnergy step launches a
 * negative wave. The constructor keeps the duel for callers.
 */
package com.torsadex.negativeenergy.animations;

import com.torsadex.game.Game;
import com.torsadex.game.animations.DrawableSequence;
import com.torsadex.game.animations.FlashMessage;
import com.torsadex.negativeenergy.scenarios.Duel;

public class FullTutorial extends DrawableSequence
{
	protected Duel			_duel;
	
	public FullTutorial(Duel duel) {
		_duel = duel;
		// init runs from the constructor after _duel is set, so the sequence is complete as soon
		// as the object exists.
		init();
	}
	
	public Duel getDuel() {
		return _duel;
	}
	
	
	protected void init() {
		Game.log("FullTutorial::init()");
		FlashMessage	msg;
		msg = new FlashMessage("THIS IS\nNEGATIVE\nENERGY", 4000);
		msg.getText().setSize(0.5f, 0.4f).setFullyAvailableRoom().setPaddingTop(0.25f).centerHorizontal().render();
		add2Sequence(msg);
		msg = new FlashMessage("THIS IS\nPOSITIVE\nENERGY", 3000);
		msg.getText().setSize(0.5f, 0.4f).setFullyAvailableRoom().absoluteBottom().setPaddingBottom(0.25f).centerHorizontal().render();
		add2Sequence(msg);
		msg = new FlashMessage("YOU CAN PRESS\nTHE SCREEN\nAND THROW YOUR\nENERGY AGAINST\nTHE NEGATIVE\nONE",4000);
		msg.getText().setSize(0.5f, 0.45f).setFullyAvailableRoom().centerHorizontal().centerVertical().render();
		add2Sequence(msg);
		add2Sequence(ThrowEnergy.throwEnergySuccessfully());
		msg = new FlashMessage("YOUR WAVE IS\nGOING TO HIT\nTHE NEGATIVE\nONE",6000);
		msg.getText().setSize(0.5f, 0.25f).setFullyAvailableRoom().centerHorizontal().centerVertical().render();
		add2Sequence(msg);
		msg = new FlashMessage("GOOD\nTHIS INCREASES\nYOUR ENERGY",3000);
		msg.getText().setSize(0.5f, 0.15f).setFullyAvailableRoom().centerHorizontal().centerVertical().render();
		add2Sequence(msg);
		add2Sequence(ThrowEnergy.throwDemiurgoNegativeEnergy());
	}

}
