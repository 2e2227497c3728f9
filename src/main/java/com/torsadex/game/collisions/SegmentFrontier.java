/*
 * One straight edge of an entity frontier, running between two points. It keeps the list of the
 * field's collision areas that the edge lies in, re-registering through the field when that list
 * changes. It tests crossings against another edge with a parametric line intersection that uses
 * per-instance scratch vectors.
 */
package com.torsadex.game.collisions;

import com.torsadex.game.utils.XY;

import java.util.ArrayList;

public final class SegmentFrontier {
  
  private EntityFrontier _frontier;
  
  private eXY _point0, _point1;
  
  private ArrayList<CollisionArea> _areas = new ArrayList<CollisionArea>();
  private ArrayList<CollisionArea> _aux_areas = new ArrayList<CollisionArea>();

  //XY aux objects for colition
  private XY _aux_dxy0 = XY.nw(), _aux_dxy1 = XY.nw();
  
  protected SegmentFrontier( EntityFrontier frontier, eXY xy0, eXY xy1 ){
    _frontier = frontier;
    _point0 = xy0;
    _point1 = xy1;
  }
  
  public EntityFrontier getFrontier(){
    return _frontier;
  }
  
  public eXY getPoint0(){
    return _point0;
  }
  
  public eXY getPoint1(){
    return _point1;
  }
  
  public CollisionField getCollitionField(){
    return getFrontier().getCollitionField();
  }
  
  public static SegmentFrontier nw( EntityFrontier frontier, eXY xy0, eXY xy1 ){
    return new SegmentFrontier( frontier, xy0, xy1 );
  }
  
  public static boolean collition( SegmentFrontier s0, SegmentFrontier s1 ){
    
    return false;
  }
  
  public boolean updateAreas(){
    return updateAreas(false);
  }
  
  public void killYourSelf() {
    for ( CollisionArea area : _areas ){
      area.unset( _frontier, this );
    }
    _aux_dxy0.rm();
    _aux_dxy1.rm();
  }
  
  public boolean updateAreas( boolean force ){
    boolean updated = false;
    CollisionField field = getCollitionField();
    ArrayList<CollisionArea> areas = field.areasFrom2(_point0, _point1, _aux_areas);
    
    // A null result from areasFrom2 means no areas: the segment leaves every area it was in and
    // reports false.
    if (areas == null) {
      for (CollisionArea area : _areas) {
        area.unset(_frontier, this);
      }
      _areas.clear();
      return updated;
    } else if (_areas.size() == 0 || areas.size() == 0 || ! (areas.get(0) == _areas.get(0) && areas.get(areas.size()-1) == _areas.get(_areas.size()-1))) {
      for (CollisionArea area : _areas) {
        area.unset(_frontier, this);
      }
      _areas.clear();
      for (CollisionArea area : areas) {
        _areas.add(field.set(_frontier, this, area, force));
      }
      if (_areas.size() > 0) {
        updated = true;
      }
      return updated;
    }
    // Reached only when both lists are non-empty with the same ends, so this path returns true.
    if (_areas.size() > 0) {
      updated = true;
    }
    return updated;
  }
  
  public boolean collitionWith( SegmentFrontier e_s, XY xy ){
    return collition( _point0, _point1, e_s.getPoint0(), e_s.getPoint1(), xy );
  }
  
  public boolean collition( XY start0, XY end0, XY start1, XY end1, XY collision_point ){
    // segment-segment intersection: t0 and t1 are the parameters of the
    // intersection point along each segment
    
    _aux_dxy0.set(end0).substraction(start0);
    float x0 = start0.getX();
    float y0 = start0.getY();
    float dx0 = _aux_dxy0.getX();
    float dy0 = _aux_dxy0.getY();

    _aux_dxy1.set(end1).substraction(start1);
    float x1 = start1.getX();
    float y1 = start1.getY();
    float dx1 = _aux_dxy1.getX();
    float dy1 = _aux_dxy1.getY();
    
    // sub0 equals -sub1, the cross product of the two directions. Example: (0,0)-(2,0) against
    // (1,-1)-(1,1) gives t1 = 2/4 and t0 = -2/-4, both 0.5, so the point is (1,0).
    float sup1 = ((x1 - x0) * dy0) - ((y1 - y0) * dx0);
    float sub1 = (dx0 * dy1) - (dx1 * dy0);
    
    float sup0 = ((y1 - y0) * dx1) - ((x1 - x0) * dy1);
    float sub0 = (dx1 * dy0) - (dx0 * dy1);
    
    float t1 = sup1 / sub1;
    float t0 = sup0 / sub0;
    
    // Both ends are inclusive, so touching counts. With parallel or collinear edges the
    // denominator is zero, the parameter is infinite or NaN, and a comparison fails, so no hit is
    // reported.
    boolean hit = (0.0f <= t0) && (t0 <= 1.0f) && (0.0f <= t1) && (t1 <= 1.0f);
    
    if (hit) {
      // collision_point is written only on a hit.
      collision_point.set(start0).addition(dx0 * t0, dy0 * t0);
    }
    
    return hit;
  }
  
  
}
