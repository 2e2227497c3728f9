/*
 * Lays out one rectangular GUI element inside a room given by its container and keeps an optional
 * border around that room. Coordinates grow upward: _xy0 is the top-left corner, and the bottom
 * edge is its y minus the height; the room is described the same way. A container calls
 * setAvailableRoom first. render then runs applyStyles, which applies the expand styles so the
 * size is final, moves the block to the top, bottom, right or a centre of the room allowing for
 * padding and margins, and then fits the border. draw paints only the border, and subclasses add
 * their content.
 */
package com.torsadex.game.gui;

import com.torsadex.game.Drawable;
import com.torsadex.game.Game;
import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;

import javax.microedition.khronos.opengles.GL10;

// This entity represents a block of the GUI
public abstract class GuiBlock implements Drawable {
	/**
	 * Vertical codes (1 to 4 and CENTER_VERTICAL) go into _vertical_align and horizontal ones into
	 * _horizontal_align; they are instance fields, so each block carries its own copy.
	 */
	public final int ABSOLUTE_TOP = 1;
	public final int ABSOLUTE_BOTTOM = 2;
	public final int RELATIVE_TOP = 3;
	public final int RELATIVE_BOTTOM = 4;
	public final int ABSOLUTE_LEFT = 100;
	public final int ABSOLUTE_RIGHT = 101;
	public final int RELATIVE_LEFT = 102;
	public final int RELATIVE_RIGHT = 103;
	public final int CENTER_HORIZONTAL = 104;
	public final int CENTER_VERTICAL = 105;
	
	/**
	 * Top-left corner of the block itself; getY1 subtracts the height because y points up.
	 */
	protected XY _xy0;
	protected XY _size;
	/**
	 * Top-left corner and size of the room given by the container; the absolute alignments ignore
	 * it and use the screen edges.
	 */
	protected XY _available_xy0;
	protected XY _available_size;
	
	protected int _horizontal_align;
	protected int _vertical_align;
	
	/**
	 * The xy0 objects hold the left and top amounts and the xy1 objects the right and bottom ones,
	 * for both margins and padding.
	 */
	protected XY _margin_xy0;
	protected XY _margin_xy1;
	protected XY _padding_xy0;
	protected XY _padding_xy1;
	
	protected boolean _style_expand_horizontal;
	protected boolean _style_expand_vertical;
	/**
	 * Set only by setSize; GuiList then lays out children from this block's own size and position
	 * instead of its room.
	 */
	protected boolean _size_established;
	
	/**
	 * Null means no border; checkBorder creates it on first need.
	 */
	protected GuiBlockBorder _border;
	
	protected GuiNester _nester;

	public GuiBlock() {
		_xy0 = XY.nw();
		_size = XY.nw();

		_available_xy0 = XY.nw();
		_available_size = XY.nw();
		
		_vertical_align = RELATIVE_TOP;
		_horizontal_align = RELATIVE_LEFT;
		
		_margin_xy0 = XY.nw();
		_margin_xy1 = XY.nw();
		_padding_xy0 = XY.nw();
		_padding_xy1 = XY.nw();
	}
	
	/**
	 * Same defaults as the no-argument constructor, plus the link to the container.
	 */
	public GuiBlock(GuiNester nester) {
		_xy0 = XY.nw();
		_size = XY.nw();

		_available_xy0 = XY.nw();
		_available_size = XY.nw();
		
		_vertical_align = RELATIVE_TOP;
		_horizontal_align = RELATIVE_LEFT;
		
		_margin_xy0 = XY.nw();
		_margin_xy1 = XY.nw();
		_padding_xy0 = XY.nw();
		_padding_xy1 = XY.nw();

		setNester(nester);
	}
	
	protected void setNester(GuiNester nester) {
		_nester = nester;
	}
	
	public void absoluteLeft() {
		_horizontal_align = ABSOLUTE_LEFT;
	}
	
	public void absoluteRight() {
		_horizontal_align = ABSOLUTE_RIGHT;
	}
	
	public void absoluteTop() {
		_vertical_align = ABSOLUTE_TOP;
	}
	
	public void top() {
		_vertical_align = RELATIVE_TOP;
	}
	
	public GuiBlock absoluteBottom() {
		_vertical_align = ABSOLUTE_BOTTOM;
		return this;
	}
	
	public void bottom() {
		_vertical_align = RELATIVE_BOTTOM;
	}
	
	public GuiBlock centerHorizontal() {
		_horizontal_align = CENTER_HORIZONTAL;
		return this;
	}
	
	public GuiBlock centerVertical() {
		_vertical_align = CENTER_VERTICAL;
		return this;
	}
	
	// Return true if the given XY is inside the block
	public boolean intoBlock(XY xy) {
		// Inclusive on all four edges, with y between the bottom edge getY1 and the top getY; a
		// block at (10,100) sized 50 by 20 contains (30,90) but not (30,101).
		return xy.getX()>=getX() && xy.getX()<=getX1() && xy.getY()<=getY() && xy.getY()>=getY1();
	}

	public void render() {
		// Styles run first so size and position are final before the border is fitted.
		applyStyles();
		
		if(_border!=null) {
			// The border traces the room shrunk by the margins, not the block's own box; the top
			// margin is subtracted and the bottom one added because y grows upward.
			_border.set(
					getLeftestPosition()+getMarginLeft(),
					getUppestPosition()-getMarginTop(),
					getRightestPosition()-getMarginRight(),
					getLowestPosition()+getMarginBottom());
			_border.render();		
		}
	}
	
	public void draw(GL10 gl) {
		if(_border!=null) {
			_border.draw(gl);
		}
	}
	
	public void setBorder(float border) {
		// A zero width drops the border object so render and draw skip it; any other value creates
		// the border if needed.
		if(border==0) {
			_border = null;
		} else {
			checkBorder().setBorder(border);
		}
	}
	
	public void setBorderColor(Colour color) {
		// Creates the border if absent, so a colour set alone gives a border whose width stays 0
		// until setBorder is called.
		checkBorder().setColor(color);
	}
	
	protected final GuiBlockBorder checkBorder() {
		if(_border==null) {
			_border = new GuiBlockBorder();
		}
		return _border;
	}
	
	// Establishes the room this element has for rendering
	protected void setAvailableRoom(
			float x0, 
			float y0,
			float width,
			float height
			) {
		Game.log(getClass().getName()+"::setAvailableRoom( "+x0+","+y0+","+width+","+height+" )");			
		_available_xy0.set( x0, y0 );
		_available_size.set( width,height  );
	}
	
	public GuiBlock setFullyAvailableRoom() {
		// The room's top is the screen height because a room is given by its top-left corner.
		setAvailableRoom(
				0,
				Game.getCurrentHeight(),
				Game.getCurrentWidth(),
				Game.getCurrentHeight() );		
		return this;
	}
	
	// This method is called on render, to adjust the state of the block, according to 
	// the current styles
	protected void applyStyles() {
		// Expansion comes before alignment because setAtBottom, setAtRight and the centring read
		// the current width and height.
		if(_style_expand_horizontal)
			expandHorizontal();
		
		if(_style_expand_vertical)
			expandVertical();
		
		// RELATIVE_BOTTOM and the left alignments match no branch here, so they leave the position
		// as it is.
		if( _vertical_align==ABSOLUTE_TOP || _vertical_align==RELATIVE_TOP) {
			setAtTop();
		} else if(_vertical_align==CENTER_VERTICAL) {
			setAtVerticalCenter();
		} else if(_vertical_align==ABSOLUTE_BOTTOM) {
			setAtBottom();
		}
		
		if(_horizontal_align==ABSOLUTE_RIGHT || _horizontal_align==RELATIVE_RIGHT) {
			setAtRight();
		} else if(_horizontal_align==CENTER_HORIZONTAL) {
			setAtHorizontalCenter();
		}
	}
	
	// Methods to get the available (disposable) rectangle, based on the positioning styles
	protected float getUppestPosition() {
		// Absolute styles use the screen edges instead of the room; ABSOLUTE_TOP on an 800-high
		// screen gives 800 whatever the room is.
		return _vertical_align==ABSOLUTE_TOP? Game.getCurrentHeight() : _available_xy0.getY();
	}

	protected float getLowestPosition() {
		return _vertical_align==ABSOLUTE_BOTTOM? 0 : _available_xy0.getY()-_available_size.getY();
	}
	
	protected float getLeftestPosition() {
		return _horizontal_align==ABSOLUTE_LEFT? 0 : _available_xy0.getX();
	}
	
	protected float getRightestPosition() {
		return _horizontal_align==ABSOLUTE_RIGHT? Game.getCurrentWidth() : _available_xy0.getX()+_available_size.getX();
	}
	
	protected final void setAtTop() {
		float y0 = getUppestPosition();
		// Top padding and margin are subtracted because y decreases downward: uppest 800, padding
		// 10 and margin 5 give y 785.
		Game.log(getClass().getName()+"::setAtAbsoluteTop()="+(y0-_padding_xy0.getY()-_margin_xy0.getY()) );
		moveVertical2(y0-_padding_xy0.getY()-_margin_xy0.getY());
	}
	
	protected final void setAtBottom() {
		float dy = getHeight();
		float y1 = getLowestPosition();
		Game.log(getClass().getName()+"::setAtAbsoluteBottom()="+(y1+dy+_padding_xy1.getY()+_margin_xy1.getY()) );
		// The top edge is placed height plus bottom padding and margin above the lowest position:
		// lowest 0, height 50, padding 10 and margin 5 give a top of 65 and a bottom edge of 15.
		moveVertical2(y1+dy+_padding_xy1.getY()+_margin_xy1.getY());
	}
	
	protected final void setAtLeft() {
		float x0 = getLeftestPosition();
		moveHorizontal2(x0+_padding_xy0.getX()+_margin_xy0.getX());
	}
	
	protected final void setAtRight() {
		float dx = getWidth();
		float x1 = getRightestPosition();
		// The right edge ends padding plus margin to the left of the rightest position: rightest
		// 480, width 100, padding 10 and margin 0 give x 370.
		moveHorizontal2(x1-dx-_padding_xy1.getX()-_margin_xy1.getX());
	}
	
	protected final void setAtHorizontalCenter() {
		float dx = getWidth();
		float x0 = getLeftestPosition();
		float x1 = getRightestPosition();
		// Half of the free width; margins and padding are not counted. A room from 0 to 480 with
		// width 100 gives D_x 190 and x 190.
		float D_x = (x1-x0-dx)/2;
		Game.log("setAtVerticalCenter::x0="+x0+", x1="+x1+", D_x="+D_x);
		moveHorizontal2(x0+D_x);
	}
	
	protected final void setAtVerticalCenter() {
		float dy = getHeight();
		float y0 = getUppestPosition();
		float y1 = getLowestPosition();
		// Same as horizontal centring but measured down from the top: top 800, bottom 0 and height
		// 100 give D_y 350 and y 450.
		float D_y = (y0-y1-dy)/2;
		Game.log("setAtVerticalCenter::y0="+y0+", y1="+y1+", D_y="+D_y);
		moveVertical2(y0-D_y);
	}
	
	public GuiBlock setPaddingTop(float p) {
		_padding_xy0.setY(p);
		return this;
	}
	
	public GuiBlock setPaddingLeft(float p) {
		_padding_xy0.setX(p);
		return this;
	}
	
	public GuiBlock setPaddingRight(float p) {
		_padding_xy1.setX(p);
		return this;
	}
	
	public GuiBlock setPaddingBottom(float p) {
		_padding_xy1.setY(p);
		return this;
	}
	
	public void move2(float x0, float y0) {
		moveHorizontal2(x0);
		moveVertical2(y0);
	}
	
	public void moveHorizontal2(float x0) {
		setX(x0);
	}
	
	public void moveVertical2(float y0) {
		setY(y0);
	}
	
	protected void setX(float x0) {
		_xy0.setX(x0);
	}
	
	protected void incX(float dx) {
		_xy0.additionX(dx);
	}
	
	protected float getX() {
		return _xy0.getX();
	}
	
	protected void setY(float y0) {
		_xy0.setY(y0);
	}
	
	protected void incY(float dy) {
		_xy0.additionY(dy);
	}
	
	protected float getY() {
		return _xy0.getY();
	}
	
	protected float getX1() {
		return _xy0.getX()+_size.getX();
	}
	
	protected float getY1() {
		return _xy0.getY()-_size.getY();
	}
	
	public XY getPosition() {
		// Returns the block's own XY object, so changing it moves the block.
		return _xy0;
	}
	
	public float getWidth() {
		return _size.getX();
	}
	
	public float getHeight() {
		return _size.getY();
	}
	
	public GuiBlock setSize(float dx, float dy) {		
		setWidth(dx);
		setHeight(dy);
		
		// Only setSize marks the size as fixed; setWidth and setHeight alone leave the flag
		// unchanged.
		_size_established = true;
		return this;
	}
	
	public void setWidth(float dx) {
		_size.setX(dx);
	}

	public void setHeight(float dy) {
		_size.setY(dy);
	}
	
	public float getPaddingTop() {
		return _padding_xy0.getY();
	}
	
	public float getPaddingBottom() {
		return _padding_xy1.getY();
	}
	
	public float getPaddingLeft() {
		return _padding_xy0.getX();
	}
	
	public float getPaddingRight() {
		return _padding_xy1.getX();
	}
	
	public float getMarginBottom() {
		return _margin_xy1.getY();
	}
	
	public void setMarginTop(float dy) {
		_margin_xy0.setY(dy);
	}
	
	public void setMarginLeft(float dx) {
		_margin_xy0.setX(dx);
	}
	
	public float getMarginTop() {
		return _margin_xy0.getY();
	}
	
	public float getMarginLeft() {
		return _margin_xy0.getX();
	}
	
	public float getMarginRight() {
		return _margin_xy1.getX();
	}
	
	public float getAvailableWidth() {
		return _available_size.getX();
	}
	
	public float getAvailableHeight() {
		return _available_size.getY();
	}
	
	public float getDisposableWidth() {
		// Room width minus padding and margin on both sides: 480 wide, paddings of 10 and margins
		// of 5 give 450.
		return getAvailableWidth()-getPaddingLeft()-getPaddingRight()-getMarginLeft()-getMarginRight();
	}
	
	public float getDisposableHeight() {
		return getAvailableHeight()-getPaddingTop()-getPaddingBottom()-getMarginTop()-getMarginBottom();
	}
	
	public void expandHorizontal() {
		// Replaces any earlier width; applyStyles calls it on every render while the expand style
		// is on.
		setWidth( getDisposableWidth() );
	}
	
	public void expandVertical() {
		setHeight( getDisposableHeight() );
	}
}
