/*
 * Builds a closed collision outline around a WavePropagation. createSegments samples a few vertex
 * positions as inner points. It places two side points beside each inner point and a cap beyond
 * each end, then joins them into one loop of segments. updateSegmentsCoordinates recomputes the
 * outer points from the inner ones before updateFrontier refreshes the areas. The scratch vectors
 * are shared, so their contents hold only until the next helper call.
 */
package com.torsadex.negativeenergy.collisions;

import com.torsadex.game.Game;
import com.torsadex.game.collisions.CollisionField;
import com.torsadex.game.collisions.EntityFrontier;
import com.torsadex.game.collisions.SegmentFrontier;
import com.torsadex.game.collisions.eXY;
import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.waves.SingleLightning;
import com.torsadex.negativeenergy.waves.WavePropagation;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collision frontier surrounding a WavePropagation with segments placed
 * at some distance outside its vertexes.
 * <br/>
 * Collisions between waves of the same energy type are avoided.
 */
public class Exoskeleton 
extends EntityFrontier 
{
	protected float					EXORADIUS = 0.05f;
	protected XY[]					_inner_points;//inner points (the same as the vertex)
	protected eXY[]					_outer_points;//points outside wave
	protected WavePropagation 		_wave_propagation;
	private XY 						_aux_xy0 = XY.nw();
	private XY 						_aux_xy1 = XY.nw();
	private XY 						_aux_xy2 = XY.nw();
	private XY 						_aux_xy3 = XY.nw();
	private SingleLightning			_single_lightning;//for debugging
	private boolean					_debug = false;
	private RecentCollisions		_recent_collisions = new RecentCollisions();
	
	
	public Exoskeleton(WavePropagation wave, CollisionField field) {
		super(wave, field);
		_wave_propagation = wave;
		createSegments();
	}
	
	
	public RecentCollisions getRecentCollisions() {
		return _recent_collisions;
	}

	
	
	
	@Override
	protected void createSegments() {
		ArrayList<XY> skeleton_xys = new ArrayList<XY>();//for collision points in the exoskeleton
		int n = _wave_propagation.length();
		int delta = 5;
		// For 30 or more vertices delta becomes n / 5; for example n = 50 gives delta 10 and
		// samples vertices 0, 10, 20, 30 and 40.
		if (n / delta > 5) {//limit number of points to about 5
			delta = n / 5;
		}
		for (int i=0; i<_wave_propagation.length(); i+=delta) {
			skeleton_xys.add(_wave_propagation.getVertex(i).getCenterXY());
		}
		// Adds the last vertex unless the stride already landed on it, so there are at least two
		// inner points: n = 50 adds vertex 49 for six points, while n = 6 with delta 5 has already
		// sampled vertex 5.
		if ((_wave_propagation.length() - 1) % delta != 0 || _wave_propagation.length() <= delta) {
			skeleton_xys.add(_wave_propagation.getLastVertex().getCenterXY());
		}
		Game.log("Exoskeleton::createSegments::_wave_propagations.length()=" + _wave_propagation.length());
		Game.log("Exoskeleton::skeleton_xys.size()=" + skeleton_xys.size());
		_inner_points = new XY[skeleton_xys.size()];
		for (int i=0; i<_inner_points.length; ++i) {
			_inner_points[i] = skeleton_xys.get(i);
		}
		// One cap before the first inner point, two side points for each inner point and one cap
		// after the last: six inner points give 14 outer points and 14 segments.
		_outer_points = new eXY[(_inner_points.length + 1) * 2];
		for (int i=0; i<_outer_points.length; ++i) {
			_outer_points[i] = eXY.obtain();
		}
		_segments = new SegmentFrontier[_outer_points.length];
		int k = 0;
		// Segments run from 0 to 1, along the odd side points to the end cap, back along the even
		// side points, and from 2 to 0, which closes the loop.
		_segments[k++] = SegmentFrontier.nw(this, _outer_points[0], _outer_points[1]);
		for (int i=1; i<_outer_points.length - 2; i+=2) {
			_segments[k++] = SegmentFrontier.nw(this, _outer_points[i], _outer_points[i+2]);
		}
		_segments[k++] = SegmentFrontier.nw(this, _outer_points[_outer_points.length - 1], _outer_points[_outer_points.length - 2]);
		for (int i=_outer_points.length - 2; i>=2; i-=2) {
			_segments[k++] = SegmentFrontier.nw(this, _outer_points[i], _outer_points[i-2]);
		}
		updateSegmentsCoordinates();
		updateAreas(true);
		if (_debug) {
			_single_lightning = new SingleLightning(_segments.length + 1);
		}
	}
	
	
	public boolean updateFrontier() {
		updateSegmentsCoordinates();
		return updateAreas(false);
	}
	
	
	@Override
	protected void updateSegmentsCoordinates() {
		// _aux_xy1 is used here because calculateDirection4Point returns _aux_xy0 itself.
		XY xy = _aux_xy1;//going to store xy here for caching
		// Cap 0 lies beyond the first inner point, since its direction is the first point minus
		// the second.
		xy.set(_inner_points[0]).addition(calculateDirection4Point(0));
		_outer_points[0].set(xy);
		for (int i=0; i<_inner_points.length; ++i) {
			// Odd indices sit on the positive perpendicular side of inner point i, and even ones
			// on the negative side.
			XY perpendicular = calculateDirection4Point(i).perpendicular();
			eXY outer_point;
			outer_point = _outer_points[i * 2 + 1];
			outer_point.set(_inner_points[i]).addition(perpendicular);
			outer_point = _outer_points[i * 2 + 2];
			outer_point.set(_inner_points[i]).substraction(perpendicular);
		}
		// The end direction is the second-to-last point minus the last, so subtracting it puts the
		// last cap beyond the end.
		xy.set(_inner_points[_inner_points.length - 1]).substraction(calculateDirection4Point(_inner_points.length - 1));
		_outer_points[_outer_points.length - 1].set(xy);
	}
	
	
	/**
	 * Takes the neighbours on either side, or the single neighbour at an end, to get a direction
	 * pointing back along the wave, scaled by EXORADIUS.
	 */
	private XY calculateDirection4Point(int index) {
		if (index == 0) {
			return _aux_xy0.set(_inner_points[0]).substraction(_inner_points[1]).modulate(EXORADIUS);
		}
		else if (index == _inner_points.length - 1) {
			return _aux_xy0.set(_inner_points[_inner_points.length - 2]).substraction(_inner_points[_inner_points.length - 1]).modulate(EXORADIUS);
		}
		else {
			return _aux_xy0.set(_inner_points[index-1]).substraction(_inner_points[index+1]).modulate(EXORADIUS);
		}
	}
	
	
	@Override
	public boolean shouldAvoidCollisionWith(EntityFrontier frontier) {
		// True when both wave entities have the same energy type; both entities are cast to
		// WavePropagation.
		return this instanceof Exoskeleton
			&& frontier instanceof Exoskeleton
			&& ((WavePropagation) frontier.getEntity()).getEnergyType() == ((WavePropagation) getEntity()).getEnergyType();
	}
	
	
	/**
	 * Draws only when _debug is set: one lightning for each segment, plus one from the first
	 * segment's start, which matches the size given in createSegments.
	 */
	public void draw(GL10 gl) {
		if (_debug) {
			Colour yellow = Colour.nw().setYellow();
			int i = 0;
			for (SegmentFrontier segment : _segments) {
				_aux_xy0.set(segment.getPoint0()).substraction(segment.getPoint1());
				_aux_xy1.set(_aux_xy0).perpendicular();
				_aux_xy0.set(segment.getPoint0());
				_single_lightning.set(i++, _aux_xy0, _aux_xy1, 0.1f, yellow, yellow, _aux_xy2, _aux_xy3);
			}
			_aux_xy0.set(_segments[0].getPoint0()).substraction(_segments[_segments.length - 1].getPoint0());
			_aux_xy1.set(_aux_xy0).perpendicular();
			_aux_xy0.set(_segments[0].getPoint0());
			_single_lightning.set(_segments.length, _aux_xy0, _aux_xy1, 0.1f, yellow, yellow, _aux_xy2, _aux_xy3);
			_single_lightning.draw(gl);
		}
	}
	
}
