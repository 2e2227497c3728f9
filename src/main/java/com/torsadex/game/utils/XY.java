/*
 * Mutable 2D float vector: most operations change this instance and return it for chaining, while
 * the Instance methods and copy() build new results. Instances come from the static nw()
 * factories, which reuse objects pushed back by rm() on a shared stack before allocating new ones.
 * A caller must stop using a vector after calling rm() on it, because the next nw() may hand out
 * the same object with new values.
 */
package com.torsadex.game.utils;

import java.util.Stack;

public class XY {
	/**
	 * Pool of released vectors shared by every caller; nw() pops from it, rm() pushes onto it, and
	 * its size has no bound.
	 */
	private static Stack<XY> _stack = new Stack<XY>();
	
	protected float _y;
	protected float _x;
	
	protected XY(float x, float y) {
		set( x, y);
	}
	
	protected XY(XY xy) {
		set(xy);
	}
	
	protected XY() {
		_y = 0;
		_x = 0;
	}
	
	public boolean is(XY xy) {
		return (_x==xy.getX() && _y==xy.getY() );
	}
	
	public XY copy() {
		return XY.nw(this);
	}
	
	public XY set(float x, float y) {
		_x = x;
		_y = y;
		
		return this;
	}
	
	public XY set(XY xy) {
		_x = xy.getX();
		_y = xy.getY();
		
		return this;
	}
	
	public XY setX(float x) {
		_x=x;
		return this;
	}
	
	public XY setY(float y) {
		_y=y;
		return this;
	}
	
	// I/J are aliases for x/y
	public XY setI(float i) {
		_x=i;
		return this;
	}
	
	public XY setJ(float j) {
		_y=j;
		return this;
	}
	
	public float getX() {
		return _x;
	}
	
	public float getY() {
		return _y;
	}
	
	public int getFloorX() { return (int)Math.floor(_x); }
	public int getFloorY() { return (int)Math.floor(_y); }
	
	public XY addition( XY summand) {
		_x += summand.getX();
		_y += summand.getY();
		
		return this;
	}
	
	public XY addition(float x, float y) {
		_x += x;
		_y += y;
		
		return this;
	}
	
	public XY additionX(float x) {
		_x += x;
		return this;
	}
	
	public XY additionY(float y) {
		_y += y;
		return this;
	}
	
	public XY additionInstance( XY summand) {
		return XY.nw(
				_x + summand.getX(),
				_y + summand.getY()
		);
	}
	
	public XY substractionInstance( XY subtrahend) {
		return XY.nw(
				_x - subtrahend.getX(),
				_y - subtrahend.getY()
		);
	}
	
	public XY substraction( XY subtrahend) {
		_x -= subtrahend.getX();
		_y -= subtrahend.getY();
		
		return this;
	}
	
	public XY multiplication( float factor) {
		_x *= factor;
		_y *= factor;
		
		return this;
	}
	
	public XY multiplicationX( float factor) {
		_x *= factor;
		
		return this;
	}
	
	public XY multiplicationY( float factor) {
		_y *= factor;
		
		return this;
	}
	
	public XY multiplicationInstance( float factor) {
		return XY.nw(
			_x * factor,
			_y * factor
		);
	}
	
	public XY division( float divisor) {
		_x /= divisor;
		_y /= divisor;
		
		return this;
	}
	
	public XY divisionInstance( float divisor) {
		return XY.nw(
				_x  / divisor,
				_y  / divisor
		);
	}
	
	/**
	 * The zero vector is returned unchanged instead of being divided by its length of 0.
	 */
	public XY normalize() {
		return module() != 0 ? division(module() ) : this;
	}
	
	public XY normalizedInstance() {
		return divisionInstance( module() );
	}
	
	public float module() {
		return (float)Math.sqrt( _x*_x + _y*_y );
	}
	
	public XY modulate(float A) {
		return normalize().multiplication( A );
	}
	
	/**
	 * Rotates 90 degrees counter-clockwise in place: (1, 0) becomes (0, 1), and (0, 1) becomes
	 * (-1, 0).
	 */
	public XY perpendicular() {
		float y = _y;
		_y = _x;
		_x = -y;
		
		return this;
	}
	
	public XY opposite() {
		_x = -_x;
		_y = -_y;
		
		return this;
	}
	
	/**
	 * Moves this point to its midpoint with xy; for example, (0,0) and (4,2) give (2,1).
	 */
	public XY aproach2(XY xy) {
		addition(xy);
		return division(2);
	}
	
	/**
	 * Linear interpolation toward xy by fraction f: f = 0.25 from (0,0) toward (4,8) gives (1,2).
	 * The two pooled temporaries are returned with rm() once their sum has been copied into this.
	 */
	public XY aproach2(XY xy, float f) {
		float p = 1 - f;
		XY xy_f = XY.nw(xy);
		XY xy_i = XY.nw(this);
		
		xy_f.multiplication(f);
		xy_i.multiplication( p);
		
		xy_f.addition(xy_i);
		set(xy_f);
		
		xy_f.rm();
		xy_i.rm();
		
		return this;
	}
	
	public float distance2(XY xy) {
		float dx = _x - xy.getX();
		float dy = _y - xy.getY();
		return (float)Math.sqrt( dx*dx + dy*dy );
	}
	
	public String debugAsString() {
		return "(" + _x + "," + _y + ")";
	}


	public XY permute() {
		float x = _x;
		_x = _y;
		_y = x;
		return this;
	}


	public float maximum() {
		return (_x>_y)? _x : _y;
	}


	public XY rotate(float alpha) {
		double cos_alpha = Math.cos(alpha);
		double sin_alpha = Math.sin(alpha);
		
		double x = _x*cos_alpha -_y*sin_alpha;
		double y = _x*sin_alpha +_y*cos_alpha;
		
		_x = (float)x;
		 _y = (float)y;
		 
		 return this;
	}

	// I/J and 0/1 are aliases for x/y
	public float getI() { return this.getX(); }
	public float getJ() { return this.getY(); }
	public float get0() { return _x; }
	public float get1() { return _y; }


	public float angle() {
		return (float)Math.atan2(_y, _x);
	}
	
	/**
	 * atan2 returns values from -π to π, so adding 2π to negative results moves every angle into
	 * the range 0 to 2π.
	 */
	public float absAngle() {
		float a = angle();
		if(a< 0) a += 2*Math.PI;
		else if(a > 2*Math.PI) a -= 2*Math.PI;
		return a;
	}
	
	/**
	 * Maps the angle into (-π, π]; for example, 3π/2 becomes -π/2.
	 */
	public float simetricAngle() {
		float a = absAngle();
		if(a> Math.PI) a -= 2*Math.PI;
		return a;
	}
	
	public float angleDegrees() {
		return XY.degrees( absAngle() );
	}


	public static float degrees(float angle) {
		return 180*angle/Calculus.PI;
	}


	/**
	 * Signed angle from this vector to xy; it is not wrapped, so it can lie anywhere between -2π
	 * and 2π.
	 */
	public float angle(XY xy) {
		return xy.angle() - angle();
	}


	/**
	 * Scales both points about their midpoint by k, changing both this and xy: (0,0) and (2,0)
	 * with k = 2 become (-1,0) and (3,0).
	 */
	public void changeDistance(XY xy, float k) {
		float m_x = (getX() + xy.getX())/2;
		float m_y = (getY() + xy.getY())/2;
		
		float D_x = getX() - m_x;
		float D_y = getY() - m_y;
		
		setX( m_x + k*D_x);
		setY( m_y + k*D_y);
		xy.setX(m_x - k*D_x);
		xy.setY(m_y - k*D_y);
	}
	
	/**
	 * Jitters each coordinate uniformly within ±r times the vector's length, then restores the
	 * original length, so only the direction changes.
	 */
	public XY randomDistortion(float r) {
		float m = module();
		float x0 = getX() - m*r, x1 = getX() + m*r;
		float y0 = getY() - m*r, y1 = getY() + m*r;
		setX( Calculus.rand(x0, x1));
		setY( Calculus.rand(y0, y1) );
		return modulate(m);
	}
	
	public String toString() {
		return debugAsString();
	}
	
	public XY debug() {
		System.out.println("(x,y) = " + debugAsString());
		return this;
	}
	
	public static XY nw() {
		return _stack.size()==0? new XY() : _stack.pop().set(0,0);
	}
	
	public static XY nw(float x, float y) {
		return _stack.size()==0? new XY(x,y) : _stack.pop().set(x,y);
	}
	
	public static XY nw(XY xy) {
		return _stack.size()==0? new XY(xy) : _stack.pop().set(xy);
	}
	
	/**
	 * Releases this vector to the pool; releasing the same vector twice would let two later nw()
	 * calls return one shared object.
	 */
	public void rm() {
		_stack.push( this);
	}
}
