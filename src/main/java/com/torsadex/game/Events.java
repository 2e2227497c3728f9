/*
 * Sorts raw user input into two separate pieces of static state that the main loop reads. The
 * first is a pressed or released status, together with a copy taken at the last refresh, so that a
 * change between cycles can be seen. The second is a single event stage that moves from touch to
 * pressing to release and back to none, and the flash methods move it along as they read it. Every
 * value is static and shared, so there is no instance to create and no reset other than these
 * calls.
 */
package com.torsadex.game;

import com.torsadex.game.utils.XY;

/**
 * Esta clase es el primer nivel por el que pasan los eventos del
 * usuario. El tratamiento concreto del evento dependerá de la parte
 * del juego en el que el usuario esté.
 */
public final class Events {

	/**
	 * LISTENING and BLOCKED are values for _state, while PRESSED and RELEASED are values for
	 * _status; the two pairs reuse 1 and 2, so compare each field only with its own pair.
	 */
	static final int LISTENING = 1;
	static final int BLOCKED = 2;
	static final int PRESSED = 1;
	static final int RELEASED = 2;
	
	static final int EVENT_NONE = 0;
	static final int EVENT_ONTOUCH = 1;
	static final int EVENT_ONPRESSING = 3;
	static final int EVENT_ONRELEASE = 2;
	
	private static int _previous_status = RELEASED;
	private static int _status = RELEASED;
	private static XY _touched_xy = XY.nw();
	
	/**
	 * Inicialmente se escuchan los eventos.
	 */
	private static int _state = LISTENING;
	/**
	 * Set by any input call made while _state is BLOCKED; refresh clears it.
	 */
	private static boolean _activity_while_blocked = false;
	private static boolean _go_back_button = false;
	
	private static int _event_status = EVENT_NONE;
	
	
	public static void setGoBackPressed() {
		_go_back_button = true;
	}
	
	public static void setListening() {
		_state = LISTENING;
	}
	
	public static void setBlocked() {
		_state = BLOCKED;
	}
	
	private static void someActivity() {
		if (_state == BLOCKED) {
			_activity_while_blocked = true;
		}
	}
	
	public static void setPressed(float x,float y) {
		someActivity();
		_status = PRESSED;
		Game.log("setPressed("+x+","+y+")");
		setTouchCoordinates(x,y);
	}
	
	public static boolean isPressed() {
		return _status == PRESSED;
	}
	
	public static boolean wasPressed() {
		return _previous_status == PRESSED;
	}
	
	/**
	 * Call once per cycle, after reading isPressed and wasPressed: it reopens listening and copies
	 * the current status into the previous one.
	 */
	public static void refresh() {
		setListening();
		if (_activity_while_blocked) {
			_activity_while_blocked = false;
		} else {
			_previous_status = _status;
		}
		_previous_status = _status;
	}
	
	public static XY getTouchCoordinates() {
		return _touched_xy;
	}
	
	/**
	 * Mutates the one shared XY, so a reference obtained earlier from getTouchCoordinates sees the
	 * new values.
	 */
	public static void  setTouchCoordinates(float x, float y) {
		someActivity();
		_touched_xy.setX(x).setY(y);
	}
	
	public static void setReleased() {
		someActivity();
		_status = RELEASED;
	}
	
	/**
	 * A one-shot read: it returns true once for each setGoBackPressed call and clears the flag.
	 */
	public static boolean wasGoBackPressed() {
		boolean pressed = false;
		if (_go_back_button) {
			_go_back_button = false;
			pressed = true;
		}
		return pressed;
	}

	
	public static void setOnTouch(XY xy) {
		Game.log("setOnTouch("+xy+")");
		_event_status = EVENT_ONTOUCH;
		_touched_xy.set(xy);
	}
	
	public static void setOnRelease() {
		_event_status = EVENT_ONRELEASE;
	}
	
	public static void setOnPressing(XY xy) {
		_event_status = EVENT_ONPRESSING;
		_touched_xy.set(xy);
	}
	
	/**
	 * Returns true only on the first check after a touch and then moves to ONPRESSING, so a touch
	 * is reported once; flashOnPressing stays true until setOnRelease.
	 */
	public static boolean flashOnTouch() {
		boolean flashed = true;
		if (_event_status == EVENT_ONTOUCH) {
			_event_status = EVENT_ONPRESSING;
			Game.log("flashOnTouch!");
		} else {
			flashed = false;
		}
		return flashed;
	}
	
	/**
	 * Consumes the release by returning to EVENT_NONE, so a second call returns false.
	 */
	public static boolean flashOnRelease() {
		boolean flashed = false;
		if (_event_status == EVENT_ONRELEASE) {
			_event_status = EVENT_NONE;
			Game.log("flashOnRelease!");
			flashed = true;
		}
		return flashed;
	}
	
	public static boolean flashOnPressing() {
		return _event_status == EVENT_ONPRESSING;
	}
}
