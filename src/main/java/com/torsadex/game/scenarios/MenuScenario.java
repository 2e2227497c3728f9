package com.torsadex.game.scenarios;

import com.torsadex.game.Game;

import javax.microedition.khronos.opengles.GL10;

/**<p> This is a specialization of the Scenario class based on a secuence of GUI menu displays</p>
 * 
 * <p>Notice that MenuScenarios are specializations of the Scenario class and therefore there might 
 * be embedded scenaries even embedded MenuScenarios </p>
 * 
 * <br>
 * @see Scenario
 */

public abstract class MenuScenario extends Scenario {

	/**
	 * While a nested scenario exists, it gets the events, drawing and cycles instead of this menu.
	 * With none, events report false.
	 */
	protected boolean _processEvents(){
		Game.log("MenuScenario::processEvents");
		if ( _nested_scenario != null )
			return _nested_scenario.processEvents();
		else
			return false;
	}

	public abstract void _draw(GL10 gl);
	
	/**
	 * Final, so subclasses paint through _draw and cannot skip the nested scenario.
	 */
	@Override
	public final void draw(GL10 gl){		
		if ( _nested_scenario != null )
			_nested_scenario.draw(gl);
		else
			_draw( gl );		
	}
	
	public abstract void _nextCycle();
	
	@Override
	public final void nextCycle(){		
		if ( _nested_scenario != null )
			_nested_scenario.nextCycle();
		else
			_nextCycle(  );
	}
	
}
