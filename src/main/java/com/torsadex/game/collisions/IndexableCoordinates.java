/*
 * Holds an integer grid coordinate pair with value equality and a matching hash, and pools
 * instances on a static stack through nw and rm.
 */
package com.torsadex.game.collisions;

import com.torsadex.game.utils.XY;

import java.util.Stack;

public class IndexableCoordinates {
    
  private static Stack<IndexableCoordinates> _stack = new Stack<IndexableCoordinates>(); 
  
  private int _x_i, _y_i;
  
  public IndexableCoordinates(){ 
  }
 
  public IndexableCoordinates set(int x, int y){
    _x_i = x;
    _y_i = y;
    return this;
  }
  
  public int getX(){
    return _x_i;
  }
  
  public int getY(){
    return _y_i;
  }
  
  public XY getXY(){
    return XY.nw( _x_i, _y_i );
  }
  
  public boolean is(IndexableCoordinates qs){
    return ( ( _x_i == qs.getX() ) && ( _y_i == qs.getY() ) );
  }
 
  @Override
  public boolean equals(Object object){
    if ( object == this ) {
      return true;
    } else if ( ! ( object instanceof IndexableCoordinates ) ) {
      return false;
    } else {
      // Equal coordinates mean equal objects, consistent with hashCode.
      return is( (IndexableCoordinates) object );
    }
  }
  
  @Override
  public int hashCode(){
    // Cantor pairing of x and y; for example, (1,2) gives 3*4/2+2 = 8.
    return ( ( _x_i + _y_i ) * ( _x_i + _y_i + 1 ) / 2 ) + _y_i;
  }
  
  public static IndexableCoordinates nw(){
    // A reused instance is reset to (0,0) before it is handed out.
    return ( _stack.size() == 0 ) ? new IndexableCoordinates() : _stack.pop().set(0, 0);
  }
  
  public static IndexableCoordinates nw( int x, int y ){
    return nw().set(x, y);
  }
  
  public void rm(){
    _stack.push(this);
  }
  
  @Override
  public String toString(){
    return "("+_x_i+","+_y_i+")";
  }
  
}
