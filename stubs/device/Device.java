package device;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.torsadex.game.Game;
import com.torsadex.game.ScreenGL;
import com.torsadex.game.session.Session;
import com.torsadex.negativeenergy.NegativeEnergy;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone that runs the game: it plays the media, the GL thread that calls the
 * renderer about every 16 ms on a 480x800 portrait surface, the touch screen and the back key.
 * Coordinates are pixels from the top left of the surface.
 */
public final class Device {

	public static final int WIDTH = 480, HEIGHT = 800, FRAME_MS = 16;

	private final StandInGL _screen = new StandInGL();
	private NegativeEnergy _activity;
	private long _down_time;

	/** Lets MediaPlayer.create answer a player for the app's media, as a phone's decoder does. */
	public static void playMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts the activity and its surface: created, changed to 480x800, and a first frame. */
	public NegativeEnergy start() {
		playMedia();
		_activity = Robolectric.buildActivity(NegativeEnergy.class).setup().get();
		ScreenGL renderer = Game.getScreenGL();
		renderer.onSurfaceCreated(gl(), null);
		renderer.onSurfaceChanged(gl(), WIDTH, HEIGHT);
		frame();
		return _activity;
	}

	public GL10 gl() {
		return _screen.gl();
	}

	public StandInGL screen() {
		return _screen;
	}

	public GLSurfaceView view() {
		ViewGroup content = _activity.findViewById(android.R.id.content);
		return (GLSurfaceView) content.getChildAt(0);
	}

	public void frame() {
		Game.getScreenGL().onDrawFrame(gl());
	}

	/** Draws frames for about ms milliseconds of the wall clock. */
	public void frames(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			frame();
			try {
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			_down_time = now;
		}
		MotionEvent event = MotionEvent.obtain(_down_time, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(100);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(100);
	}

	/** Down, moves over about 300 ms, up. */
	public void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		frames(FRAME_MS);
		int moves = 300 / FRAME_MS;
		for (int i = 1; i <= moves; ++i) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves);
			frames(FRAME_MS);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		frames(100);
	}

	public void back() {
		_activity.onBackPressed();
		frames(100);
	}

	/** Plays one step of a script (tap X Y, drag X0 Y0 X1 Y1, back, wait MS) and tells what shows. */
	public String play(String step) {
		String[] words = step.trim().split("\\s+");
		float[] n = new float[words.length];
		for (int i = 1; i < words.length; ++i) {
			n[i] = Float.parseFloat(words[i]);
		}
		switch (words[0]) {
		case "tap":
			tap(n[1], n[2]);
			break;
		case "drag":
			drag(n[1], n[2], n[3], n[4]);
			break;
		case "back":
			back();
			break;
		case "wait":
			frames((long) n[1]);
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
		String line = step.trim() + " -> " + Game.getActiveScenario().getClass().getSimpleName();
		Session session = Game.getSession();
		if (session != null) {
			line += " score " + session.getScore() + " level " + session.getLevel();
		}
		return line;
	}
}
