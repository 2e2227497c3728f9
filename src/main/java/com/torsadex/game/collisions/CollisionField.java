package com.torsadex.game.collisions;

import com.torsadex.game.Game;
import com.torsadex.game.utils.XY;

import java.util.ArrayList;

/**
 * 
 * Here I want to create a class able of being the container
 * for lots of CollisionEntities, in this way will be a Formula
 * for managing all on the screen, also having in this way a 
 * managing and optimization system very useful for my situation.
 * 
 * NOTIFICATION:
 * A Collition Field will be useful in 2 aspects:
 *  (1) Easy frontier extraction by collision coordinate retriven
 *  (2) Fast coordinate validation, with just coordinates retrived.
 *  
 *  Being so then, we can use Collition Fields for making sidescrolling
 *  games, where there will be no so big proper collition detecting
 *  (sidescrolling games might be with smaller idea, that is like a
 *   tower defense, no so big, just controlled area)
 * 
 */
public class CollisionField {
	
	/**
	 * The unit square is split into 40 cells per axis, so each cell is 1/40 = 0.025 wide and high.
	 * For example x = 0.3 falls in column floor(0.3 * 40) = 12.
	 */
	protected static final int HORIZONTAL_DIVISIONS = 40;
	protected static final float MAP_DX = ( 1f / HORIZONTAL_DIVISIONS );
	protected static final float MAP_DY = ( 1f / HORIZONTAL_DIVISIONS );
	
	/**
	 * Shared by all fields. When it is false, set only registers a segment if force is true.
	 */
	protected static boolean _should_notify = true;
	/**
	 * Every constructed field is added here. _id is the list size right after adding, so the first
	 * field gets 1.
	 */
	protected static final ArrayList<CollisionField> _fields = new ArrayList<CollisionField>();
	
	protected float _limit_x0, _limit_x1;
	protected float _limit_y0, _limit_y1;
	
	protected final CollisionMatrix _area_matrix;
	private ArrayList<CollisionArea> _possible_collitions;
	
	
	//AUXILIARES IMPORTANTES---------------------------------------------
	
	private ArrayList<CollisionArea> _aux_possible_collitions = new ArrayList<CollisionArea>();
	/**
	 * Buffers reused every tick to avoid allocation. _aux_pair carries the collision point out of
	 * collitionWith.
	 */
	private CollisionPair _aux_pair = new CollisionPair();
	private ArrayList<CollisionPair> _aux_pairs = new ArrayList<CollisionPair>();
	
	//-------------------------------------------------------------------
	
	
	protected int _id;
	
	public CollisionField () {
		_area_matrix = new CollisionMatrix();
		_possible_collitions = new ArrayList<CollisionArea>();
		_fields.add( this );
		_id = _fields.size();
	}
	
	/**
	 * The height in cells is ceil(40 * proportion). For example 0.75 gives 30 rows, and 0.53125
	 * gives ceil(21.25) = 22 rows.
	 */
	public void setProportionalSize2Y( float proportion ) {
		_area_matrix.setProportionalSize( HORIZONTAL_DIVISIONS, proportion );
	}
	
	// I use b.l=0,0 and u.r=MAX_X,MAX:Y
	public CollisionField setLimits( float x0, float y0, float x1, float y1 ) {
		// Limits are inclusive and live in the same unit space as the XY points tested by
		// intoLimits.
		_limit_x0 = x0;
		_limit_x1 = x1;
		_limit_y0 = y0;
		_limit_y1 = y1;
		return this;
	}
	
	/**
	 * An area is queued once it holds more than one frontier. It can be queued several times, and
	 * actualizePossibleCollitions drops the repeats.
	 */
	public CollisionArea set ( EntityFrontier frontier, SegmentFrontier segment, CollisionArea area, boolean force ) {
		if( _should_notify || force ) {
			area.set( frontier, segment );
			if( area.totalFrontiers() > 1 ) {
				_possible_collitions.add( area );
			}
		}
		return area;
	}
	
	protected boolean intoLimits ( XY xy ) {
		return( 
				_limit_x0 <= xy.getX() &&
				_limit_x1 >= xy.getX() &&
				_limit_y0 <= xy.getY() &&
				_limit_y1 >= xy.getY()
		);
	}
	
	/**
	 * Cell coordinates are divided by 40 to return to unit space before the bounds test, so cell
	 * (12, 8) becomes (0.3, 0.2). The temporary XY is released with rm afterwards.
	 */
	protected boolean intoLimits ( IndexableCoordinates qs ) {
		 XY xy = qs.getXY().division( HORIZONTAL_DIVISIONS );
		 boolean result = intoLimits( xy );
		 xy.rm();
		 return result;
	}
	
	/**
	 * Returns null for a point outside the limits. qs is released right after the lookup, and the
	 * matrix builds its own coordinates for any new area.
	 */
	private CollisionArea checkArea4 ( XY xy ) {
		if( ! intoLimits( xy ) ) {
			return null;
		} 
		
		IndexableCoordinates qs = IndexableCoordinates.nw();
		CollisionArea result = checkAreaOn( coordinates4( xy, qs ), false );
		qs.rm();
		return result;
	}
	
	private boolean checkAllowedArea4( XY xy, ArrayList<CollisionArea> areas ) {
		CollisionArea area = checkArea4( xy );
		
		if( area == null ) return false;
		
		areas.add( area );
		return true;
	}
	
	private CollisionArea checkAreaOn ( IndexableCoordinates qs, boolean check_limits ) {
		// ckeck limits
		if( check_limits && ! intoLimits( qs ) ) return null;
		
		return _area_matrix.getArea( qs );
	}
	
	private boolean checkAllowedAreaOn( IndexableCoordinates qs, ArrayList<CollisionArea> areas ) {
		CollisionArea area = checkAreaOn( qs, true );
		
		if( area == null ) return false;
		
		areas.add( area );
		return true;
	}
	
	public static boolean shouldNotify(){
		return _should_notify;
	}
	
	/**
	 * Floor keeps negative values in the lower cell. For example -0.01 * 40 = -0.4 maps to -1, not
	 * 0.
	 */
	protected static IndexableCoordinates coordinates4( XY xy, IndexableCoordinates qs ) {
		return qs.set(
			(int) Math.floor( xy.getX() * HORIZONTAL_DIVISIONS ),
			(int) Math.floor( xy.getY() * HORIZONTAL_DIVISIONS )
		);
	}
	
	/**
	 * Collects the cells crossed by the segment from xy0 to xy1 into areas, which is cleared
	 * first. If both ends are outside the limits it returns null and leaves areas untouched.
	 */
	public ArrayList<CollisionArea> areasFrom2( XY xy0, XY xy1, ArrayList<CollisionArea> areas ) {
		
		// first check if areas are right
		if( ! intoLimits( xy0 ) && ! intoLimits( xy1 ) ) return null;
		
		// then, check if areas have element inside and can be iterated
		IndexableCoordinates qs0 = coordinates4( xy0, IndexableCoordinates.nw() );
		IndexableCoordinates qs1 = coordinates4( xy1, IndexableCoordinates.nw() );
		
		
		areas.clear();
		
		if( qs0.is( qs1 ) ) {
			checkAllowedAreaOn( qs0, areas );
		}else {
		
			// The segment is walked in n equal steps, where n is the larger cell distance. For
			// example, from cell (2,3) to cell (7,5) gives n = 5, with dxy = (xy1 - xy0) / 5.
			int Dx = Math.abs( qs1.getX() - qs0.getX() );
			int Dy = Math.abs( qs1.getY() - qs0.getY() );
			int n = Math.max( Dx, Dy) ;
			
			if( n == 0 ) {
				checkAllowedAreaOn( qs0, areas );
			} else {
				
				XY xy_i0 = xy0.copy();
				XY xy_i1 = xy0.copy();
				XY dxy = xy1.substractionInstance( xy0 ).division(n);
				XY xy_lateral = XY.nw();

				
				checkAllowedArea4( xy_i0, areas );
				
				for( int i = 0; i < n; i ++ ) {
					
					xy_i1.addition( dxy );
					
					if( xy_i1.getFloorX() != xy_i0.getFloorX() && xy_i1.getFloorY() != xy_i0.getFloorY() ) {
						checkAllowedArea4( xy_lateral.set( xy_i0 ).setX( xy_i1.getX() ), areas );
						checkAllowedArea4( xy_lateral.set( xy_i0 ).setY( xy_i1.getY() ), areas );
					}
					checkAllowedArea4( xy_i1, areas );
					
					xy_i0.set( xy_i1 );
				}
			}
		}
		
		return areas;
	}
	
	/**
	 * Rebuilds the queue without repeats and without areas that have no frontiers left. It then
	 * swaps the two lists, so the returned list becomes the live queue and the old one is reused
	 * on the next call.
	 */
	public ArrayList<CollisionArea> actualizePossibleCollitions() {
		ArrayList<CollisionArea> possible_collitions = _aux_possible_collitions;
		possible_collitions.clear(); //xq se ha de actualizar cada ciclo
		
		for( CollisionArea area: _possible_collitions ) {
			if( area.totalFrontiers() > 0 && possible_collitions.indexOf( area ) == -1 ) {
				possible_collitions.add( area );
			}
		}
		
		ArrayList<CollisionArea> actual_possible_collitions = _possible_collitions;
		_possible_collitions = possible_collitions;
		_aux_possible_collitions = actual_possible_collitions;
		
		return possible_collitions;
	}
	
	/**
	 * Linear scan, so with p pairs the check costs O(p) per candidate.
	 */
	private boolean isRepetead( ArrayList<CollisionPair> pairs, EntityFrontier f0, EntityFrontier f1 ) {
		
		for( CollisionPair cp_i: pairs ) {
			if( cp_i.isSomeHow( f0 , f1 ) ) return true;
		}
		
		return false;
	}
	
	
	/**
	 * All pairs are found before any is notified. The queue is emptied at the end, so an area must
	 * be set again before it is tested on the next tick.
	 */
	public boolean move() {
		
		// optimize actual possible collisions
		ArrayList<CollisionArea> possible_ones = actualizePossibleCollitions();
		ArrayList<CollisionPair> pairs = _aux_pairs;
		pairs.clear();
		
		for( CollisionArea area: possible_ones ) {
			if( area.totalFrontiers() < 2 ) continue; // solo a areas con almenos 2 frontiers se les analiza possible collision
			
			CollitionAreaFrontiersSegments[] a_f_s =  area.getFrontiersSegments();
			// j starts at i + 1, so each unordered pair in an area is tested once. k frontiers
			// give k(k-1)/2 tests, for example 4 frontiers give 6.
			for( int i = 0; i < ( a_f_s.length - 1 ) ; i ++ ) {
				EntityFrontier f_i = a_f_s[i].getFrontier();
				for( int j = (i+1); j < a_f_s.length; j++ ) {
					if ( 
							f_i.collitionWith( a_f_s[j].getFrontier() , _aux_pair ) &&
							! isRepetead( pairs, f_i, a_f_s[j].getFrontier() )
					) {
						// _aux_pair is shared by all tests, so its point is copied into a new pair
						// here before the next test reuses it.
						pairs.add( new CollisionPair( this, f_i, a_f_s[j].getFrontier(), _aux_pair.getCollisionPoint() ) );
					}
				}
			} 
		}
		
		// Notify all pairs
		for( CollisionPair pair: pairs ) {
			pair.notifyCollision();
		}
		
		possible_ones.clear();
		return true;
	}
	
	public void clear() {
		_area_matrix.clear();
	}
	
	public void debug() {
		Game.log("CollitionField::debug::Areas=" + _area_matrix.size() );
	}
	
	public void debugMatrix() {
		debug();
		_area_matrix.debugMatrix();
	}
}
