/*
 * Keeps the live animations and a deletion list. Calls to move advance every animation, and calls
 * to draw draw the unfinished ones and drop the finished ones.
 */
package com.torsadex.game.animations;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * This is a collection that will contain Animations
 * 
 *
 */
public class AnimationCollection {
	
	protected ArrayList<Animation> _animations;
	protected ArrayList<Animation> _2be_deleted;

	public AnimationCollection() {
		_animations = new ArrayList<Animation>();
		_2be_deleted = new ArrayList<Animation>();
	}
	
	public void add( Animation animation ) {
		_animations.add( animation );
	}
	
	public int length() {
		return _animations.size();
	}
	
	public void clear() {
		_animations.clear();
	}
	
	public ArrayList<Animation> getAnimations () {
		return _animations;
	}
	
	/**
	 * Entries queued here are discarded when draw next clears the list, unless removeDeletable
	 * runs before that.
	 */
	public void add2Delete ( Animation animation ) {
		_2be_deleted.add( animation );
	}
	
	public void removeDeletable() {
		for( Animation animation: _2be_deleted ) {
			_animations.remove( animation );
		}
	}
	
	public void move() {
		for( Animation animation: _animations ) {
			animation.move();
		}
	}
	
	
	public void draw( GL10 gl ) {
		// Finished animations are collected during the loop and removed only afterwards, because
		// removing from _animations inside the for-each would break its iteration.
		this._2be_deleted.clear();
		
		for( Animation animation: _animations ) {
			if( animation.stateIsOver() ) {
				this._2be_deleted.add( animation );
			}else {
				if( animation instanceof DrawableAnimation ) {
					( (DrawableAnimation) animation ).draw( gl );
				}
			}
		}
		
		removeDeletable();
	}
}
