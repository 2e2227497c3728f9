package com.torsadex.game.scenarios;

import com.torsadex.game.session.Session;

/**
 * <p> Specialized Scenario class used to store a REAL GAME </p>
 * 
 * <p>Basically the difference with a regular screen (or scenario) is that a GameScenario holds
 * session information (i.e. holds information about the player)</p>
 * 
 * @see Scenario
 */
public abstract class GameScenario extends Scenario {
	
	/**
	 * Set in both constructors; the no-argument constructor uses an anonymous session.
	 */
	protected Session _session; 
	
	/** Get an instance of the scenario using an anonymous session */
	public GameScenario(){		
		setSession( Session.anonymousSession() );
	}
	
	/** Creates an instance of the GameScenario having a specific session @session */ 
	public GameScenario( Session session ){		
		setSession(session);
	}		
	
	/** Set the session information for the current scenario*/
	public void setSession( Session session ) {		
		_session = session;
	}
	
	/** Get the current session, if any */
	public Session getSession() {
		return _session;
	}
	
}
