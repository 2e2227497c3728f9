package device;

import com.torsadex.game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Starts the game on the stand-in device and plays a touch script from -Dscript: steps separated
 * by ';' (tap X Y, drag X0 Y0 X1 Y1, back, wait MS). With no script it opens THE STORY, goes
 * back, and opens PLAY NOW!. The game's own log goes to target/game.log.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	public static final String DEFAULT_SCRIPT = "tap 206 366; back; tap 206 294";

	@Test
	public void play() throws Exception {
		ShadowLog.stream = new PrintStream(new FileOutputStream("target/game.log"), true);
		Device device = new Device();
		device.start();
		System.out.println("start -> " + Game.getActiveScenario().getClass().getSimpleName());
		for (String step : System.getProperty("script", DEFAULT_SCRIPT).split(";")) {
			if (!step.isBlank()) {
				System.out.println(device.play(step));
			}
		}
	}
}
