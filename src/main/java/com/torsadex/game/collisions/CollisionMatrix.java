/*
 * A grid of CollisionArea cells indexed by integer coordinates inside the window [_x0,_x1) by
 * [_y0,_y1). Cells are created lazily by getArea through the CollisionArea pool. setSize must run
 * before any other method, because _M_areas is null until then.
 */
package com.torsadex.game.collisions;

import com.torsadex.game.Game;

public class CollisionMatrix {
	
	private CollisionArea[][] _M_areas;
	private int _x0, _x1, _y0, _y1;
	
	/**
	 * The window keeps its current origin and gets the new width and height. Any existing cells
	 * are lost when the array is replaced.
	 */
	public void setSize( int width, int height ) {
		Game.log( "CollitionMatrix::set( " + width + ", " + height + " )" );
		_M_areas = new CollisionArea [ width ][ height ] ;
		_x1 = _x0 + width;
		_y1 = _y0 + height;
		setTranslation( _x0, _y0 );
		debug();
	}
	
	public void setProportionalSize( int width, float proportion ) {
		
		Game.log( "CollitionMatrix::setProportionalSize::width=" + width + ", proportion=" + proportion );
		// Height is rounded up, for example width 40 with proportion 0.61 gives 40 * 0.61 = 24.4,
		// so the height is 25.
		int height = (int) Math.ceil( width * proportion );
		setSize( width, height );
	}
	
	/**
	 * This moves the window and keeps its size. For example, with _x0=0 and _x1=40,
	 * setTranslation(5, y) gives _x0=5 and _x1=45.
	 */
	public void setTranslation( int x, int y ) {
		_x1 -= _x0;
		_y1 -= _y0;
		
		_x0 = x;
		_y0 = y;
		
		_x1 += _x0;
		_y1 += _y0;
	}
	
	public CollisionArea getArea ( IndexableCoordinates qs ) {
		return getArea ( qs.getX(), qs.getY() );
	}
	
	public CollisionArea getArea ( int x, int y ) {
		if( ! allowedArea( x, y ) ) {
			Game.log( "CollitionMatrix::notAllowedArea on " + x + "," + y );
			debug();
			return null;
		}
		
		// World coordinates are shifted to array indices, so with _x0=5, x=7 maps to column 2.
		x -= _x0;
		y -= _y0;
		
		CollisionArea area;
		
		if( _M_areas[x][y] == null ) {
			area = CollisionArea.nw( IndexableCoordinates.nw( x, y ) );
			_M_areas[x][y] = area;
		}else{
			area = _M_areas[x][y];
		}
		
		return area;
	}
	
	private boolean allowedArea( int x, int y ){
		return(
				_x0 <= x && x < _x1 &&
				_y0 <= y && y < _y1
		);
	}
	
	public int size () {
		int total_areas = 0;
		
		for( int i = 0; i < _x1 - _x0; i ++ ) {
			for( int j = 0; j < _y1 - _y0; j ++ ) {
				CollisionArea area_ij = _M_areas[i][j];
				if( area_ij != null ) total_areas++;
			}
		}
		
		return total_areas;
	}
	
	public void clear() {
		for( int i = 0; i < _x1 - _x0; i ++ ) {
			for( int j = 0; j < _y1 - _y0; j ++ ) {
				if( _M_areas[i][j] == null ) continue;
					_M_areas[i][j].clear();
			}
		}
	}
	
	/**
	 * The two totals are packed into a coordinate pair: x holds the frontier count and y holds the
	 * segment count.
	 */
	public IndexableCoordinates population() {
		int total_frontiers = 0;
		int total_segments = 0;
		
		for( int i = 0; i < _x1 - _x0; i ++ ) {
			for( int j = 0; j < _y1 - _y0; j ++ ) {
				CollisionArea area_ij = _M_areas[i][j];
				if( area_ij != null ) {
					total_frontiers += area_ij.totalFrontiers();
					total_segments += area_ij.size();
				}
			}
		}
		
		return IndexableCoordinates.nw( total_frontiers, total_segments );
	}
	
	/**
	 * Unlike clear, which empties the areas but keeps them, this drops every reference, so the
	 * next getArea on a cell fetches a new area through CollisionArea.nw.
	 */
	public void cleanUp(){
		for( int i = 0; i < _x1 - _x0; i ++ ) {
			for( int j = 0; j < _y1 - _y0; j ++ ) {
				_M_areas[i][j] = null;
			}
		}
	}
	
	public void debug () {
		Game.log( "CollitionMatrix::debug::limits:");
		Game.log( "[" + _x0 + "," + _y1 + "]" + "[" + _x1 + "," + _y1 + "]");
		Game.log( "[" + _x0 + "," + _y0 + "]" + "[" + _x1 + "," + _y0 + "]");
	}
	
	/**
	 * Each logged line is one x column and lists [frontiers,segments] for each y, with [0,0] for
	 * cells not yet created.
	 */
	public void debugMatrix() {
		for( int i = 0; i < _x1 - _x0; i ++ ) {
			String str = "";
			for( int j = 0; j < _y1 - _y0; j ++ ) {
				CollisionArea area_ij = _M_areas[i][j];
				if( area_ij != null ) str += "[" + area_ij.totalFrontiers() + "," + area_ij.size() + "]" ;
				else str += "[0,0]";
			}
			Game.log( str );
		}
	}
}
