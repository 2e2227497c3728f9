package com.torsadex.negativeenergy.waves;

import com.torsadex.game.Entity;
import com.torsadex.game.Game;
import com.torsadex.game.collisions.CollisionPair;
import com.torsadex.game.collisions.Collisionable;
import com.torsadex.game.collisions.EntityFrontier;
import com.torsadex.game.sound.Sound;
import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.Timer;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.R;
import com.torsadex.negativeenergy.animations.WaveAbsortion;
import com.torsadex.negativeenergy.collisions.CollisionFields;
import com.torsadex.negativeenergy.collisions.Exoskeleton;
import com.torsadex.negativeenergy.collisions.WaveSkeleton;
import com.torsadex.negativeenergy.scenarios.Duel;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class WavePropagation extends Wave implements Collisionable {

	public static float C_PREVIOUS_SPEED = 0;
	public static float C_SPEED = 0;
	
	protected final static float C_SPEED_0 = 0.06f;
	private final static float VERTEX_DISTANCE = 0.0025f;
		 	
	private XY _dv = XY.nw();
	private XY _dxy = XY.nw();
	private float _dt;
	
	private XY _xy;
	private XY _v;
	private XY _a;

	private WaveAbsortion _wave_absortion;
	private Exoskeleton _exoskeleton;
	private WaveSkeleton _waveskeleton;
	
	private boolean _disintegration = false;
	private int _total_inactive_vertices = 0;
	
	private final ArrayList<WavePropagation> _scattered_by = new ArrayList<WavePropagation>();
	private XY _scattering_v = XY.nw();
	
	private int _collision_energy_type = 0;
	private boolean _final_collision = false;
	
	/**
	 * Speed for SI used in the scheduled movement
	 */
	public static float getSpeed0() {
		return C_SPEED_0;
	}
	
	/**
	 * Calculates the length in meters of the packet of waves
	 * @param total_vertices number of vertices
	 * @return lenght in meters
	 */
	public static float length4vertices(int total_vertices) {
		return total_vertices* VERTEX_DISTANCE;
	}
	
	public WavePropagation(int total_vertices, XY xy, XY v) {
		super();
		Game.log("WavePropagation::WavePropagation( "+total_vertices+", "+xy+", "+v);
		
		// The speed is static and shared, so every new wave changes the speed of all live waves,
		// which renormalize to C_SPEED each cycle. With difficulty 3 (K_speed 0.1), R_speed 0 and
		// no previous speed, C_SPEED = 0.06·1.1 = 0.066.
		float K_speed = Game.getSession().getDifficulty()/30.0f;
			
		float R_speed = Game.roundElapsedTime()/600000f;
		// The carried-over speed shrinks by C_SPEED·K_speed per new wave and is clamped at 0, so
		// it never makes the speed drop below the base term.
		if(C_PREVIOUS_SPEED>0) {
			C_PREVIOUS_SPEED-=C_SPEED*K_speed; 
			C_PREVIOUS_SPEED = Math.max(0, C_PREVIOUS_SPEED);
		}
		C_SPEED = C_PREVIOUS_SPEED+C_SPEED_0*(1+K_speed+R_speed); 
		Game.log("C_SPEED = "+C_SPEED+", c/c0 = "+(C_SPEED/C_SPEED_0));
		
		_total_vertices = total_vertices;
		_vertices = new Vertex[_total_vertices];
		
		// Distribute vertices in origin
		float module_v = v.module();
		// A zero velocity would make the division below by module_v fail, so the caller's vector
		// is pointed along +y at C_SPEED.
		if(module_v==0) {
			v.setY(C_SPEED);
			module_v = v.module();
		}
		// Step of length VERTEX_DISTANCE along v. Vertices are laid behind the head, against the
		// direction of travel.
		XY dxy = v.multiplicationInstance(VERTEX_DISTANCE/module_v);
		XY xy_i = xy.copy();
		int i;
		for(i=0; i<_total_vertices; i++) {
			_vertices[i] = Vertex.nw(xy_i);
			_vertices[i].getV().set(v);
			xy_i.substraction(dxy); // "dxy" will be reused again
		}
		
		for(i=0; i<_total_vertices; i++) {
			if(i>0) _vertices[i].setPreviousVertex(_vertices[i-1]);
			if(i<_total_vertices-1) _vertices[i].setNextVertex(_vertices[i+1]);
		}
		
		_xy = _vertices[0].getEquilibriumXY();
		_v = _vertices[0].getV();
		_a = _vertices[0].getA();
		_scattering_v = _v.copy();
		
		// ===================== Collisions ============================
		
		// Build exoskeleton
		_exoskeleton = new Exoskeleton(this, CollisionFields.InteractionField);
		
		// Build waveskeleton
		Game.log("WavePropagation::WavePropagation::creating wave skeleton");
		_waveskeleton = new WaveSkeleton(this, CollisionFields.EnergyField, 24);
		
		
	}
	
	/**
	 * Draw the exoskeleton
	 */
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		if(_exoskeleton!=null) _exoskeleton.draw(gl);
	}
	
	public void setCollisionEnergyType(int energy_type) {
		_collision_energy_type = energy_type;
	}
	
	@Override
	protected void createVertices() {
		// Do nothing
	}
	
	@Override
	protected void setVibrationValues() {
		setVibrationValues4WavePropagation();
	}
	
	@Override
	protected void vibration2transitional() {
		// Uses the original vertex count, not length(), so the sine envelope is not rescaled while
		// the tail disintegrates. With 100 vertices, vertex 50 gets sin(π/2) = 1.
		float phase = (float)Math.PI/getTotalVertices();
		for(int i=0; i<length(); i++) {
			_vertices[i].vibration2transitional( (float)Math.sin(i*phase) );
		}
	}
	
	@Override
	protected float getVibrationPhase() {
		return 0.2945243f;
	}
	
	/**
	 * Removes all the vertices to free memory
	 */
	public void killYourSelf() {
		// Nulls _exoskeleton, so it must be called only once.
		_exoskeleton.killYourSelf();
		recycleVertices();
		_bright_stroke = null;
		_echo_waves = null;
		_exoskeleton = null;
		_waveskeleton = null;
	}
	
	@Override
	protected int getTotalEchoes() {
		return 3;
	}	
	
	@Override
	protected void setNegativeColors(Colour base_color, Colour bright_color, int echo, float color_fraction) {
		super.setNegativeColors(base_color, bright_color, echo, color_fraction);
		
		// Overrides the alpha set by the superclass for both colours.
		float alpha = 0.99f;
		base_color.setAlpha(alpha);
		bright_color.setAlpha(alpha);
	}
	
	@Override
	protected void setPositiveColors(Colour base_color, Colour bright_color, int echo, float color_fraction) {
		super.setPositiveColors(base_color, bright_color, echo, color_fraction);
		
		float alpha = 0.99f;
		base_color.setAlpha(alpha);
		bright_color.setAlpha(alpha);
	}
	
	public XY getHeadXY() {
		return _xy;
	}
	
	public XY getV() { 
		return _v; 
	}
	
	public XY getScatteringV() {
		return _scattering_v;
	}
	
	/**
	 * This method is used to ask to the object if has been scaterred by other before
	 * this should be asked before scattering-by in order to avoid tha same collision from being
	 * executed again and again when there is a collision.
	 */
	public boolean hasBeenScatteredBy(WavePropagation scatter) {
		return _scattered_by.indexOf(scatter)!=-1;
	}
	
	/**
	 * This method calculate the direction of object after a scattering of "postive" waves by 
	 * "negative" waves that leads to a negative wave going on the opossite direction of the given.
	 * 
	 * @param scatter		Toggle particle
	 */
	protected void scatterByOposite(WavePropagation scatter) {
		// xys[0] is this wave's new velocity and xys[1] is the other's. Only the difference is
		// added to the scattering velocity, and usualMovement eases _v toward it. Rescaling to
		// C_SPEED means scattering changes direction only.
		XY[] xys = Scattering.lightCollision(this, scatter);
		XY v_f = xys[0] ;
		XY dv = v_f.copy().substraction(getV());
		XY v = getScatteringV();
		v.addition(dv);
		v.modulate(C_SPEED);
		v_f = xys[1];
		dv.set(v_f).substraction(scatter.getV());
		scatter.getScatteringV().addition(dv).modulate(C_SPEED);
		
		_scattered_by.add(scatter);
	}
	
	
	/**
	 * Returns true only the first time.
	 */
	public boolean startDisintegration() {
		boolean result = true;
		if(_disintegration) result = false;
		else {
			_disintegration = true;
		}
		return result;
	}
	
	protected void checkDisintegration() {
		if(_disintegration) {
			if(length()<=3) {
				_should_be_deleted = true;
			} else {
				recursiveDisintegration(1);
			}
		}
	}
	
	/**
	 * Removes at most "points" tail vertices, unlinking the new tail from the removed one. Array
	 * slots become null and _total_inactive_vertices grows, so length() keeps loops off them. At
	 * length 10, seven cycles bring it to 3, and the next check marks it for deletion.
	 */
	private void recursiveDisintegration(int points) {
		if(length()<=3) {
			_should_be_deleted = true;
		} else if(points>0) {
			int n = length()-1;
			Vertex vertex = _vertices[n];
			vertex.setPreviousVertex(null);
			_vertices[n] = null;
			_vertices[--n].setNextVertex(null);
			_total_inactive_vertices++;
			recursiveDisintegration(points-1);
		}
	}
	
	/**
	 * This must be used ONLY when verctor displacements have been set manually
	 */
	public void manualVibration() {
		super.externalVibration();
	}
	
	@Override
	protected boolean cycleTask() {
		boolean result = true;
		
		if(_wave_absortion==null) {
			result = usualMovement();
		} else {
			// During absorption, normal movement is skipped. When the animation finishes, the wave
			// is deleted.
			if(!_wave_absortion.move()) {
				setShouldBeDeleted();
				_wave_absortion = null;
			}
		}
		
		return result;
	}
	
	/**
	 * the typical wave propagation that moves straight forward
	 */
	protected boolean usualMovement() {
		checkDisintegration();
		
		// Move wave
		long differential_time = getDifferentialTime();
		_dt = differential_time/1000.0f;
		_dxy.set(_v).multiplication(_dt);
		_xy.addition(_dxy);
		
		// Reaching the margin is treated as an EnergyField collision with the standing wave,
		// notifying both sides. _final_collision makes this happen once.
		if(checkMarginCollisions()) {
			Duel scenario = (Duel)Game.getActiveScenario();
			StandingWave sw = scenario.getStandingWave();
			
			CollisionPair pair = new CollisionPair(CollisionFields.EnergyField, _waveskeleton, sw.getWaveSkeleton(), _xy);
			onCollision(pair);
			sw.onCollision(pair);
			_final_collision = true;
		}
		
		// For changing direction-angle (Scaterring)
		_dv.set(_a).multiplication(_dt); // dv = a·dt
		float difference2scattering_v = _v.distance2(_scattering_v);
		// Approaches 30% of the gap per cycle and snaps once the gap is tiny, so the approach
		// ends.
		if(difference2scattering_v>0.0001f) {
			_v.aproach2(_scattering_v, 0.3f);
		} else if(difference2scattering_v>0){
			_v.set(_scattering_v);
		}
		_v.addition(_dv);		
		_scattering_v.addition(_dv);
		
		// Normalize
		_v.modulate(C_SPEED);
		_scattering_v.modulate(C_SPEED);
		_vertices[0].getCenterXY().set(_xy);
		
		// Must run after the head has moved. It goes head to tail, so each vertex is placed
		// VERTEX_DISTANCE behind its already-updated predecessor.
		followThePreviousLoopVersion();
		
		super.externalVibration();
		
		// Exoskeleton frontier updating:
		if(! _exoskeleton.updateFrontier()) {
			Game.log("WavePropagation::usualMovement::Was not able to update the frontier :S => _should_be_deleted=true");
			_should_be_deleted = true;
		}
		
		// To control the memory save time:
		if(!_should_be_deleted) {
			_exoskeleton.getRecentCollisions().cleanOlders();
		}
		
		return true;
	}
	
	// True once the head reaches the screen margin (only the first time)
	protected boolean checkMarginCollisions() {
		// The standing wave runs STANDING_WAVE_MARGING from each edge.
		return !_final_collision && (_xy.getY()>=Game.getCurrentHeight()-Duel.STANDING_WAVE_MARGING || _xy.getY()<=Duel.STANDING_WAVE_MARGING || _xy.getX()<=Duel.STANDING_WAVE_MARGING || _xy.getX()>=Game.getCurrentWidth()-Duel.STANDING_WAVE_MARGING);
	}
	
	/**
	 * Places each vertex VERTEX_DISTANCE behind the previous one, following its direction.
	 */
	protected void followThePreviousLoopVersion() {
		XY dxy = XY.nw();
		XY _1xy = XY.nw();
		XY Dxy = XY.nw();
		for(int i=1; i<length(); i++) {
			dxy.set(_vertices[i-1].getCenterXY());
			Vertex vertex = _vertices[i];
			XY vertex_center_xy = vertex.getCenterXY();
			dxy.substraction(vertex_center_xy);
			_1xy.set(dxy).normalize();
			Dxy.set(_1xy).multiplication(VERTEX_DISTANCE);
			// Equals previous center − unit·VERTEX_DISTANCE.
			vertex_center_xy.addition(dxy).substraction(Dxy);
			vertex.getEquilibriumXY().set(vertex_center_xy);
		}
		dxy.rm();
		_1xy.rm();
		Dxy.rm();
	}
	
	@Override
	public boolean onCollision(CollisionPair pair) {
		boolean result = true;
		Entity the_other_wave = pair.getTheOtherEntity(this);
		// A pair without another entity is ignored but still reports true.
		if(the_other_wave==null) return result;
		
		if(pair.getField()==CollisionFields.InteractionField && the_other_wave instanceof WavePropagation) {
			result = onCollisionWithWavePropagation(pair, (WavePropagation)the_other_wave);
		} else if(pair.getField()==CollisionFields.EnergyField && the_other_wave instanceof StandingWave ) {
			result = onCollisionWithStandingWave(pair, (StandingWave)the_other_wave);
		}
		
		return result;
	}

	/**
	 * There is a collision with the standing wave
	 * Start absortion animation
	 */
	private boolean onCollisionWithStandingWave(CollisionPair pair, StandingWave standing_wave) {
		startAbsortion();
		if(this.length()>50) Sound.playSound(R.raw.big_collision);
		else Sound.playSound(R.raw.bit_collision);
		return true;
	}
	
	protected void startAbsortion() {
		// Waves under 20 vertices disintegrate instead of running the absorption animation.
		if(length()<20) {
			startDisintegration();
		} else {
			_wave_absortion = new WaveAbsortion(this, _xy); // This animation will move the wave
		}
	}
	
	public void setShouldBeDeleted() {
		Game.log("WARNING :: Someone thinks I should be deleted ============================================================================================");
		_should_be_deleted = true;
	}

	/**
	 * there is a collision with other wave
	 */
	private boolean onCollisionWithWavePropagation(CollisionPair pair,
			WavePropagation the_other_wave) {
		
		Timer timer = new Timer();
		timer.reset();
		
		Game.log("onCollisionWithWavePropagation::[0]timer="+timer.elapsedTime());
		
		if(the_other_wave instanceof Collisionable) {
			// Scatters only waves of opposite energy type that are not in the recent-collision
			// record.
			if(!recentlyScatteredBy(the_other_wave) && the_other_wave.isOposite(this)) {
				scatterByOposite(the_other_wave);
				
				// Make light connection 1->2
				ArcLightningConnection arc_lightning_connection = new ArcLightningConnection(this, the_other_wave);
				arc_lightning_connection.setExpirationTime(5000);
				Duel duel = (Duel)Game.getActiveScenario();
				duel.add(arc_lightning_connection);
				
				// Make light connection 2->1
				arc_lightning_connection = new ArcLightningConnection(the_other_wave, this);
				arc_lightning_connection.setExpirationTime(5000);
				duel.add(arc_lightning_connection);
				
				Sound.playSound(R.raw.bit_collision);
			}
			
			// Runs whether or not a scatter happened, so the pair is handled from this side only.
			pair.dontNotifySecond();
			the_other_wave.recentlyScatteredBy(this);
		}
		
		Game.log("onCollisionWithWavePropagation::[1]timer="+timer.elapsedTime());
		
		return true;
	}

	@Override
	public void goingOnCollisioning(CollisionPair pair) {
		// when an object is passing through another the movement is continuously -> changing -> the last direction must be stored without any doubts
		if(pair.getField()==CollisionFields.InteractionField) {
			// Assumes InteractionField pairs only hold WavePropagation entities.
			recentlyScatteredBy((WavePropagation)pair.getTheOtherEntity(this));
		}
	}	

	@Override
	public void onCollisionEnding(EntityFrontier frontier) {
		Duel duel = (Duel)Game.getActiveScenario();
		duel.endWavePropagationCollision(this, frontier.getEntity());
	}
	
	@Override
	public void checkCollisionEnding() {
		_exoskeleton.checkCollisionEnding();
	}

	private boolean isOposite(Wave wave) {
		return getEnergyType()!=wave.getEnergyType();
	}
	
	/**
	 * Check if there has been recent collisions with the given particle
	 * @param wave_propagation
	 * @return true/false
	 */
	private boolean recentlyScatteredBy(WavePropagation wave_propagation) {
		return _exoskeleton==null ? false : _exoskeleton.getRecentCollisions().check(wave_propagation);
	}
	
	/**
	 * convenient method to ease the programming on some situations
	 */
	public void setAsRecentlyScatteredBy(WavePropagation wave_propagation) {
		if(_exoskeleton!=null) _exoskeleton.getRecentCollisions().check(wave_propagation);
	}
	
	@Override
	public int length() {
		// Excludes tail vertices removed by disintegration.
		return super.length()-_total_inactive_vertices;
	}
	
	@Override
	public String toString() {
		return "wave_propagation[length="+length()+", v="+_v+"]";
	}
	
	
}
