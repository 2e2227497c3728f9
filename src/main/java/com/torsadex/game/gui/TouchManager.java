package com.torsadex.game.gui;

import android.view.MotionEvent;
import android.view.View;

import com.torsadex.game.Events;
import com.torsadex.game.Game;
import com.torsadex.game.utils.XY;

/**
 * The {@link TouchManager} class helps to handle touch events. In particular, it transforms
 * the real pixel coordinates into relative ones ({@link XY} objects).
 * In addition, it is responsible for setting the reaction to every event (that is, triggers
 * the appropriate event).
 */
public final class TouchManager implements View.OnTouchListener {
    /**
     * Single instance reused by every call to transformCoordinates, so each returned XY is
     * overwritten by the next touch event. Callers must copy it if they keep it.
     */
    private XY _aux_xy0 = XY.nw();

    /**
     * Transforms the real coordinates.
     * @param x (float) The x-coordinate in pixels.
     * @param y (float) The y-coordinate in pixels.
     * @return {@link XY} instance with the coordinates in relative coordinates.
     */
    private XY transformCoordinates(float x, float y) {
        // Both axes are divided by the screen height. On a 1920x1080 screen, a touch at (960, 270)
        // gives y = 1080 - 270 = 810, then (0.889, 0.75). y spans 0..1 and x spans
        // 0..width/height.
        XY current_screen_dimensions_in_pixels = Game.getScreenDimensionInPixels();
        y = current_screen_dimensions_in_pixels.getY() - y; //Game works with inverted y-axis
        x = x / current_screen_dimensions_in_pixels.getY(); //Square ratio for game objects based upon y-axis
        y = y / current_screen_dimensions_in_pixels.getY(); //Square ratio for game objects based upon y-axis
        return _aux_xy0.set(x, y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only pointer 0 is read. Secondary-finger actions carry other action codes and match none
        // of these branches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) { //One finger down
            Game.log("Touch down");
            XY current_coor = transformCoordinates(event.getX(0), event.getY(0));
            Events.setPressed(current_coor.getX(), current_coor.getY());
            Events.setOnTouch(current_coor);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) { //One finger up (there may be more still touching the screen), or the gesture cancelled
            Game.log("Touch up");
            Events.setReleased();
            Events.setOnRelease();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) { //Pointers a moving
            XY current_coor = transformCoordinates(event.getX(0), event.getY(0));
            Events.setTouchCoordinates(current_coor.getX(), current_coor.getY());
            Events.setOnPressing(current_coor);
        }
        // Returning true consumes ACTION_DOWN, which Android requires for the following MOVE and
        // UP events to reach this listener.
        return true;
    }


}
