/*
 * Builds the game's top menu, a list of five touch entries that either open a nested scenario
 * (story, credits, sound settings, the duel or a restore-game menu) or end the process. A single
 * ScenarioBackground is created here and passed by reference to every sub-scenario, so they all
 * advance and draw the same starfield. init must run before any cycle or draw, because it creates
 * the controller, the options and the standing wave that _nextCycle and _draw use. Each cycle
 * handles events first and then advances the background, the wave and the title; drawing paints
 * them in the order background, wave, menu body, title.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.Game;
import com.torsadex.game.controllers.GuiScenarioController;
import com.torsadex.game.gui.GuiAnchor;
import com.torsadex.game.gui.GuiBody;
import com.torsadex.game.gui.GuiList;
import com.torsadex.game.gui.GuiString;
import com.torsadex.game.persistence.Persistence;
import com.torsadex.game.scenarios.MenuScenario;
import com.torsadex.game.sound.Music;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.controllers.MainMenuController;
import com.torsadex.negativeenergy.gui.NegativeLetter;
import com.torsadex.negativeenergy.persistence.sql.NegativeSQL;
import com.torsadex.negativeenergy.waves.StandingWave;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuScenario extends MenuScenario {
    /**
     * Built on the first PLAY NOW touch that finds saved games, then reused on every later visit.
     */
    private RestoreGameMenuScenario _restore_game_scenario;

    private StandingWave _standing_wave;

    protected GuiBody _body = new GuiBody();

    protected GuiList _options = new GuiList();

    private ScenarioBackground _background;

    private StoryScenario _story_scenario;

    private CreditsScenario _credits_scenario;

    private SoundScenario _sound_scenario;

    private Duel _duel;

    private GameTitle _title;

    /**
     * The sub-scenarios are only constructed here; their init calls happen in this class's init.
     */
    public MainMenuScenario() {
        super();
        _background = new ScenarioBackground();
        _story_scenario = new StoryScenario(_background);
        _credits_scenario = new CreditsScenario(_background);
        _sound_scenario = new SoundScenario(_background);
        _duel = new Duel();
        _title = new GameTitle();
    }

    public ScenarioBackground getScenarioBackground() {
        return _background;
    }

    @Override
    public void init() {
  	    _body.setPaddingLeft(0.01f);
  	    _body.setPaddingRight(0.01f);
        // The controller has to exist before the anchors are built, because each anchor is handed
        // it as its GuiScenarioController.
        _controller = new MainMenuController(this);
  	    _options.add(
  	        new GuiAnchor(new GuiString("PLAY NOW!"), (GuiScenarioController)_controller) {
                @Override
                public boolean onTouch() {
                    jump2Game();
                    return true;
                }
        }).add(
            new GuiAnchor(new GuiString("THE STORY"), (GuiScenarioController)_controller) {
                @Override
                public boolean onTouch() {
                    jump2Story();
                    return true;
                }
        }).add(
            new GuiAnchor(new GuiString("CREDITS"), (GuiScenarioController)_controller) {
                @Override
                public boolean onTouch() {
                    jump2Credits();
                    return true;
                }
        }).add(
            new GuiAnchor(new GuiString("SOUND"), (GuiScenarioController)_controller) {
                @Override
                public boolean onTouch() {
                    jump2SoundMenu();
                    return true;
                }
        }).add(
            new GuiAnchor(new GuiString("EXIT"), (GuiScenarioController)_controller) {
                @Override
                public boolean onTouch() {
                    leaveGame();
                    return true;
                }
        });

        _body.add(_options);
        _options.centerHorizontal();
        _options.absoluteTop();
        _options.setMarginTop(0.35f);
        _options.setSize(0.4f, 0.8f);
        // render runs after every option and layout setting is in place.
        _body.render();
        _story_scenario.init();
        _credits_scenario.init();
        _sound_scenario.init();
        initStandingWave();
        // A failed start is only logged, and the menu keeps running without music.
        if (!Music.play())
            Game.log("ERRoR::Music not loaded??? :S");
    }

    /**
     * Frees the title, the background and the letter sprite, then ends the JVM with status 1, so
     * nothing after System.exit runs.
     */
    public void leaveGame() {
        _title.destroy();
        _background.destroy();
        NegativeLetter.destroySprite();
        System.exit(1);
    }

    public void jump2Story() {
        setNestedScenario(_story_scenario);
    }

    public void jump2SoundMenu() {
        setNestedScenario(_sound_scenario);
    }

    /**
     * The database is read only when Game reports no saved games, and a successful load notifies
     * Game so that the second check sees them. With saved games the player picks restore or new
     * game; without them the duel is initialised and opened directly. The duel receives the shared
     * background on either path.
     */
    public void jump2Game() {
        _duel.setScenarioBackground(_background);
        if(!Game.hasSavedGames()) {
            NegativeSQL sql = (NegativeSQL) Persistence.sql;
            if(sql.loadGames())
                Game.notifySavedGames();
        }
        if(Game.hasSavedGames()) {
            if(_restore_game_scenario == null) {
                _restore_game_scenario = new RestoreGameMenuScenario(_background, _duel);
                _restore_game_scenario.init();
            }
            setNestedScenario(_restore_game_scenario);
        } else {
            _duel.init();
            setNestedScenario(_duel);
        }
    }

    public void jump2Credits() {
        setNestedScenario(_credits_scenario);
    }

    @Override
    public void _nextCycle() {
        // Touch events are handled before this frame's animation step.
        processEvents();
        _background.newCycle();
        _standing_wave.newCycle();
        _standing_wave.calculateOnScreen();
        _title.newCycle();
    }

    @Override
    public void _draw(GL10 gl) {
        _background.draw(gl);
        _standing_wave.draw(gl);
        _body.draw(gl);
        _title.draw(gl);
    }

    private void initStandingWave() {
        _standing_wave = new StandingWave();
        _standing_wave.initialState();

        // Dividing by the larger side makes that side 1; for a 1280x720 screen y becomes 0.5625,
        // giving a radius of 0.5625*0.015 = 0.0084375.
        XY size = Game.getScreenDimension();
        size.division(size.maximum());
        float vertex_y_radius = size.getY()*0.015f;

        float margin_x = 0.25f;
        float x0 = -margin_x;
        float x1 = Game.getCurrentWidth()+margin_x;
        float x_m = Game.getCurrentWidth()/2f;
        // Both halves of the vertices cover the full span from x0 to x1, so each step is the span
        // divided by half the vertex count.
        float dx = 2f*(x1-x0)/StandingWave.TOTAL_VERTICES;

        // The visible line sits at 81.5% of the height, and the hidden one 5 units past the bottom
        // edge.
        float y0 = Game.getCurrentHeight()*0.815f;
        float y1 = Game.getCurrentHeight()+5f;
        int i;
        // the first half of the vertices lies on the visible line, the second half below the screen
        for(i = 0; i<StandingWave.TOTAL_VERTICES; i++) {
            // The split is fixed at index 600. In the second half the x term is x0+(601-i)*dx:
            // i=600 gives x0+dx, i=601 gives x0, and later indices step further left.
            if(i < 600)
                _standing_wave.initialVertex2Screen(i, x0+i*dx, y0, dx, vertex_y_radius, Game.PI2);
            else
                _standing_wave.initialVertex2Screen(i, x0+(1-i+600)*dx, y1, dx, vertex_y_radius, Game.PI2);
        }
        // left of the middle is negative, right of it positive
        for(i = 0; i<StandingWave.TOTAL_VERTICES; i++) {
            // The test uses x0+i*dx for every index, including the second half, so in effect
            // vertex i is negative while i*dx < x_m - x0.
            if(x0 + i*dx < x_m)
                _standing_wave.getVertex(i).setAsNegative();
            else
                _standing_wave.getVertex(i).setAsPositive();
        }
    }
}
