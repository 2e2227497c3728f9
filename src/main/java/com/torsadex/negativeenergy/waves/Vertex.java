/*
 * A pooled node in a doubly linked chain of wave points that holds a rest (equilibrium) position,
 * a current centre, velocity and acceleration vectors, vibration accumulators and a drawn screen
 * position with three older screen positions as echoes. Instances come from nw, which reuses
 * vertices pushed onto a static stack by rm. A frame of vibration runs resetVibration, any number
 * of addAmplitude calls, vibrate, vibration2transitional and then calculateOnScreen. vibrate
 * offsets the vertex at right angles to the line through its neighbours, so the links must be set
 * before it is called.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.collisions.eXY;
import com.torsadex.game.utils.XY;

/**
 * A wave is composed of a continue sequence of vertex.
 */
public class Vertex{
	
	/**
	 * Energy type codes; ANY_ENERGY serves as a wildcard in Wave.findNearest2, and a vertex that
	 * is neither positive nor negative gets Wave's arc colours.
	 */
	public final static int NEGATIVE_ENERGY=-1;
	public final static int ANY_ENERGY=0;
	public final static int POSITIVE_ENERGY=1;
	public final static int PURPLE_ARC=2; 
	
	/**
	 * Size of the echo history; valid echo arguments to the getScreen methods run from 0, the
	 * current screen position, up to this value.
	 */
	final static int VIBRATION_ECHOES=3;
	
	/**
	 * Pool shared by all vertices: rm pushes onto it and nw pops from it before allocating.
	 */
	private static java.util.Stack<Vertex> _stack = new java.util.Stack<Vertex>();
	
	private Vertex _next_vertex; 
	private Vertex _previous_vertex;

	private XY _equilibrium_xy = XY.nw();
	private XY _v = XY.nw(); 
	/**
	 * Aceleration
	 */
	private XY _a = XY.nw();
	
	private XY _xy=XY.nw();
	private XY _xy_vibration=XY.nw();
	private float _vibration_amplitude=0f; 
	private XY _xy_transitional_vibration = XY.nw();

	private eXY _xy_screen = eXY.obtain();
	/**
	 * Older screen positions, index 0 the most recent; shiftEchoes moves each one along one slot.
	 */
	private XY[] _xy_screen_echoes = new XY[VIBRATION_ECHOES];
	private int _energy_type = NEGATIVE_ENERGY;
	
	/**
	 * Private, so every instance is created by nw.
	 */
	private Vertex(float x, float y){
		initialState(x, y);
	}
	
	private Vertex(XY xy){
		this(xy.getX(), xy.getY());
	}

	public Vertex setPreviousVertex(final Vertex v) {
		_previous_vertex=v;
		return this;
	}

	public Vertex setNextVertex(final Vertex v) {
		_next_vertex=v;
		return this;
	}

	public Vertex getPreviousVertex() {
		return _previous_vertex;
	}

	public Vertex getNextVertex() {
		return _next_vertex;
	}

	/**
	 * 
	 * @return <code>true</code> if there is, <code>false</code> if the caller is
	 *         the last vertex
	 */
	public boolean hasNextVertex() {
		return _next_vertex != null;
	}
	
	public int getEnergyType() {
		return _energy_type;
	}
	
	public Vertex setAsPositive() {
		_energy_type = POSITIVE_ENERGY;
		return this;
	}
	public boolean isPositive() {
		return _energy_type == POSITIVE_ENERGY;
	}
	
	public Vertex setAsNegative() {
		_energy_type=NEGATIVE_ENERGY;
		return this;
	}
	public boolean isNegative() {
		return _energy_type==NEGATIVE_ENERGY;
	}
	
	public void setEnergyType(final int e_t){
		_energy_type = e_t;
	}

	public void return2Equilibrium(){
		_xy.set(_equilibrium_xy);
	}
	/**
	 * Linear aproximation
	 */
	public void shrink(){
		_xy.aproach2(_equilibrium_xy);
	}
	
	public Vertex resetVibration() {
		_vibration_amplitude=0f;
		_xy_vibration.set(0f, 0f);
		return this;
	}
	
	public void addAmplitude(final float amplitude) {
		this._vibration_amplitude+=amplitude;
	}
	
	public void vibration2transitional() {
		_xy_transitional_vibration.aproach2(_xy_vibration);
	}
	public void vibration2transitional(final float modulator) {
		_xy_transitional_vibration.aproach2(_xy_vibration).multiplication(modulator);
	}
	
	public Vertex vibrate(final double moduled_ratio) {
		// Squaring the ratio means any value whose absolute size is above 1 is rejected, whatever
		// its sign.
		if(moduled_ratio*moduled_ratio>1d){
			throw new IllegalArgumentException("The moduled ratio is a range [0,1], but "+moduled_ratio+" given");
		}
		// The echoes are shifted before any new offset is added, so they trail the screen position
		// by at least one vibrate call.
		shiftEchoes();
		
		// Half the time a random amount in [-ratio, ratio) is added; the amplitude keeps
		// accumulating until resetVibration.
		if(Math.random()>.5){
			final float vibration_r = (float) ((Math.random()*2d -1d) * moduled_ratio);
			_vibration_amplitude+= vibration_r;
		}
		
		// The offset lies at right angles to the direction from the previous vertex to the next,
		// scaled by the accumulated amplitude.
		final XY vibration_xy= getVertexInclination()
			.normalize()
			.perpendicular()
			.multiplication(_vibration_amplitude);
		
		_xy_vibration.addition(vibration_xy);
		return this;
	}
	
	/**
	 * Obtain the vector for calculate the perpendicular
	 */
	private XY getVertexInclination() {
		// An end vertex uses its own centre in place of the missing neighbour, so its inclination
		// runs from itself to its one neighbour.
		final XY xy0=(this._previous_vertex==null)?getCenterXY():this._previous_vertex.getCenterXY();
		final XY xy1=(this._next_vertex==null)?getCenterXY():this._next_vertex.getCenterXY();
		return xy1.substractionInstance(xy0);
	}

	public XY getEquilibriumXY() {
		return _equilibrium_xy;
	}
	
	public XY getV() {
		return _v;
	}
	
	public XY getA() {
		return _a;
	}
	
	public XY getCenterXY() {
		return _xy;
	}
	

	public float getScreenX(final int echo) {
		// Any echo above VIBRATION_ECHOES, or below 0, indexes outside the echo array and throws.
		return (echo==0)?_xy_screen.getX():_xy_screen_echoes[echo-1].getX();
	}
	public float getScreenY(final int echo) {
		return (echo==0)?_xy_screen.getY():_xy_screen_echoes[echo-1].getY();
	}
	
	public eXY getScreenXY() {
		return _xy_screen;
	}
	
	public XY getScreenXY(final int echo) {
		return (echo==0)?_xy_screen:_xy_screen_echoes[echo-1];
	}
	
	public void followThePrevious(final float distance) {
		if(this._previous_vertex==null) return;
		if(this._previous_vertex==this) return;
		
		System.out.println("centerXY: "+getCenterXY());
		
		final XY xy0=this._previous_vertex.getCenterXY();
		
		// Adding dxy moves the centre onto the previous vertex, and subtracting Dxy backs it off
		// by distance along the same line. Example: centre (3,4), previous (0,0), distance 1 gives
		// dxy (-3,-4), unit (-0.6,-0.8) and new centre (0.6,0.8).
		final XY dxy=xy0.substractionInstance(getCenterXY());
		final XY _1xy=dxy.normalizedInstance();
		final XY Dxy=_1xy.multiplicationInstance(distance);
		getCenterXY().addition(dxy);
		getCenterXY().substraction(Dxy);
		
		getEquilibriumXY().set(getCenterXY());
		// The speed is copied from the previous vertex but points along the link.
		this._v=_1xy.multiplication(_previous_vertex.getV().module());
		
		if(this._next_vertex!=null){
			// Recursion carries the repositioning on down the chain from this vertex.
			this._next_vertex.followThePrevious(distance);
		}
	}
	
	/**
	 * Only positions and echoes are set; a pooled vertex keeps its former energy type, velocity
	 * and vibration state.
	 */
	private Vertex initialState(final float x, final float y){
		_equilibrium_xy.set(x, y);
		_xy.set(x, y);
		_xy_screen.set(_xy);
		for(int i=0; i<VIBRATION_ECHOES; i++) _xy_screen_echoes[i]=XY.nw(_xy_screen);
		return this;
	}
	
	/**
	 * Reset values for reutilization as other vertex.
	 * @param xy
	 */
	public void reinitiate(final XY xy){
		// Unlike initialState, leaves the echo history as it was.
		_equilibrium_xy.set(xy);
		_xy.set(xy);
		_xy_screen.set(xy);
	}

	public void shiftEchoes() {
		for (int i = VIBRATION_ECHOES - 1; i > 0; i--)
			_xy_screen_echoes[i].set(_xy_screen_echoes[i - 1]);
		_xy_screen_echoes[0].set(_xy_screen);
	}
	
	/**
	 * Apply the transitional vibration over the current position of the vertex. 
	 */
	public void calculateOnScreen() {
		final float x0=_xy.getX();
		final float y0=_xy.getY();
		// The transitional vibration is scaled down by this factor before it offsets the drawn
		// point.
		final float vibration_radius=.05f;
		this._xy_screen.setX(x0+ (_xy_transitional_vibration.getX() * vibration_radius));
		this._xy_screen.setY(y0+ (_xy_transitional_vibration.getY() * vibration_radius));
	}
	
	/**
	 * Calculate the initial position of the vertex on the screen using the transitional vibration.
	 * Each vertex in the <code>equilibrium</code> of the vibration ellipsoid and the ellipsoid is moved 
	 * before the final caltulation of the real x,y coordinates of the vertex.
	 * @param x0
	 * @param y0
	 * @param delta_x
	 * @param delta_y
	 * @param theta
	 */
	public void initialPositionOnScreen(final float x0, final float y0,
			final float delta_x, final float delta_y, final float theta) {
		// Exact float comparisons, so theta must be one of these four constants exactly; each case
		// turns the offset by a quarter turn, e.g. at pi/2 the y offset drives x and the negated x
		// offset drives y.
		if(theta==0f){
			this._equilibrium_xy.setX(x0+ _xy_transitional_vibration.getX() * delta_x);
			this._equilibrium_xy.setY(y0+ _xy_transitional_vibration.getY() * delta_y);
		} else
		if(theta==(float)Math.PI/2f){
			this._equilibrium_xy.setX(x0+ _xy_transitional_vibration.getY() * delta_y);
			this._equilibrium_xy.setY(y0- _xy_transitional_vibration.getX() * delta_x);
		} else
		if(theta==(float)Math.PI){
			this._equilibrium_xy.setX(x0- _xy_transitional_vibration.getX() * delta_x);
			this._equilibrium_xy.setY(y0- _xy_transitional_vibration.getY() * delta_y);
		} else
		if(theta==(float)(3f*Math.PI/2f)){
			this._equilibrium_xy.setX(x0- _xy_transitional_vibration.getY() * delta_y);
			this._equilibrium_xy.setY(y0+ _xy_transitional_vibration.getX() * delta_x);
		} else{
			throw new IllegalArgumentException("ERRoR::Vertex::setOnScreen::" +
					"Theta should take only the values { 0, pi, pi/2, 3\u00b7pi/2 }"+
					" but "+theta+" given");
		}
		// The current centre jumps to the new equilibrium.
		this._xy.set(this._equilibrium_xy);
	}
	
	public Vertex debug() {
		System.out.println("Vertex: screen="+_xy_screen.debugAsString()
				+", (x,y)="+_xy.debugAsString());
		return this;
	}
	
	public static Vertex nw(final XY xy) {
		return nw(xy.getX(), xy.getY());
	}
	

	public static Vertex nw(final float x, final float y) {
		return (_stack.size()==0)
				?new Vertex(x, y)
				:_stack.pop().initialState(x, y);
	}
	

	public void rm() {
		// Links are cut so a pooled vertex refers to no chain; callers must drop the reference, as
		// nw may hand it out again.
		_previous_vertex = _next_vertex = null;
		_stack.push(this);
	}

}
