package com.torsadex.game.session;

/** <p>Represent an unique player throughout the game</p>
 *  @see Session  
 *  */
public class Player {

	/**
	 * Has no fields, so players are told apart only by object identity.
	 */
	public Player(){
	}
	
}
