/*
 * Callbacks an entity receives for first, continuing and ending contacts; onCollision returning
 * false rejects a contact.
 */
package com.torsadex.game.collisions;

public interface Collisionable {
  
  public boolean onCollision(CollisionPair pair);
  public void goingOnCollisioning(CollisionPair pair);
  public void onCollisionEnding( EntityFrontier e_f );
  public void checkCollisionEnding();
 
}
