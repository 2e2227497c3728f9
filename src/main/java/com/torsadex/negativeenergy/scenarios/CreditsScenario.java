/*
 * Shows the credits as a text scenario drawn over a ScenarioBackground passed in by the caller.
 * init sets padding, size, centering and the text, then installs a CreditsController. Each cycle
 * handles input and advances the background, and draw paints the background before the text so the
 * text stays on top.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.scenarios.TextScenario;
import com.torsadex.negativeenergy.controllers.CreditsController;

import javax.microedition.khronos.opengles.GL10;

public class CreditsScenario extends TextScenario {

  private ScenarioBackground _background;

  public CreditsScenario( ScenarioBackground background ) {
    super();
    _background = background;
  }

  @Override
  public void init() {
    super.init();
    _body.setPaddingLeft(0.01f);
    _body.setPaddingRight(0.01f);
    getText().setSize( 0.5f, 0.75f );
    getText().centerHorizontal();
    getText().centerVertical();
    setText(
      "CREATED BY:" +
      "\n " +
      "\n JOHN DOE" +
      "\n " +
      "\n " +
      "\nBETA TESTERS:" +
      "\n " +
      "\n ALEX SAMPLE" +
      "\n SAM EXAMPLE" +
      "\n JORDAN TESTER" );

    _controller = new CreditsController( this );
  }

  @Override
  public void nextCycle() {
    processEvents();
    _background.newCycle();
  }

  @Override
  public void draw( GL10 gl ) {
    _background.draw(gl);
    super.draw(gl);
  }
}
