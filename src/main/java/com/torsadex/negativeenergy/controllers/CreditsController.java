/*
 * Closes the credits screen: a touch or a back action pops the current scenario off its nesting
 * scenario and reports the event handled. Pressing and release are left unhandled.
 */
package com.torsadex.negativeenergy.controllers;

import com.torsadex.game.controllers.ScenarioController;
import com.torsadex.negativeenergy.scenarios.CreditsScenario;

public class CreditsController extends ScenarioController {

	protected CreditsScenario _scenario;
	
	public CreditsController (CreditsScenario scenario) {
		_scenario = scenario;
	}

	@Override
	public boolean onTouch() {
		_scenario.getNesterScenario().popScenario();
		return true;
	}

	@Override
	public boolean onPressing() {
		return false;
	}

	@Override
	public boolean onRelease() {
		return false;
	}

	@Override
	public boolean onGoBack() {
		_scenario.getNesterScenario().popScenario();
		return true;
	}

}
