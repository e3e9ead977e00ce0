/*
 * Runs a game loop on a GLSurfaceView with the activity as its own renderer, handing the GL
 * context to a GameListener when the surface is created and on each frame. Touch and accelerometer
 * callbacks only store their latest value, which the listener reads through the getters during its
 * frame. setGameListener must be called before the surface is created, since both renderer
 * callbacks use the listener without a null check.
 */
package spiele.weltraumspiel;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Eine Activity mit einer GLSurfaceView, die ihr GameListener bespielt: setup einmal, wenn die
 * Oberfläche erzeugt wird, und mainLoopIteration für jedes Bild. Dazu liefert sie die Zeit seit
 * dem letzten Bild, die Größe des Viewports, die Neigung und ob der Bildschirm berührt wird.
 */
public class GameActivity extends Activity implements GLSurfaceView.Renderer, View.OnTouchListener, SensorEventListener {
	private GLSurfaceView glSurface;
	private GameListener listener;
	private int width;
	private int height;
	private long lastFrameStart;
	private float deltaTime;
	private float accelerationOnYAxis;
	private boolean touched;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glSurface = new GLSurfaceView(this);
		glSurface.setRenderer(this);
		glSurface.setOnTouchListener(this);
		setContentView(glSurface);
	}

	public void setGameListener(GameListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Resetting here makes the first frame's deltaTime measure from surface creation.
		lastFrameStart = SystemClock.elapsedRealtimeNanos();
		listener.setup(this, gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long frameStart = SystemClock.elapsedRealtimeNanos();
		// Nanoseconds to seconds: 16 666 667 ns gives about 0.0167 s.
		deltaTime = (frameStart - lastFrameStart) / 1000000000.0f;
		lastFrameStart = frameStart;
		listener.mainLoopIteration(this, gl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView has to be told of pause and resume to stop and restart its render thread.
		glSurface.onResume();
		SensorManager manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Registered at the game rate while resumed and removed again in onPause, so readings only
		// arrive while the activity is in front.
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		glSurface.onPause();
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		// Every other action, including ACTION_MOVE and a second finger going down or up, counts
		// as touching, so lifting one of two fingers keeps touched true.
		touched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		// Consuming ACTION_DOWN is what makes the view receive the rest of the gesture.
		return true;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Index 1 is the device's y axis in m/s², gravity included; the value keeps its last
		// reading while the listener is unregistered.
		accelerationOnYAxis = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// Sekunden seit dem letzten Bild
	public float getDeltaTime() {
		return deltaTime;
	}

	public int getViewportWidth() {
		return width;
	}

	public int getViewportHeight() {
		return height;
	}

	public float getAccelerationOnYAxis() {
		return accelerationOnYAxis;
	}

	public boolean isTouched() {
		return touched;
	}
}
