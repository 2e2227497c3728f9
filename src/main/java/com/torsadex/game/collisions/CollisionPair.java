/*
 * Records one contact between two entity frontiers: the field, both frontiers, their entities and
 * the contact point. notifyCollision relays the pair to the first frontier, then to the second if
 * the first accepts and dontNotifySecond was not called. The is methods compare entities by
 * identity.
 */
package com.torsadex.game.collisions;

import com.torsadex.game.Entity;
import com.torsadex.game.utils.XY;

import java.util.Stack;

public final class CollisionPair { 
  
  private static Stack<CollisionPair> _stack = new Stack<CollisionPair>();

  protected CollisionField _field;
  
  protected XY            _collision_point = XY.nw();
   
  protected Entity        _e0, _e1;
  protected EntityFrontier _f0, _f1;

  protected boolean       _notify_second_entity = true;
  
  public CollisionPair(){
  }
 
  public CollisionPair(CollisionField field, EntityFrontier f0, EntityFrontier f1, XY collision_point){
    _field = field;
    
    _e0 = f0.getEntity();
    _e1 = f1.getEntity();
    
    _f0 = f0;
    _f1 = f1;
    
    _collision_point.set( collision_point );
  }
  
  public CollisionField getField(){ 
    return _field; 
  }
  
  public Entity getFirstEntity(){ 
    return _e0; 
  } 
  
  public Entity getSecondEntity(){ 
    return _e1; 
  } 
  
  public XY getCollisionPoint(){
    return _collision_point;
  }
  
  /**
   * Identity test; an argument that matches neither entity yields the first entity.
   */
  public Entity getTheOtherEntity(Entity e){
    return ( (_e0 == e) ? _e1 : _e0 );
  }
  
  public EntityFrontier getTheOtherFrontier(EntityFrontier f){
    return ( (_f0 == f) ? _f1 : _f0 );
  }
  
  public boolean firstIsCollisionable(){
    return ( _e0 instanceof Collisionable );
  }
  
  public boolean secondIsCollisionable(){
    return ( _e1 instanceof Collisionable );
  }
  
  public void notifyCollision(){
    // The && chain short-circuits: the second frontier hears of the pair only after the first
    // entity is Collisionable and its frontier's notifyCollision returns true.
    if ( firstIsCollisionable() && (_f0.notifyCollision(this) && mustNotifySecond()) )
      _f1.notifyCollision(this);
  }
  
  public void dontNotifySecond(){
    _notify_second_entity = false;
  }
  
  public boolean mustNotifySecond(){
    return _notify_second_entity;
  }
  
  public boolean is(EntityFrontier e0, EntityFrontier e1){
    return ( (_e0 == e0.getEntity()) && (_e1 == e1.getEntity()) );
  }
  
  /**
   * Order matters: (A,B) does not match (B,A); isSomeHow checks both orders.
   */
  public boolean is(CollisionPair pair){
    return ( (_e0 == pair._e0) && (_e1 == pair._e1) );
  }
  
  public boolean isSomeHow(EntityFrontier e0, EntityFrontier e1){
    return ( is(e0,e1) || is(e1,e0) );
  }
  
}
