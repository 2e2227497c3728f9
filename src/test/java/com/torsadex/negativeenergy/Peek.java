package com.torsadex.negativeenergy;

import com.torsadex.game.Drawable;
import com.torsadex.game.Game;
import com.torsadex.game.controllers.ScenarioController;
import com.torsadex.game.gui.GuiAnchor;
import com.torsadex.game.gui.GuiString;
import com.torsadex.game.scenarios.Scenario;
import com.torsadex.game.sound.Sound;
import com.torsadex.negativeenergy.scenarios.Duel;
import com.torsadex.negativeenergy.waves.StandingWave;

import device.Device;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

/** Reads what a player meets out of the game's own objects. */
public final class Peek {

	/** The game's state as a new process starts it: no game started, no saved game known. */
	public static void newProcess() {
		Game.setState(Game.GAME_NON_STARTED);
		ReflectionHelpers.setStaticField(Game.class, "_saved_games", false);
	}

	/** PLAY NOW! on a new process with no saved game: the duel that shows. */
	public static Duel playNow(Device device) {
		newProcess();
		device.start();
		device.tap(206, 294);
		return (Duel) Game.getActiveScenario();
	}

	/** Lets the energy that the standing wave still owes move, as its cycles would. */
	public static void settle(StandingWave border) {
		while (border.unequilibratedEnergy()) {
			border.equilibrateEnergy();
		}
	}

	public static <T> T field(Object object, String name) {
		return ReflectionHelpers.getField(object, name);
	}

	/** The labels of a scenario's options, in their order. */
	public static List<String> labels(Scenario scenario) {
		return labels((ScenarioController) field(scenario, "_controller"));
	}

	public static List<String> labels(ScenarioController controller) {
		List<GuiAnchor> anchors = field(controller, "_anchors");
		List<String> labels = new ArrayList<String>();
		for (GuiAnchor anchor : anchors) {
			labels.add(((GuiString) field(anchor, "_nested")).getString().trim());
		}
		return labels;
	}

	/** The texts that an animation shows. */
	public static List<String> texts(Object animation) {
		List<String> texts = new ArrayList<String>();
		for (Drawable drawable : (List<Drawable>) field(animation, "_elements")) {
			texts.add(((GuiString) drawable).getString());
		}
		return texts;
	}

	/** The volumes at which a sound has played so far. */
	public static List<Float> playbacks(int sound) {
		SoundPool pool = ReflectionHelpers.getStaticField(Sound.class, "_sound_pool");
		List<Float> volumes = new ArrayList<Float>();
		for (ShadowSoundPool.Playback playback : Shadows.shadowOf(pool).getResourcePlaybacks(sound)) {
			volumes.add(playback.leftVolume);
		}
		return volumes;
	}
}
