/*
 * Maps each glyph method of Typography to a cell of the NegativeLetter typography grid and passes
 * the coordinates through as the letter's position. Digits 0–9 fill row 0 at columns 0–9, A–N fill
 * row 1 at columns 0–13, and O–Z fill row 2 at columns 0–11. The blank glyph uses column -1, which
 * NegativeLetter turns into an empty window. Measuring is monospaced: every character, spaces
 * included, counts as DEFAULT_WIDTH.
 */
package com.torsadex.negativeenergy.gui;

import com.torsadex.game.gui.Typography;
import com.torsadex.game.utils.XY;

public final class NegativeTypography extends Typography {

	protected boolean _monosize = true;
	
	/**
	 * For the blank glyph, column -1 gives a zero window and the position argument is not applied.
	 */
	@Override
	protected NegativeLetter __(XY relative_backup_coords) {	
		// Each glyph method constructs a fresh NegativeLetter rather than taking one from the nw
		// pool.
		return new NegativeLetter (-1,-1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _0(XY relative_backup_coords) {
		// In the digit row the column equals the digit, so _0 is cell (0,0) and _9 is cell (9,0).
		return new NegativeLetter (0,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _1(XY relative_backup_coords) {
		return new NegativeLetter (1,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _2(XY relative_backup_coords) {
		return new NegativeLetter (2,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _3(XY relative_backup_coords) {
		return new NegativeLetter (3,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _4(XY relative_backup_coords) {
		return new NegativeLetter (4,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _5(XY relative_backup_coords) {
		return new NegativeLetter (5,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _6(XY relative_backup_coords) {
		return new NegativeLetter (6,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _7(XY relative_backup_coords) {
		return new NegativeLetter (7,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _8(XY relative_backup_coords) {
		return new NegativeLetter (8,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _9(XY relative_backup_coords) {
		return new NegativeLetter (9,0,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _A(XY relative_backup_coords) {
		// Row 1 holds fourteen letters, A to N; the column is the letter's offset from A, so _E is
		// 4.
		return new NegativeLetter (0,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _B(XY relative_backup_coords) {
		return new NegativeLetter (1,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _C(XY relative_backup_coords) {
		return new NegativeLetter (2,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _D(XY relative_backup_coords) {
		return new NegativeLetter (3,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _E(XY relative_backup_coords) {
		// _E gets window left 4×0.07092199≈0.2837 and right ≈0.3446 (the cell width less 0.01),
		// with top ≈0.2247 and bottom ≈0.4494 in the sprite's window units.
		return new NegativeLetter (4,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _F(XY relative_backup_coords) {
		return new NegativeLetter (5,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _G(XY relative_backup_coords) {
		return new NegativeLetter (6,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _H(XY relative_backup_coords) {
		return new NegativeLetter (7,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _I(XY relative_backup_coords) {
		return new NegativeLetter (8,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _J(XY relative_backup_coords) {
		return new NegativeLetter (9,1,relative_backup_coords);
	}

	/**
	 * _K to _N use columns 10–13, past the ten columns the digit row fills.
	 */
	@Override
	protected NegativeLetter _K(XY relative_backup_coords) {
		return new NegativeLetter (10,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _L(XY relative_backup_coords) {
		return new NegativeLetter (11,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _M(XY relative_backup_coords) {
		return new NegativeLetter (12,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _N(XY relative_backup_coords) {
		return new NegativeLetter (13,1,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _O(XY relative_backup_coords) {
		// Row 2 restarts at column 0 with O and ends with Z at column 11.
		return new NegativeLetter (0,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _P(XY relative_backup_coords) {
		return new NegativeLetter (1,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _Q(XY relative_backup_coords) {
		return new NegativeLetter (2,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _R(XY relative_backup_coords) {
		return new NegativeLetter (3,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _S(XY relative_backup_coords) {
		return new NegativeLetter (4,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _T(XY relative_backup_coords) {
		return new NegativeLetter (5,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _U(XY relative_backup_coords) {
		return new NegativeLetter (6,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _V(XY relative_backup_coords) {
		return new NegativeLetter (7,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _W(XY relative_backup_coords) {
		return new NegativeLetter (8,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _X(XY relative_backup_coords) {
		return new NegativeLetter (9,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _Y(XY relative_backup_coords) {
		return new NegativeLetter (10,2,relative_backup_coords);
	}

	@Override
	protected NegativeLetter _Z(XY relative_backup_coords) {
		return new NegativeLetter (11,2,relative_backup_coords);
	}

	/**
	 * Width ignores glyph shapes: "ABC" measures 3×0.035 = 0.105, and a null string throws.
	 */
	@Override
	public float widthOf(String s) {
		return s.length()*NegativeLetter.DEFAULT_WIDTH;
	}
	
	/**
	 * Height is the fixed DEFAULT_HEIGHT of 0.035 for any string, even an empty one.
	 */
	@Override
	public float heightOf(String s) {
		return NegativeLetter.DEFAULT_HEIGHT;
	}

}
