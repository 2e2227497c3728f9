/*
 * GUI controller for the main menu whose back action leaves the game through the menu scenario;
 * all other input handling is inherited unchanged.
 */
package com.torsadex.negativeenergy.controllers;

import com.torsadex.game.controllers.GuiScenarioController;
import com.torsadex.negativeenergy.scenarios.MainMenuScenario;

public class MainMenuController extends GuiScenarioController {
	
	protected MainMenuScenario _menu;
	
	public MainMenuController (MainMenuScenario menu) {
		_menu = menu;
	}
	
	@Override
	public boolean onGoBack () {
		_menu.leaveGame ();
		return true;
	}
}
