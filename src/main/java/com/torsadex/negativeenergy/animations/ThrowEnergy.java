/*
 * A tutorial step that shows a caption and, partway through its period, starts a scripted shot as
 * a nested state, which it then steps on every move. The factories pair a caption with a period
 * and a shot type. A period of 10000 starts a GoodShot once under 9000 remains, and a period of
 * 4000 starts a NegativeShot once under 1000 remains.
 */
package com.torsadex.negativeenergy.animations;

import com.torsadex.game.animations.AnimationState;
import com.torsadex.game.animations.DrawableState;
import com.torsadex.game.gui.GuiText;
import com.torsadex.game.utils.TimePeriod;

import javax.microedition.khronos.opengles.GL10;

public class ThrowEnergy
extends DrawableState
{
	protected static final int		GOOD_SHOT = 1;
	protected static final int		BAD_SHOT = 2;
	protected static final int		NEGATIVE_SHOT = 3;
	
	protected GuiText				_guitext;
	protected AnimationState		_nested_state;
	protected int					_type;
	
	
	public static ThrowEnergy throwEnergySuccessfully() {
		GuiText guitext = new GuiText("THROW YOUR\nENERGY AGAINST\nTHE NEGATIVE\nONE");
		ThrowEnergy throw_energy = new ThrowEnergy(guitext);
		throw_energy.setThrowEnergySuccessfully();
		return throw_energy;
	}
	public static ThrowEnergy throwDemiurgoNegativeEnergy() {
		GuiText guitext = new GuiText("BUT TAKE CARE\nSCATTER THE\nNEGATIVE WAVES");
		ThrowEnergy throw_energy = new ThrowEnergy(guitext);
		throw_energy.setThrowDemiurgoNegativeEnergy();
		return throw_energy;
	}
	
	
	protected ThrowEnergy(GuiText guitext) {
		_guitext = guitext;
	}
	
	
	@Override
	public void draw(GL10 gl) {
		_guitext.draw(gl);
	}
	
	
	protected void setThrowEnergySuccessfully() {
		_period = new TimePeriod(10000);
		_type = GOOD_SHOT;
	}
	protected void setThrowDemiurgoNegativeEnergy() {
		_period = new TimePeriod(4000);
		_type = NEGATIVE_SHOT;
	}
	
	
	@Override
	public boolean move() {
		// The nested state is created at most once and moved in the same call; after that only it
		// is moved, and move always returns true.
		if (_nested_state == null) {
			if (_period.timeRemaining() < 9000 && _type == GOOD_SHOT) {
				_nested_state = new GoodShot();
				_nested_state.move();
			}
			else if (_period.timeRemaining() < 1000 && _type == NEGATIVE_SHOT) {
				_nested_state = new NegativeShot();
				_nested_state.move();
			}
		}
		else {
			_nested_state.move();
		}
		return true;
	}

}
