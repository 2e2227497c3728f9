/*
 * Logs the interval between successive timing() calls under a label; the first call only records
 * the start time, and each later call logs dt and moves the reference forward.
 */
package com.torsadex.game.utils;

import com.torsadex.game.Game;

public class Timing {
	protected long _last_checked_time = -1;
	
	public void timing(String issue) {
		if(_last_checked_time==-1) {
			_last_checked_time = Game.getTime();
			Game.log( "timing::" + issue + "::start!");
		} else {
			long time_now = Game.getTime();
			Game.log("timing::" + issue + "::dt=" + ( time_now - _last_checked_time));
			_last_checked_time = time_now;
		}
	}
	
	public long getDelta() {
		return Game.getTime() - _last_checked_time;
	}
}
