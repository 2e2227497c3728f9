package com.torsadex.negativeenergy.gui;

import com.torsadex.game.gui.Sprite;
import com.torsadex.game.gui.SpriteLetter;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.R;

import java.util.Stack;

/**
 * <p>
 * A letter/number cut out of the shared typography sprite.
 * </p>
 * <p>
 * Grid coordinates are zero-indexed, starting in the left-top corner.
 * </p>
 */
public class NegativeLetter extends SpriteLetter{

	public final static float DEFAULT_HEIGHT = 0.035f; 
	public final static float DEFAULT_WIDTH = DEFAULT_HEIGHT;
	/**
	 * Cells are fractions of the sprite texture; for example, column 2 starts at 2*0.0709, about
	 * 0.142.
	 */
	final static float GRID_CELL_WIDTH = 0.07092199f, GRID_CELL_HEIGHT = 0.2247191f;
	public final static  float HORIZONTAL_PADDING = 0f;
	public final static  float VERTICAL_PADDING = 0f;
	
	/***
	 * Single static instance of the typography sprite, shared by all letters.
	 */
	private static final Sprite _typography_sprite = new Sprite () {
		@Override
		protected int getImageId() {
			return R.drawable.typography3_1024x343;
		}
		@Override
		protected int size() {
			return 1024;
		}		
	};



	/**
	 * The pool is static and shared by every letter that nw and rm hand out.
	 */
	private static final Stack<NegativeLetter> _stack = new Stack<NegativeLetter> ();

	/// A column of -1 gives an empty letter
	public NegativeLetter (int col,int row,XY relativecoords) {
		super (_typography_sprite);

		setSize (DEFAULT_WIDTH, DEFAULT_HEIGHT);
		float left = HORIZONTAL_PADDING + col*GRID_CELL_WIDTH;
		float top = VERTICAL_PADDING + row*GRID_CELL_HEIGHT;
		// The right edge stops 0.01 short of the cell boundary.
		float right = -HORIZONTAL_PADDING+ left + GRID_CELL_WIDTH - 0.01f;
		float bottom = -VERTICAL_PADDING + top + GRID_CELL_HEIGHT ;
		// Column -1 gets a zero-sized window, and its position is left unset.
		if (col==-1)
			setWindow (0,0,0,0);
		else {
			// The argument order is left, bottom, right, top.
			setWindow (left, bottom, right, top);
			setPosition (relativecoords.getX(),relativecoords.getY());
		}
	}
	
	protected NegativeLetter () {
		super (_typography_sprite);
		setSize (DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public static void destroySprite () {
		_typography_sprite.destroy ();
	}
	
	/**
	 * The copy takes this letter's window and size but not its position.
	 */
	public NegativeLetter print (float backup_hack_x,float backup_hack_y) {
		NegativeLetter c =new NegativeLetter ();
		c.setWindow (_window_x0, _window_y0, _window_x1, _window_y1);
		c.setSize (getWidth(),getHeight());
		return c;
	}

	
	/**
	 * A letter taken from the pool keeps the window and size it had when rm returned it.
	 */
	public static NegativeLetter nw () {
		if (_stack.size ()==0)
			return new NegativeLetter (); 
		else 
			return _stack.pop();
	}

	/// Returns this letter to the pool used by nw ()
	@Override
	public void rm () {
		_stack.push (this);
	}


}
