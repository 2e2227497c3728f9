/*
 * Keeps a short list of entities seen in recent collisions, matched by identity, each with the
 * time it was last seen.
 */
package com.torsadex.negativeenergy.collisions;

import com.torsadex.game.Entity;
import com.torsadex.game.Game;

import java.util.ArrayList;

/**
 * This class handle a shortlist of recent collisions between different entities.
 */
public class RecentCollisions
{
	protected ArrayList<RecentCollision>	_recent_collisions = new ArrayList<RecentCollision>();
	
	
	/**
	 * Returns false on the first sighting and records it; while the record lasts, later sightings
	 * refresh its time and return true.
	 */
	public boolean check(Entity e) {
		RecentCollision r_c = find(e);
		boolean was_recent;
		if (r_c != null) {
			r_c.updateTime();
			was_recent = true;
		}
		else {
			RecentCollision new_collision = new RecentCollision(e);
			_recent_collisions.add(new_collision);
			was_recent = false;
		}
		return was_recent;
	}
	
	protected RecentCollision find(Entity e) {
		for (RecentCollision r_c: _recent_collisions) {
			if (r_c.is(e)) {
				return r_c;
			}
		}
		return null;
	}

	public void cleanOlders() {
		// Expired records are collected first and removed afterwards, because removing while
		// iterating the list would throw ConcurrentModificationException.
		ArrayList<RecentCollision> older_ones = new ArrayList<RecentCollision>();
		for (RecentCollision r_c: _recent_collisions) {
			if (r_c.isOver()) {
				older_ones.add(r_c);
			}
		}
		for (RecentCollision r_c: older_ones) {
			_recent_collisions.remove(r_c);
		}
	}
	
	public void debug() {
		Game.log("RecentCollisions::cleanOlders()._recent_collisions.size()=" + _recent_collisions.size());
		for (RecentCollision r_c: _recent_collisions) {
			Game.log("TimeRemaining: "+ r_c.timeRemaining());
		}
	}
	
}
