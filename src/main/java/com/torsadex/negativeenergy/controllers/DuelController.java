/*
 * Drives a duel from touch input. A touch starts a new Curve and, if a positive-energy vertex is
 * near the touch, starts a human fluctuation on the standing wave. Each pressing step adds the
 * point to the curve and drags the fluctuation. Release turns the curve into a WavePropagation
 * that is added to the duel. Between touches the fluctuation is contracted. The back action first
 * asks the duel to offer saving, and while that prompt is up the embedded GUI controller receives
 * the touch events.
 */
package com.torsadex.negativeenergy.controllers;

import com.torsadex.game.Events;
import com.torsadex.game.Game;
import com.torsadex.game.controllers.GuiScenarioController;
import com.torsadex.game.controllers.ScenarioController;
import com.torsadex.game.gui.Curve;
import com.torsadex.game.sound.Sound;
import com.torsadex.game.utils.XY;
import com.torsadex.game.utils.XYt;
import com.torsadex.negativeenergy.R;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.waves.StandingWave;
import com.torsadex.negativeenergy.waves.Vertex;
import com.torsadex.negativeenergy.waves.WavePropagation;

public final class DuelController extends ScenarioController {

	/**
	 * The Duel loop controller
	 */
	
	protected GuiScenarioController _gui_controller = new GuiScenarioController ();
	protected Duel _duel;
	protected Curve _curve;
	/**
	 * Set by the first back press and cleared only by leaveGame or dontAskForSaving; while it is
	 * set, touch, pressing and release go to _gui_controller.
	 */
	protected boolean _asking_for_saving;
	/**
	 * One-shot override set by hackForceNextShot; the next shotWave uses it and then clears it.
	 */
	protected XY _hack_v,_hack_xy;
	protected int _hack_length;
    
	public DuelController(Duel duel) {
		_duel =duel;
	}
	
	
	public Duel getDuel () {return _duel;}

	public StandingWave getStandingWave () {return _duel.getStandingWave();}


	public GuiScenarioController getGuiController () {
		return _gui_controller;
	}
	
	public void hackForceNextShot (XY source,XY v,int length) {
		_hack_xy = source;
		_hack_v = v;
		_hack_length=length;
	}
	
	@Override
	public boolean onTouch () {
		boolean handled=true;
		
		if (_asking_for_saving)
			handled = _gui_controller.onTouch ();			
		 else {			
			Game.log("DuelController::onTouch");
			_curve = new Curve ();

			XY xy = Events.getTouchCoordinates ();
			// A result of -1 creates no fluctuation, so the following release does not shoot.
			int fluctuation_center_i = getStandingWave ().findNearest2 (xy, Vertex.POSITIVE_ENERGY);
			Game.log("DuelController::onTouch::fluctuation_center_i="+fluctuation_center_i);
			if (fluctuation_center_i > -1) 
				getStandingWave ().createHumanFluctuationOn (xy, fluctuation_center_i);
		}
		
		return handled;
	}
	
	@Override
	public boolean onPressing () {
		boolean handled=false;
		
		if (_asking_for_saving)
			handled = _gui_controller.onPressing ();
		else {		
			
			Game.log("DuelController::onProcessing::human_fluctuation="+getStandingWave ().hasHumanFluctuation());
			// _curve stays null until a touch outside the save prompt, so pressing before that is
			// ignored.
			if (_curve != null) {
				XY xy = Events.getTouchCoordinates ();
				_curve.addPoint (xy,Game.getTime());
				
				if (getStandingWave ().hasHumanFluctuation()) {
					getStandingWave ().updateHumanFluctuationOn(xy);
					handled=true;
				}
			}
		}
		
		return handled;
	}
	
	@Override
	public boolean onRelease () {
		boolean handled=true;
		
		if (_asking_for_saving)
			handled = _gui_controller.onRelease ();
		else {						
			Game.log("DuelController::onRelease(), human_fluctuation:"+getStandingWave ().hasHumanFluctuation());

			if (getStandingWave ().hasHumanFluctuation())
				shotWave (getStandingWave ().getHumanFluctuation ().getEnergyType ());		
			else handled = false;
		}
		
		return handled;
	}
	
	@Override
	public boolean onNonTouch () {
		if (getStandingWave().hasHumanFluctuation ())
			getStandingWave ().contractHumanFluctuation ();
		return true;
	}

	private WavePropagation shotWave (int energy_type) {
		WavePropagation wave=null;
		Game.log ("WavePropagation::shotWave...");
		
		if (_curve == null)
			Game.log ("Error::Was going to shot a wave, but the _curve is null");
		else {
			XYt end_of_curve = _curve.tail();			
			XY source ;
			// Without a curve tail the wave is originated on the touch coordinates
			if (end_of_curve != null)
				source = end_of_curve.getXY();
			else
				source = Events.getTouchCoordinates ().copy();
			XYt direction = _curve.getDirection ();
			// Define the length of the wave from the curve size, clamped to [4, 200]
			int length = _curve.size ()*5;
			if (length <4) length = 4;
			if (length > 200) length = 200;
			XY Dxy = direction.getXY(); // Directional vector
			Game.log ("WavePropagation::shotWave...before_C_SPEED");
			// A zero direction, as from a tap without movement, becomes a vector along Y of size
			// C_SPEED.
			if (Dxy.module ()==0) Dxy.setY (WavePropagation.C_SPEED);
			
			Game.log ("WavePropagation::shotWave...before_hack");
			// The override applies after clamping, so _hack_length is not limited to [4, 200], and
			// it also picks the sound.
			if (_hack_xy !=null) {
				length = _hack_length;
				source.set (_hack_xy);
				Dxy.set (_hack_v);
				_hack_xy=null;
				_hack_v=null;
				_hack_length=0;
			}
			// Keep the source below the maximum allowed height
			float max_y=getStandingWave().maxBlueEnergyAllowedHeight ();
			if (max_y< source.getY())
				source.setY(max_y);
					
			wave = new WavePropagation (length,source, Dxy);
			wave.setEnergyType(energy_type);
			wave.initialState ();
			shootWave (wave);
			// The score and the points extracted from the standing wave both use half the wave
			// length.
			_duel.getSession ().add2ScoreRounding (wave.length ()/2);
			_duel.getDemiurgo ().getEye4AnEye ().notifyShot (wave);
			
			// Lengths above 100 play the long sound, 26 to 100 the short one, and 25 or less the
			// bit sound.
			if (length > 100 )
				Sound.playSound(R.raw.long_wave);
			else if (length > 25) 			
				Sound.playSound(R.raw.short_wave);
			else 
				Sound.playSound(R.raw.bit_wave);

			Game.log ("WavePropagation::shotWave::DONE!");
		}
		return wave;
	}
	
	public void shootWave (WavePropagation wave) {
		_duel.add (wave);
		getStandingWave ().extractNPoints2(wave.length ()/2, wave.getEnergyType());
	}


	@Override
	public boolean onGoBack() {
		if (!_asking_for_saving) {
			_asking_for_saving =true;
			_duel.askForSaving ();
		} else {
			// A second back press continues the game but leaves _asking_for_saving set.
			_duel.continueGame ();
		}
		return true;
	}
	
	public void leaveGame () {
		_asking_for_saving = false;
		_duel.leaveGame ();
	}

	public void dontAskForSaving () {
		_asking_for_saving=false;
	}
}
