package com.torsadex.game.scenarios;

import com.torsadex.game.Events;
import com.torsadex.game.Visible;
import com.torsadex.game.controllers.ScenarioController;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * <p> This class defines a Scenario. A scenario is an independent context on which the game interacts. Usually the menu looks like
 *  a scenario where the player can choose the game (options, the real game, save game, etc.)</p>
 *  
 * <p> Here is a tipical Scenario:
 * <p> Introduction animation </p>
 * <p> Hall Of Fame</p>
 * <p> Credits </p>
 * <p> Main screen </p>
 * <p> In-game Options </p>
 * <p> Game Options </p>
 * <p> In game interaction</p>
 * 
 * In order to interact with the player a Scenario needs a ScenarioController which is called
 * by the Scenario.
 * <br>
 * @see ScenarioController
 */
public abstract class Scenario {
	
	/**< Controller associated to the scenario */
	protected ScenarioController _controller;
	/**< Nested scenario managed by this scenario. Added functionality to create nested context */
	protected Scenario _nested_scenario;
	/**< Scenario that manages this scenario if any */
	protected Scenario _nester_scenario;

	/**< Simple leveled scenario. Entities are organized in levels to draw first the ones on the lower levels (i.e. level = 0 ==> background. level = 1 ==> main_avatar) */
	protected ArrayList<ArrayList<Visible>> _entities_levels = new ArrayList<ArrayList<Visible>>();
	
	public Scenario(){}
	
	/** Set a nested scenario. */	
	public void setNestedScenario( Scenario nested_scenario )	{		
		_nested_scenario = nested_scenario;
		// Links both directions. A null argument fails here after the field has already been set.
		_nested_scenario.setNesterScenario(this);
	}
	
	/** @return the current nested scenario if any	*/
	public Scenario getNestedScenario() {
		return _nested_scenario;
	}
	
	/** Set the nester scenario	*/
	public void setNesterScenario(Scenario nester_scenario) {
		_nester_scenario = nester_scenario;
	}
	
	/** @return the current nester scenario (or parent) if any */
	public Scenario getNesterScenario() {
		return _nester_scenario;
	}		
	
	public abstract void init();
	
	public abstract void nextCycle();
	
	/** @return the last scenario nested in the scenario hierarchy. If there no nested scenarios, 
	 * returns "this" instead */
	public Scenario getLastScenario(){
		if ( _nested_scenario != null ) {
			// Recursion walks down to the deepest nested scenario.
			return _nested_scenario.getLastScenario();}
		else
			return this;
	}

	/** Detach the nested scenario and return it (null if there was none) */
	public Scenario popScenario(){
		Scenario popped = _nested_scenario;
		// Only this side of the link is cleared. The popped scenario still names this one as its
		// nester.
		_nested_scenario = null;
		return popped;
	}

	protected final boolean processEvents(){
 		boolean result = false;
		
		// Without a controller, the result is always false. A back press takes priority over all
		// touch handling.
		if ( _controller != null ){
			// Prevent events from being accessed
			Events.setBlocked();
			
			result = true;
			if ( Events.wasGoBackPressed() ) {
				result = _controller.onGoBack();
							
			} else
				if ( Events.isPressed() ) {
					// onTouch fires only on the first cycle of a press. Its result is then
					// overwritten by onPressing.
					if ( ! Events.wasPressed() )
						if(_controller.onTouch())
							result = true;			

					result = _controller.onPressing();
					
				} else {
					// A release is the cycle right after a press ends. onNonTouch runs on every
					// unpressed cycle, and the result stays true only if each handler called
					// returns true.
					if ( Events.wasPressed() ) {						
						if( _controller.onRelease() && result )
							result = true;
						else
							result = false;
							
					}
									
					if( _controller.onNonTouch() && result )
						result = true;
					else
						result = false;
				}
			
			// Once the events are processed politely refresh them
			Events.refresh();
		}
		return result;
	}
	
	/** Return the number of levels.
	 * Levels start at 0 */
	protected int getLevelLength() {
		return _entities_levels.size();
	}
	
	/** Return the list of visibles at the specified index level */
	protected ArrayList<Visible> getLevelVisibles(int level_i) {
		// The level must already exist, or this throws IndexOutOfBoundsException.
		return _entities_levels.get(level_i);
	}
	
	/* Check out the existence of the correspondant list level in size @levels. NOTICE Levels
	 * start at 0*/
	protected void checkLevel(int levels) {
		// Grows the list to at least @levels entries and never shrinks it. For example, levels 3
		// on an empty list adds levels 0, 1 and 2.
		while(_entities_levels.size() < levels)
			_entities_levels.add( new ArrayList<Visible>() );
		return;
	}	
	
	
	/**
	 * A negative level fails on the get below, since checkLevel adds nothing.
	 */
	public void add2Level(int level , Visible v_item)
	{
		// level is an index, so the list needs level + 1 entries
		checkLevel(level + 1);
		
		ArrayList<Visible> visibles_i = _entities_levels.get(level);
		visibles_i.add(v_item);		
	}
	
	public void draw(GL10 gl) {		
		// Lower levels are drawn first so higher ones paint over them. Within a level, insertion
		// order is kept.
		for (ArrayList<Visible> visible_level_i : _entities_levels )
			for(Visible visible_j : visible_level_i )
				visible_j.draw(gl);
	}

}
