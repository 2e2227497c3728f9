package com.torsadex.game.collisions;

import com.torsadex.game.Game;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * ColliptionArea will contain links to frontiers,
 * that will be used in CollisionEntities to detect
 * any type of colition.
 * 
 * A big area will have lots of frontiers, and having
 * some sort of divisions will organize the frontiers
 * in an efficient way for being tested.
 *
 */

public final class CollisionArea {
	
	/**
	 * Pool of released areas: rm pushes areas here, and nw pops one for reuse instead of
	 * allocating a new one.
	 */
	private static Stack<CollisionArea> _stack = new Stack<CollisionArea>();
	
	private ArrayList<CollitionAreaFrontiersSegments> _frontiers_segments;
	private IndexableCoordinates _coordinates;
	
	/*
	 * A CollisionArea must be created one time, and
	 * after then it must be cleaned, not being deleted
	 * 
	 */
	protected CollisionArea ( IndexableCoordinates qs ) {
		_frontiers_segments = new ArrayList<CollitionAreaFrontiersSegments>();
		_coordinates = qs;	
	}
	
	public CollisionArea set ( IndexableCoordinates qs ) {
		_coordinates = qs;
		return this;
	}
	
	public IndexableCoordinates getCoordinates () {
		return _coordinates;
	}
	
	public CollitionAreaFrontiersSegments find ( EntityFrontier frontier ) {
		CollitionAreaFrontiersSegments f_s = null;
		
		for( Iterator<CollitionAreaFrontiersSegments> it = _frontiers_segments.iterator(); it.hasNext(); ) {
			f_s = it.next();
			if ( f_s.is( frontier ) ) return f_s;
		}
		
		return null;
	}
	
	/**
	 * Each frontier has at most one segment group per area, created the first time a segment is
	 * set for it.
	 */
	public void set ( EntityFrontier frontier, SegmentFrontier segment ) {
		
		CollitionAreaFrontiersSegments f_s = find( frontier );
		if( f_s == null ) {
			f_s = CollitionAreaFrontiersSegments.nw( frontier );
			_frontiers_segments.add( f_s );
		}
		
		f_s.add( segment );
	}

	/**
	 * A group whose size drops to 0 is removed, so totalFrontiers counts only frontiers that still
	 * have segments here.
	 */
	public void unset ( EntityFrontier frontier, SegmentFrontier segment ) {
		
		CollitionAreaFrontiersSegments f_s = find( frontier );
		if( f_s != null ) {
			f_s.unset( segment );
			if( f_s.size() == 0 ) _frontiers_segments.remove( f_s );
		}
	}
	
	/**
	 * Sum of the sizes of all groups; totalFrontiers gives the number of frontiers.
	 */
	public int size () {
		int n = 0;
		
		for( CollitionAreaFrontiersSegments f_s: _frontiers_segments ) {
			n += f_s.size();
		}
		
		return n;
	}
	
	public int totalFrontiers() {
		return _frontiers_segments.size();
	}
	
	public CollitionAreaFrontiersSegments[] getFrontiersSegments () {
		
		CollitionAreaFrontiersSegments[] f_s = new CollitionAreaFrontiersSegments[ _frontiers_segments.size() ];
		
		for( int i = 0; i < _frontiers_segments.size(); i ++ ) {
			f_s[i] = _frontiers_segments.get( i );
		}
		
		return f_s;
	}
	
	public void clear() {
		_frontiers_segments.clear();
	}
	
	public String toString() {
		String msg = "Area::debug::q" + _coordinates +
		", frontiers=" + totalFrontiers() +
		", size=" + size();
		
		return msg;
	}
	
	public void debug() {
		Game.log( toString() );
	}
	
	/**
	 * Reuses a pooled area when one exists. Only the coordinates are replaced, which works because
	 * rm already cleared its frontiers.
	 */
	public static CollisionArea nw ( IndexableCoordinates qs ) {
		return _stack.size() == 0 ? new CollisionArea( qs ) : _stack.pop().set( qs );
	}
	
	/**
	 * Clears the area, releases its coordinates and returns it to the pool. The area must not be
	 * used again until nw hands it out.
	 */
	public void rm() {
		_frontiers_segments.clear();
		_coordinates.rm();
		
		_coordinates = null;
		_stack.push( this );
	}
}
