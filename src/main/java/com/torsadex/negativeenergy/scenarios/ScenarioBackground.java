/*
 * Full-window starfield sprite that slowly drifts in a circle and grows and shrinks over time. Its
 * rectangle is a pure function of Game.getTime(), recomputed on construction, in initialState and
 * on each cycleTask, so every scenario that shares one instance shows the same frame for the same
 * time.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.Game;
import com.torsadex.game.gui.Sprite;
import com.torsadex.game.gui.WindowSprite;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.R;

public final class ScenarioBackground extends WindowSprite {
    private XY _xy0;

    private float _width_0 = 1.44f;
    private float _height_0 = 1.44f;

    private double _size_delta = 0.2d;
    private double _radius = 0.05d;
    private double _omega = 0.000025d;

    public ScenarioBackground() {
        super(new Sprite() {
            @Override
            protected int getImageId() {
                return R.drawable.stars_0;
            }

            @Override
            protected int size() {
                return 1024;
            }
        });
        initialState();
    }

    @Override
    public boolean cycleTask() {
        moveBackground();
        return true;
    }

    @Override
    public void initialState() {
        super.initialState();
        setHerzs(25);
        moveBackground();
    }

    private void moveBackground() {
        double x;
        double y;
        double x_f;
        double y_f;

        double t = Game.getTime();
        // proportion swings between 1.15 and 1.55 at 3.3 times the drift rate; d_x and d_y each
        // stay in [-0.1, 0] and trace a circle of radius 0.05. At t=0: proportion 1.35, d_x =
        // -0.05, d_y = 0.
        double proportion = 1.35d + _size_delta*Math.sin(3.3d*_omega*t);
        double d_x = _radius*(-1d + Math.sin(_omega*t));
        double d_y = _radius*(-1d + Math.cos(_omega*t));

        // The anchor is fixed from the width seen on the first call, so later width changes do not
        // move it.
        if(_xy0 == null)
            _xy0 = XY.nw(0f, Game.getCurrentWidth()*1.85f);

        x = _xy0.getX()+d_x;
        y = _xy0.getY()-d_y;

        // The far corner is the 1.44 base size scaled by proportion, with y running downward from
        // the anchor.
        x_f = x + _width_0 *proportion;
        y_f = y - _height_0 *proportion;

        setPosition((float)x, (float)y, (float)x_f, (float)y_f);
    }
}
