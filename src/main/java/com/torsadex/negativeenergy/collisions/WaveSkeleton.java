/*
 * Approximates a wave's polyline for collision checks with a few segments between sampled vertex
 * screen positions. Segment positions are never recomputed here, so updateFrontier only refreshes
 * the areas.
 */
package com.torsadex.negativeenergy.collisions;

import com.torsadex.game.Game;
import com.torsadex.game.collisions.CollisionField;
import com.torsadex.game.collisions.EntityFrontier;
import com.torsadex.game.collisions.SegmentFrontier;
import com.torsadex.negativeenergy.waves.Vertex;
import com.torsadex.negativeenergy.waves.Wave;
import com.torsadex.negativeenergy.waves.WavePropagation;

import java.util.ArrayList;

/**
 * Represents a Wave as a few segments joining some of its vertices.
 */
public final class WaveSkeleton
extends EntityFrontier
{
	protected int		_delta = 8;
	protected Wave		_wave;
	
	
	public WaveSkeleton(Wave wave, CollisionField field) {
		super(wave, field);
		_wave = wave;
	}
	
	public WaveSkeleton(Wave wave, CollisionField field, int delta) {
		this(wave, field);
		_delta = delta;
		_wave = wave;
	}
	
	
	@Override
	protected void createSegments() {
		int delta = _delta;
		ArrayList<SegmentFrontier> segments = new ArrayList<SegmentFrontier>();
		Vertex[] vertices = _wave.getVertices();
		final int n = vertices.length;
		// Caps the count near ten segments: with 100 vertices, 100 / 8 is 12, so delta becomes 10
		// and the last segment runs from 90 to 99.
		if (n / delta > 10) {
			delta = n / 10;
		}
		int m = 0;
		Game.log("WaveSkeleton::vertices.length=" + vertices.length);
		for (int i=0; i<n; i+=delta) {
			Vertex vertex = vertices[i];
			Vertex next_vertex = null;
			// The last sampled point links to the final vertex even when the stride overshoots,
			// and a sample that is itself the final vertex starts no segment. With 20 vertices and
			// delta 8 the segments are 0 to 8, 8 to 16 and 16 to 19. A single vertex yields no
			// segments.
			if (i < n - 1) {
				if (i + delta >= n) {
					next_vertex = vertices[n - 1];
				}
				else {
					next_vertex = vertices[i + delta];
				}
			}
			if (next_vertex != null) {
				++m;
				segments.add(SegmentFrontier.nw(this, vertex.getScreenXY(), next_vertex.getScreenXY()));
			}
		}
		Game.log("m="+m+", segments="+segments.size());
		_segments = new SegmentFrontier[m];
		int j = 0;
		for (SegmentFrontier segment : segments) {
			_segments[j++] = segment;
		}
		Game.log("Going to update areas...");
		updateAreas(true);
		Game.log("WaveSkeleton done!");
	}
	
	@Override
	protected void updateSegmentsCoordinates() {
	}
	
	public void updateFrontier() {
		updateSegmentsCoordinates();
		updateAreas(false);
	}

	@Override
	public boolean shouldAvoidCollisionWith(EntityFrontier frontier) {
		// Equal energy types avoid collision; both entities are cast to WavePropagation.
		return this instanceof WaveSkeleton
			&& frontier instanceof WaveSkeleton
			&& ((WavePropagation) frontier.getEntity()).getEnergyType() == ((WavePropagation) getEntity()).getEnergyType();
	}

}
