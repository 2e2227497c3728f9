/*
 * Submenu shown when saved games exist: restore the saved game into the shared Duel, start a new
 * one, or go back. It shares the background and the Duel with the main menu and each cycle
 * advances only the background and its options. Restoring reloads the games from the database and
 * copies the head record into the duel's session, the global WavePropagation speeds and the
 * standing wave's energy levels. Both start paths hand the duel to the nesting scenario through
 * setNestedScenario.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.Game;
import com.torsadex.game.controllers.GuiScenarioController;
import com.torsadex.game.gui.GuiAnchor;
import com.torsadex.game.gui.GuiBody;
import com.torsadex.game.gui.GuiList;
import com.torsadex.game.gui.GuiString;
import com.torsadex.game.persistence.Persistence;
import com.torsadex.game.persistence.sql.SQLRecord;
import com.torsadex.game.persistence.sql.SQLRecordCollection;
import com.torsadex.game.scenarios.MenuScenario;
import com.torsadex.negativeenergy.controllers.RestoreGameController;
import com.torsadex.negativeenergy.persistence.sql.NegativeSQL;
import com.torsadex.negativeenergy.waves.WavePropagation;

import javax.microedition.khronos.opengles.GL10;

public final class RestoreGameMenuScenario extends MenuScenario {
    protected GuiBody _body = new GuiBody();

    protected GuiList _options = new GuiList();

    private ScenarioBackground _background;

    protected Duel _duel;

    public RestoreGameMenuScenario(final ScenarioBackground background, Duel duel) {
        super();
        _background = background;
        _duel = duel;
    }

    @Override
    public void init() {
  	    _body.setPaddingLeft(0.01f);
  	    _body.setPaddingRight(0.01f);
        // The controller must exist before the anchors, which each take it as their
        // GuiScenarioController.
        _controller = new RestoreGameController(this);
        _options.add(
            new GuiAnchor(new GuiString("RESTORE GAME"), (GuiScenarioController) _controller) {
                @Override
                public boolean onTouch() {
                    restoreGame();
                    return true;
                }
            }).add(
                new GuiAnchor(new GuiString("NEW GAME"), (GuiScenarioController) _controller) {
                    @Override
                    public boolean onTouch() {
                        newGame();
                        return true;
                    }
            }).add(
                new GuiAnchor(new GuiString("GO BACK"), (GuiScenarioController) _controller) {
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

    @Override
    public void _nextCycle() {
        processEvents();
        _background.newCycle();
    }

    @Override
    public void _draw(GL10 gl) {
        _background.draw(gl);
        _body.draw(gl);
    }

    protected void goBack() {
        getNesterScenario().popScenario();
    }

    protected void restoreGame() {
        // The session is reset first, so anything the record does not set starts from reset values
        // instead of the previous game's.
        _duel.getSession().reset();
        Game.setGameStarted();
        NegativeSQL sql = (NegativeSQL) Persistence.sql;
        // Games are loaded again here, so the record read below comes from the database rather
        // than from the main menu's earlier load.
        sql.loadGames();
        SQLRecordCollection games_collection = sql.getGamesCollection();
        SQLRecord record;
        // A null or empty collection falls back to a plain init on the reset session, the same as
        // a new game.
        if(games_collection != null && games_collection.length() > 0) {
            record = games_collection.head();
            _duel.getSession().setScore(record.getInt("score"));
            _duel.getSession().setDifficulty(record.getInt("difficulty"));
            _duel.getSession().setLevel(record.getInt("level"));
            // Both the current and the previous speed get the saved c_speed, which is read as a
            // double and narrowed to float.
            WavePropagation.C_SPEED = (float) record.getDouble("c_speed");
            WavePropagation.C_PREVIOUS_SPEED = (float) record.getDouble("c_speed");
            // Energy levels and stored propagations are applied after init, onto the wave and duel
            // in the state init leaves them.
            _duel.init();
            _duel.getStandingWave().forceEnergyLevels(record.getInt("total_negative_energy"), record.getInt("total_positive_energy"));
            sql.injectPropagations(_duel);
        } else {
             _duel.init();
        }
        getNesterScenario().setNestedScenario(_duel);

    }

    /**
     * Unlike restoreGame, this does not call Game.setGameStarted and leaves the WavePropagation
     * speeds unchanged.
     */
    protected void newGame() {
        _duel.getSession().reset();
        _duel.init();
        getNesterScenario().setNestedScenario(_duel);
    }
}
