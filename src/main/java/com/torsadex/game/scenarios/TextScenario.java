package com.torsadex.game.scenarios;

import com.torsadex.game.gui.GuiBody;
import com.torsadex.game.gui.GuiText;

import javax.microedition.khronos.opengles.GL10;

/**
 * <p> A scenario composed by mainly text </p>
 * 
 * <p>Sometimes you want to create a menu without having to stare at a black screen</p>
 * 
 */
public abstract class TextScenario extends Scenario {

	protected GuiBody _body = new GuiBody();
	protected GuiText _text = new GuiText();
	
	public TextScenario(){	}
	
	/** Set text to draw */
	public void setText( String text ){
		// The body is re-rendered after every text change.
		_text.setText(text);
		_body.render();
	}
	
	protected GuiText getText(){
		return _text;
	}
	
	public void init()
	{
		// The text joins the body only once init has run.
		_body.add(_text);
	}
		
	/**
	 * Only the body is drawn. Entities added through add2Level are not drawn here.
	 */
	public void draw(GL10 gl) {
		_body.draw(gl);
	}

}
