package com.torsadex.game.animations;

import com.torsadex.game.Game;

import java.util.ArrayList;

public class DrawableSequence extends DrawableAnimation {

	protected int _index;
	protected ArrayList<DrawableState> _sequence;
	
	public DrawableSequence() {
		super();
		_index = 0;
		_sequence = new ArrayList<DrawableState>();
	}
	
	/**
	 * _index == -1 means the sequence has finished, and from then on move does nothing. With an
	 * empty sequence nothing is activated and each call just returns true.
	 */
	public boolean move() {
		
		if( _index == -1 ) return true;
		
		if( _active_state == null ) {
			if( _sequence.size() > 0 ) {
				_index = 0;
				setActive( _sequence.get( _index ) );
				_active_state.move();
			}
		} else {
			
			Game.log( "index=" + _index + ", sequence.lenght=" + _sequence.size() );
			
			// After the last state the sequence ends. Otherwise the next state is restarted so
			// that its period starts over.
			if( _active_state.isOver() ) {
				if( _index == ( _sequence.size() - 1 ) ) {
					_active_state = null;
					_index = -1;
					return true;
				} else {
					_index ++;
					setActive( _sequence.get( _index ) );
					_active_state.restart();
				}
			}
			Game.log( "lets...move()::_active_state=" + _active_state );
			_active_state.move();
		}
		
		return true;
	}
	
	/**
	 * Over once the sequence has finished, when it has no active state left. Before its first
	 * move it has none yet either, and is not over.
	 */
	@Override
	public boolean stateIsOver() {
		return _index == -1;
	}
	
	public void add2Sequence( DrawableState new_element ) {
		_sequence.add( new_element );
		Game.log( "DrawableSequence::add::length=" + _sequence.size() );
	}
}
