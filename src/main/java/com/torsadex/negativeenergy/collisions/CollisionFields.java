package com.torsadex.negativeenergy.collisions;

import com.torsadex.game.collisions.CollisionField;

/**
 * Both fields always receive the same size and limits.
 */
public final class CollisionFields {
	
	/**
	 * Collision field to derive energy from walls.
	 */
	public static final CollisionField		EnergyField = new CollisionField();
	
	/**
	 * This is the collision Field to interact between the entities.
	 */
	public static final CollisionField		InteractionField = new CollisionField();
	
	
	public static void setProportionalSize2Y(float proportion) {
		EnergyField.setProportionalSize2Y(proportion);
		InteractionField.setProportionalSize2Y(proportion);
	}
	public static void setLimits(float x0, float y0, float x1, float y1) {
		EnergyField.setLimits(x0, y0, x1, y1);
		InteractionField.setLimits(x0, y0, x1, y1);
	}
	/**
	 * Only InteractionField is moved here.
	 */
	public static void move() {
		InteractionField.move();
	}
	
	public static void clear() {
		InteractionField.clear();
		EnergyField.clear();
	}

}
