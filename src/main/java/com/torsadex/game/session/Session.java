package com.torsadex.game.session;

import com.torsadex.game.Game;

/** <p> Class used to keep track of the game information related to the current user</p>
 * 
 * <p> The current user is represent by a {@link com.torsadex.game.session.Player} class. During the game
 * there will be alot of information related to this player like score, level of the game, 
 * level of difficulty, etc. The class is used to store that information.
 * 
 * <p> Also the information is presented as long (for score and such) instead of int, 
 * you never know!</p>
 *  */
public class Session {

	protected Player _player;		//Current player 

	protected long _score;			//Actual score
	/**
	 * Set by every score change and cleared only by resetChanges.
	 */
	protected boolean _score_changed = false;		// Flag that indicates that the score changed in the last cycle
	
	protected int _level = 1;			// Level in which the player is Starting at level 1
	protected int _difficulty = 1;		// Difficulty of the level

	
	
	/**< Create an a session for a particular player*/
	public Session( Player player )
	{
		setPlayer(player);
	}
	
	/**< Create a session for a new anonymous player*/
	public static Session anonymousSession( )
	{
		return new Session( new Player() );
	}
	
	
	/**< Reset all session changes to their initial state*/	
	public void reset(){
		// Leaves the player untouched. Through setScore, it also marks the score as changed.
		setScore(0);
		setLevel(1);
		setDifficulty(1);
	}
	
	/**< Set the player for the session*/
	public void setPlayer( Player player ){
		_player = player;
	}
	
	/**< Get the player for the session*/
	public Player getPlayer(){
		return _player;
	}
		
	/**< Set the score to certain point */
	public void setScore( long score ){
		_score = score;
		_score_changed = true;
	}	
	
	/**< Add a certain amount of @points to the current stored session score*/
	public long add2Score( int points ){
		Game.log(  "Session="+this );
		Game.log( "Add2Score -> "+points );
		// The int points are widened to long before being added.
		_score += points;
		_score_changed = true;
		return _score;
	}
	
	/** Add an amount of points to the whole session score that is Multiple of 10**/
	public long add2ScoreRounding( int points ) {
		// Rounds up to a multiple of ten: 25 gives 30, -15 gives -10.
		int score_points = (int)Math.ceil(points / 10.0) * 10;
		// Positive points below 10 become 10. Zero stays zero and negatives are not raised.
		if ( score_points == 0 && points > 0 ) // Notice that we don't like 0 points scored, then we take the minimal 
			score_points = 10;
			
		return add2Score(score_points);		
	}
	
	/**< Get the score for the session */
	public long getScore(){
		return _score;
	}
	
	/**< Get the score as a string for the session */
	public String getScoreAsString(){
		return ""+_score;
	}
	
	/**< Set the level */
	public void setLevel( int level ){
		_level = level;
	}

	/**< Change the level for the next level of the game */
	public void incLevel(){
		++_level;
	}

	/**< Get the level for the session */
	public int getLevel(){
		return _level;
	}

	/**< Set the session difficulty */
	public void setDifficulty( int difficulty ){
		_difficulty = difficulty;
	}

	/**< Get the current session difficulty */
	public int getDifficulty(){
		return _difficulty;
	}

	/**
	 * Stays true across cycles until resetChanges is called.
	 */
	public boolean scoreChanged(){
		return _score_changed;
	}
	
	public void resetChanges()
	{
		_score_changed = false;
	}
	
	
}
