/*
 * Base for an entity's collision outline, made of segments that subclasses build. It tests
 * crossings against another frontier segment by segment and keeps each segment's area registration
 * current. It also tracks contacts across steps: notifyCollision is called for each contact during
 * a step, then checkCollisionEnding once, which reports contacts that were not seen again.
 */
package com.torsadex.game.collisions;

import com.torsadex.game.Entity;
import com.torsadex.game.Game;

import java.util.ArrayList;

public abstract class EntityFrontier {
  
  protected CollisionField _collition_field;
  
  protected Entity _entity;
  
  protected SegmentFrontier[] _segments;
  
  /**
   * _known_collisions holds frontiers in contact as of the last ending check; _new_collisions
   * collects those reported since. The two lists are swapped, not copied.
   */
  protected ArrayList<EntityFrontier> _known_collisions = new ArrayList<EntityFrontier>();
  protected ArrayList<EntityFrontier> _new_collisions = new ArrayList<EntityFrontier>();
  
  public EntityFrontier(Entity entity, CollisionField field){
    _entity = entity;
    _collition_field = field;
  }
  
  public Entity getEntity(){
    return _entity;
  }
  
  public CollisionField getCollitionField(){
    return _collition_field;
  }
  
  public SegmentFrontier[] getSegments(){
    return _segments;
  }
  
  public final boolean notifyCollision( CollisionPair pair ) { 
    EntityFrontier other_frontier = pair.getTheOtherFrontier(this);
    
    if (_known_collisions.indexOf(other_frontier) == -1) {
      // A first contact that onCollision rejects is recorded in neither list, so the same contact
      // counts as new again next time.
      if (((Collisionable)_entity).onCollision(pair) == false) {
        return false;
      }
      _known_collisions.add(other_frontier);
    } else {
      ((Collisionable)_entity).goingOnCollisioning(pair);
    }
    
    if (_new_collisions.indexOf(other_frontier) == -1) {
      _new_collisions.add(other_frontier);
    }
    
    return true;
  }
  
  public final void checkCollisionEnding() {
    for ( EntityFrontier e_f : _known_collisions ) { 
      if (_new_collisions.indexOf(e_f) == -1) {
        Game.log("Collision end!!!="+e_f);
        ((Collisionable)_entity).onCollisionEnding(e_f);
      }
    }
    
    // Example: known {A,B} and new {B} give onCollisionEnding(A); known then becomes {B}, and the
    // old list is cleared for reuse.
    ArrayList<EntityFrontier> aux = _known_collisions;
    _known_collisions = _new_collisions;
    _new_collisions = aux;
    
    _new_collisions.clear();
  }
  
  protected abstract void createSegments();
  
  public void killYourSelf() {
    for (SegmentFrontier segment : _segments) {
      if (segment != null) {
        segment.killYourSelf();
      }
    }
  }
  
  protected boolean updateAreas( boolean force ){
    Game.log("EntityFrontier::updateAreas( force="+force+" )::_segments="+_segments.length);
    boolean b = false;
    // Every segment is updated even after one reports true, since b is set rather than returned.
    for ( SegmentFrontier segment : _segments ){
      Game.log("EntityFrontier::updateAreas::_segments="+segment);
      if ( segment != null && segment.updateAreas(force) ){
        b = true;
      }
    }
    Game.log("EntityFrontier::updateAreas::Done::b="+b);
    return b;
  }
  
  
  protected abstract void updateSegmentsCoordinates(); 
  
  public boolean collitionWith( EntityFrontier e_f, CollisionPair pair ){
    if ( ! shouldAvoidCollisionWith( e_f ) ){
      for (SegmentFrontier x : _segments) {
        if (x == null) { continue; }
        for (SegmentFrontier y : e_f._segments) {
          if ( y == null ) { continue; }
          // The first crossing pair of segments wins, and its point is written into the pair's
          // collision point.
          if ( x.collitionWith(y, pair.getCollisionPoint() ) ){
            return true;
          }
        } 
      } 
    }
    return false;
  }
 
  public boolean shouldAvoidCollisionWith(EntityFrontier frontier){
    return false;
  }
}
