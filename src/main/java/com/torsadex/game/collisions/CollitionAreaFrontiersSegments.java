/*
 * Pairs one entity frontier with a list of its segments that holds each segment at most once, and
 * pools instances on a static stack. nw reuses a popped instance by rebinding its frontier, and rm
 * pushes an instance back onto the stack.
 */
package com.torsadex.game.collisions;

import java.util.ArrayList;
import java.util.Stack;

public final class CollitionAreaFrontiersSegments {
  
  private static Stack<CollitionAreaFrontiersSegments> _stack = new Stack<CollitionAreaFrontiersSegments>();
  
  private EntityFrontier _frontier;
  
  private ArrayList<SegmentFrontier> _segments = new ArrayList<SegmentFrontier>();
  
 
  private CollitionAreaFrontiersSegments(EntityFrontier frontier){
    _frontier = frontier;
  }
  
  private CollitionAreaFrontiersSegments set(EntityFrontier frontier){
    _frontier = frontier;
    return this;
  }
  
  public EntityFrontier getFrontier(){
    return _frontier;
  }
  
  public boolean is( EntityFrontier frontier ){
    return (_frontier == frontier);
  }
  
  public void add( SegmentFrontier segment ){
    // indexOf compares with equals, which SegmentFrontier does not override, so this is an
    // identity check and the same segment object is stored once.
    if (_segments.indexOf(segment) == -1) {
      _segments.add(segment);
    }
  }
  
  public void unset( SegmentFrontier segment ){
    // Removes one occurrence; an absent segment leaves the list unchanged.
    _segments.remove(segment);
  }
  
  public int size(){
    return _segments.size();
  }
  
  public static CollitionAreaFrontiersSegments nw( EntityFrontier frontier ){
    return ( (_stack.size() == 0) ? new CollitionAreaFrontiersSegments(frontier) : _stack.pop().set(frontier) );
  }
  
  public void rm(){
    _stack.push( this );
  }
}
