/*
 * Stacks child blocks vertically and gives each an equal share of the disposable height. add
 * assigns a provisional room and links the child. render recomputes every child's room, places the
 * child at the top-left of its cell and renders it, moving down one cell per child. draw paints
 * the children, then this block's border.
 */
package com.torsadex.game.gui;

import com.torsadex.game.Game;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GuiList extends GuiNester {
	protected ArrayList<GuiBlock> _elements;

	public GuiList() {
		super();
		_elements = new ArrayList<GuiBlock>();
	}

	@Override
	public GuiList add(GuiBlock block) {
		_elements.add(block);
		float x0 = getLeftestPosition()+getPaddingLeft()+getMarginLeft();
		float disposable_width;
		float disposable_height;
		
		// With a fixed size, the cells come from the block's own width and height, not from its
		// room.
		if(_size_established) {
			disposable_width = 
					getWidth()-getPaddingLeft()-getPaddingRight()-getMarginLeft()-getMarginRight();
			disposable_height = 
					getHeight()-getPaddingTop()-getPaddingBottom()-getMarginTop()-getMarginBottom();
		} else {
			disposable_width = getDisposableWidth();
			disposable_height = getDisposableHeight();
		}
		
		// length already counts the new block, so the divisor is at least 1.
		float height_i = disposable_height/length();
		float y = getUppestPosition()+getPaddingTop()+getMarginTop();		
		y += (length()-1)*height_i;		
		block.setAvailableRoom(x0,y,disposable_width,height_i);
		
		super.add(block);
		return this;
	}
	
	public int length() {
		return _elements.size();
	}
	
	public void clear() {
		_elements.clear();
	}

	@Override
	public void render() {
		super.render();
		float y = getUppestPosition()+getPaddingTop()+getMarginTop();
		float x0 = getLeftestPosition()+getPaddingLeft()+getMarginLeft();
		float disposable_width = getDisposableWidth();
		float disposable_height = getDisposableHeight();
		
		if( _size_established ) {
			// A fixed-size list stacks from its own top-left corner.
			y = getY();
			x0 = getX();
			disposable_width = 
					getWidth()-getPaddingLeft()-getPaddingRight()-getMarginLeft()-getMarginRight();
			disposable_height = 
					getHeight()-getPaddingTop()-getPaddingBottom()-getMarginTop()-getMarginBottom();
		}
		
		// A disposable height of 300 with three elements gives cells 100 high at y, y-100 and
		// y-200; with no elements the loop never runs.
		float height_i = disposable_height/length();
		Game.log(getClass().getName()+"::render()");
		Game.log("y="+y+", x0="+x0+", disposable_height="+disposable_height+", height_i="+height_i);
		for(GuiBlock block:_elements) {
			block.setAvailableRoom(x0,y,disposable_width,height_i);
			block.setX(x0);
			block.setY(y);
			block.render();
			y -= height_i;
		}
	}
	
	protected float getCellAvailableWidth(GuiBlock block) {
		return getDisposableWidth();
	}
	
	protected float getCellAvailableHeight(GuiBlock block) {
		// max keeps an empty list from dividing by zero.
		return getDisposableHeight()/Math.max(1,length());
	}
	
	@Override
	public void draw(GL10 gl) {
		for(GuiBlock block:_elements) {
			block.draw(gl);
		}
		super.draw(gl);
	}
}
