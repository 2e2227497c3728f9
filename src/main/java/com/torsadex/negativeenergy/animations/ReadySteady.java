/*
 * Shows a centred "LEVEL n" label, laid out and rendered once, as a drawable animation whose
 * single active state lasts 4000.
 */
package com.torsadex.negativeenergy.animations;

import com.torsadex.game.animations.AnimationState;
import com.torsadex.game.animations.DrawableAnimation;
import com.torsadex.game.gui.GuiString;

public class ReadySteady extends DrawableAnimation
{
	
	public ReadySteady(int level) {
		GuiString guistring = new GuiString("LEVEL " + level);
		guistring.setFullyAvailableRoom().centerHorizontal().centerVertical().render();
		add(guistring);
		setActive(new AnimationState(4000));
	}

}
