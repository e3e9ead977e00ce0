package spiele.weltraumspiel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start, standing in for the phone (Robolectric is the phone; no device is rebuilt). It is no
 * test and asserts nothing:
 * 
 * mvn -q test -Dtest=Start [-Dactivity=test3d] [-Dtaps=Start,Play] [-Dseconds=8] [-Dtilt=3] [-Dtouch=true]
 * 
 * It starts the manifest's launcher activity, or the one named as `am start` would, prints the
 * visible texts of each screen, taps in order the views whose texts are given, and follows every
 * activity started. On a GameActivity it plays the GL thread's part with GLStandIn: surface
 * created, surface changed at 800 x 480, then a frame every 1/60 s of Robolectric's clock for the
 * given seconds, with the given accelerometer y value and a finger held down or not.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	private static long frame;

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		Sensor accelerometer = accelerometer();
		String name = System.getProperty("activity", "");
		Intent intent = name.isEmpty() ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, "spiele.weltraumspiel." + name);
		ArrayDeque<String> taps = new ArrayDeque<String>();
		for (String tap : System.getProperty("taps", "").split(","))
			if (!tap.trim().isEmpty())
				taps.add(tap.trim());
		float seconds = Float.parseFloat(System.getProperty("seconds", "8"));
		float tilt = Float.parseFloat(System.getProperty("tilt", "0"));
		boolean touch = Boolean.parseBoolean(System.getProperty("touch", "false"));

		while (intent != null) {
			Activity activity = launch(intent);
			System.out.println("== " + activity.getClass().getSimpleName() + " " + texts(activity));
			if (activity instanceof GameActivity) {
				GameActivity game = (GameActivity) activity;
				GLStandIn gl = new GLStandIn();
				surface(game, gl);
				tilt(accelerometer, tilt);
				touch(game, touch);
				int frames = frames(game, gl, Math.round(seconds * 60));
				System.out.println("   " + frames + " frames; the last drew " + gl.drawCalls + " draw calls, " + gl.vertices + " vertices");
				if (game instanceof Ausweichspiel) {
					Simulation s = ((Ausweichspiel) game).screen.getSimulation();
					System.out.println("   simulation " + s.name + ", punkte " + s.punkte + ", schusscounter " + s.schusscounter
							+ ", ended " + s.spielFertig + (s.levelcomplete ? " (complete)" : ""));
				}
			} else {
				View view = taps.isEmpty() ? null : find(activity.getWindow().getDecorView(), taps.peek());
				if (view != null) {
					System.out.println("   tap \"" + taps.poll() + "\"");
					view.performClick();
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (!taps.isEmpty())
			System.out.println("   not found: " + taps);
	}

	/** Starts an activity as Android does and lets its first layout run. */
	public static Activity launch(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The phone's accelerometer; it must exist before a GameActivity resumes. */
	public static Sensor accelerometer() {
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
		return sensor;
	}

	public static void tilt(Sensor accelerometer, float y) {
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
						.setValues(new float[] { 0, y, 9.81f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** A finger put down on (or lifted from) the game's view. */
	public static void touch(GameActivity game, boolean down) {
		long now = SystemClock.uptimeMillis();
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now,
				down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, WIDTH / 2, HEIGHT / 2, 0));
	}

	/** What GLSurfaceView's thread does once the surface exists. */
	public static void surface(GameActivity game, GLStandIn gl) {
		game.onSurfaceCreated(gl.gl, null);
		game.onSurfaceChanged(gl.gl, WIDTH, HEIGHT);
	}

	/**
	 * Up to the given number of frames, one every 1/60 s of Robolectric's clock, until the activity
	 * finishes; gl then holds what the last frame drew. Returns the frames run.
	 */
	public static int frames(GameActivity game, GLStandIn gl, int frames) {
		int i = 0;
		for (; i < frames && !game.isFinishing(); i++) {
			// Robolectric's clock counts whole milliseconds: 17, 17, 16 make 1/20 s
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((frame + 1) * 1000 / 60 - frame++ * 1000 / 60));
			gl.drawCalls = 0;
			gl.vertices = 0;
			game.onDrawFrame(gl.gl);
		}
		return i;
	}

	/** The texts of the views that can be seen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts, null);
		return texts;
	}

	/** The visible view that shows this text, or null. */
	public static View find(View root, String text) {
		List<View> found = new ArrayList<View>();
		collect(root, new ArrayList<String>(), found);
		for (View view : found)
			if (((TextView) view).getText().toString().equals(text))
				return view;
		return null;
	}

	private static void collect(View view, List<String> texts, List<View> views) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
			if (views != null)
				views.add(view);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts, views);
	}
}
