/*
 * Settings submenu with music and sound toggles plus a back entry, drawn over the shared
 * background. Each label is taken from Game's state at init and replaced on every touch, after
 * which the body is rendered again so the new text is laid out. The back gesture and the GO BACK
 * entry both pop this scenario from its nester.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.Game;
import com.torsadex.game.controllers.GuiScenarioController;
import com.torsadex.game.gui.GuiAnchor;
import com.torsadex.game.gui.GuiBody;
import com.torsadex.game.gui.GuiList;
import com.torsadex.game.gui.GuiString;
import com.torsadex.game.scenarios.MenuScenario;

import javax.microedition.khronos.opengles.GL10;

public final class SoundScenario extends MenuScenario {
    protected GuiBody _body = new GuiBody();

    protected GuiList _options = new GuiList();

    private ScenarioBackground _background;

    /**
     * Kept so the toggle handlers can swap their own labels.
     */
    protected GuiAnchor _music_anchor;
    protected GuiAnchor _sound_anchor;

    public SoundScenario(final ScenarioBackground background) {
        super();
        _background = background;
    }

    @Override
    public void _draw(GL10 gl) {
        _background.draw(gl);
        _body.draw(gl);
    }

    @Override
    public void _nextCycle() {
        processEvents();
        _background.newCycle();
    }

    @Override
    public void init() {
  	    _body.setPaddingLeft(0.01f);
  	    _body.setPaddingRight(0.01f);
        // An anonymous controller whose back gesture does the same pop as the GO BACK entry.
        _controller = new GuiScenarioController() {
            @Override
            public boolean onGoBack() {
                goBack();
                return true;
            }
        };

  	    _options.add(
  	            _music_anchor = new GuiAnchor(new GuiString(Game.musicOn() ? "MUSIC ON" : "MUSIC OFF"), (GuiScenarioController)_controller) {
                @Override
                public boolean onTouch() {
                    switchMusic();
                    return true;
                }
        }).add(
            _sound_anchor = new GuiAnchor(new GuiString(Game.soundOn() ? "SOUND ON" : "SOUND OFF"), (GuiScenarioController)_controller) {
                @Override
                public boolean onTouch() {
                    switchSound();
                    return true;
                }
        }).add(
            new GuiAnchor(new GuiString("GO BACK"), (GuiScenarioController)_controller) {
                @Override
                public boolean onTouch() {
                    goBack();
                    return true;
                }
        });

        _body.add(_options);
        _options.centerHorizontal();
        _options.absoluteTop();
        _options.setMarginTop(0.35f);
        _options.setSize(0.4f, 0.8f);
        _body.render();
    }

    protected void switchMusic() {
        if(Game.musicOn()) {
            Game.setMusicOff();
            _music_anchor.updateNested(new GuiString("MUSIC OFF"));
        } else {
            Game.setMusicOn();
            _music_anchor.updateNested(new GuiString("MUSIC ON"));
        }
        // The layout is rendered again so the swapped label is measured and placed.
        _body.render();
    }

    protected void switchSound() {
        if(Game.soundOn()) {
            Game.setSoundOff();
            _sound_anchor.updateNested(new GuiString("SOUND OFF"));
        } else {
            Game.setSoundOn();
            _sound_anchor.updateNested(new GuiString("SOUND ON"));
        }
        _body.render();
    }

    protected void goBack() {
        getNesterScenario().popScenario();
    }
}
