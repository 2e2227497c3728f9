/*
 * Remembers one entity and the time of its latest collision, measured against EXPIRATION_TIME on
 * Game's clock.
 */
package com.torsadex.negativeenergy.collisions;

import com.torsadex.game.Entity;
import com.torsadex.game.Game;

public class RecentCollision
{

	public static int	EXPIRATION_TIME = 3000;//3 seconds
	public Entity		_entity;
	public long			_t0;
	
	public RecentCollision(Entity e) {
		_entity = e;
		_t0 = Game.getTime();
	}
	
	public boolean is(Entity e) {
		return _entity == e;
	}
	
	public void updateTime() {
		_t0 = Game.getTime();
	}
	
	public boolean isOver() {
		// Strict comparison: the record expires only once more than EXPIRATION_TIME has passed.
		return (_t0 + EXPIRATION_TIME) < Game.getTime();
	}
	public long timeRemaining() {
		return Game.getTime() - _t0;
	}
	
}
