/*
 * Closes a story screen: a touch, which is logged, or a back action pops the scenario off its
 * nesting scenario and reports the event handled. Pressing and release are left unhandled.
 */
package com.torsadex.negativeenergy.controllers;

import com.torsadex.game.Game;
import com.torsadex.game.controllers.ScenarioController;
import com.torsadex.negativeenergy.scenarios.StoryScenario;

public class StoryController extends ScenarioController {
	
	protected StoryScenario _story;
	
	public StoryController (StoryScenario story) {
		_story = story;
	}
	
	@Override
	public boolean onTouch() {
		Game.log("StoryController::onTouch()");		
		_story.getNesterScenario ().popScenario ();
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
		_story.getNesterScenario().popScenario();
		return true;
	}

}
