/*
 * GUI controller for the restore-game menu; it only stores its scenario and returns it from
 * getScenario, and it inherits all input handling.
 */
package com.torsadex.negativeenergy.controllers;

import com.torsadex.game.controllers.GuiScenarioController;
import com.torsadex.negativeenergy.scenarios.RestoreGameMenuScenario;

public final class RestoreGameController extends GuiScenarioController {

	private RestoreGameMenuScenario _scenario;
	
	public RestoreGameController (RestoreGameMenuScenario scenario) {
		_scenario=scenario;
	}

	public RestoreGameMenuScenario getScenario () {
		return _scenario;
	}
}
