/*
 * An XY point that also lists the segments attached to it, pooled on its own static stack through
 * obtain and rm.
 */
package com.torsadex.game.collisions;

import com.torsadex.game.utils.XY;

import java.util.ArrayList;
import java.util.Stack;

public class eXY extends XY { 
  
  private static Stack<eXY> _stack = new Stack<eXY>();

  protected ArrayList<SegmentFrontier> _segments = new ArrayList<SegmentFrontier>();

  /**
   * Hides XY.nw so the pool is used but returns the XY type; call obtain to get an eXY.
   */
  public static XY nw(){
    return obtain();
  }
  
  public eXY add( SegmentFrontier segment ){
    // There is no duplicate check, so one segment can be listed twice.
    _segments.add(segment);
    return this;
  }
  
  public static eXY obtain() {
    eXY exy;
    if (_stack.size() == 0) {
      exy = new eXY();
    } else {
      exy = _stack.pop();
      // A reused instance is reset to the origin, with no segments.
      exy.set( 0.0f, 0.0f );
      exy._segments.clear();
    }
    return exy;
  }
  
  @Override
  public void rm() {
    _stack.push(this);
  }
}
