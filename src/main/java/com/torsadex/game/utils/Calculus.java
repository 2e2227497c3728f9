/*
 * Random-number helpers for floats, ints and XY points, plus float constants for π and 2π; each
 * bell2Rand overload reuses the same shaping step and rescales its result to the requested range.
 */
package com.torsadex.game.utils;

public final class Calculus {
	public static float _2PI =   6.2831853f;
	public static float  PI  =   3.1415927f;
	
	public static float rand(float x0, float x1) {
		return (x1-x0)*(float)Math.random()+x0;

	}


	/**
	 * Draws x uniformly in (-1, 1] and maps it to x(|x|+1)/2, which keeps the sign and the
	 * endpoints but pulls values toward 0; for example, x = 0.5 becomes 0.375.
	 */
	public static float bell2Rand() {
		float x = 1.0f-2.0f*(float)Math.random();

		if(x>0) {
			x *= (x + 1 )*0.5f;
		} else {
			x *= (1 - x)*0.5f;
		}
		return x;
	}
	
	public static float bell2Rand(float x0, float x1) {
		float x = 1.0f-2.0f*(float)Math.random();

		if(x>0) {
			x *= (x + 1 )*0.5f;
		} else {
			x *= (1 - x)*0.5f;
		}
		
		x= 0.5f + 0.5f*x;
		
		float Dx =x1-x0;
		
		return x*Dx+x0;
	}
	
	public static int bell2Rand(int i0, int i1) {
		return Math.round(bell2Rand((float)i0, (float)i1));
	}
	
	public static void bell2Rand(XY xy0, XY xy1, XY xy_result) {
		xy_result.setX( bell2Rand(xy0.getX(), xy1.getX()));
		xy_result.setY( bell2Rand(xy0.getY(), xy1.getY()));
	}
}
