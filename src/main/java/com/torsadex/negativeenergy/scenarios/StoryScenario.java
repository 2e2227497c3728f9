/*
 * Text screen showing the game's fixed story over the shared starfield. It overrides nextCycle and
 * draw directly instead of _nextCycle and _draw, handling events and advancing the background each
 * cycle, then drawing the background before the text that TextScenario renders.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.scenarios.TextScenario;
import com.torsadex.negativeenergy.controllers.StoryController;

import javax.microedition.khronos.opengles.GL10;

public class StoryScenario extends TextScenario {
    private ScenarioBackground _background;

    public StoryScenario(ScenarioBackground background) {
        super();
        _background = background;
    }

    @Override
    public void init() {
        super.init();
        _body.setPaddingLeft(0.01f);
        _body.setPaddingRight(0.01f);
        this.setText("HELPED WITH HIS\nDEEP KNOLEDGE\nOF THE PHYSICS OF EVIL, THE\nDEMIURGO HAS\nFOUND A WAY TO\nGENERATE\nNEGATIVE ENERGY\nFOR DESTROYING\nTHE ENTIRE\nWHOLE UNIVERSE\n \nYOU ARE THE\nLAST HOPE OF\nPRESERVING THE\nORDER AND\nEXISTENCE.\n \nFIGHT HIM AND\nSAVE ALL THE\nOBSERVABLE\nUNIVERSE." );
        this._controller = new StoryController(this);
    }

    @Override
    public void nextCycle() {
        processEvents();
        _background.newCycle();
    }

    @Override
    public void draw(GL10 gl) {
        _background.draw(gl);
        // Called after the background so the text is painted over it.
        super.draw(gl);
    }
}
