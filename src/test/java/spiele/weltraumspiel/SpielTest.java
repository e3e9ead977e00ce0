/*
 * Plays Ausweichspiel through Start's helpers, with GLStandIn in place of OpenGL. Each test
 * launches the activity with a "simulation" extra and attaches a surface. It then advances frames
 * while tilting, touching or setting Simulation fields directly, and checks the HUD texts and the
 * result intent Robolectric records. The accelerometer is created with the test instance, before
 * any launch, because Start requires it to exist before a GameActivity resumes.
 */
package spiele.weltraumspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpielTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Sensor accelerometer = Start.accelerometer();
	private final GLStandIn gl = new GLStandIn();

	/**
	 * Frames can only be drawn after the surface calls made here, so every test starts through
	 * this method.
	 */
	private Ausweichspiel spiel(String simulation) {
		Ausweichspiel spiel = (Ausweichspiel) Start.launch(new Intent(app, Ausweichspiel.class).putExtra("simulation", simulation));
		Start.surface(spiel, gl);
		return spiel;
	}

	private static Renderer renderer(Ausweichspiel spiel) {
		return ((GameLoop) spiel.screen).renderer;
	}

	@Test
	public void levelIsPlayedToItsEnd() {
		Ausweichspiel spiel = spiel("level2");
		Simulation s = spiel.screen.getSimulation();
		Start.frames(spiel, gl, 30);
		assertEquals("Get ready! 4", renderer(spiel).text.text);

		Start.tilt(accelerometer, -5);
		Start.frames(spiel, gl, 300);
		assertTrue(s.beobachter.position.x < -5);
		// Start.frames zeroes drawCalls before each frame, so this counts only the last frame: one
		// call per meteor plus at least four more.
		assertTrue(gl.drawCalls >= s.meteors.size() + 4);

		Start.touch(spiel, true);
		Start.frames(spiel, gl, 2);
		// With the finger held for two frames the counter reads 4, and the HUD shows one bar per
		// count; lifting and pressing again lowers it to 3.
		assertEquals(4, s.schusscounter);
		assertEquals("||||", renderer(spiel).text3.text);
		Start.touch(spiel, false);
		Start.frames(spiel, gl, 1);
		Start.touch(spiel, true);
		Start.frames(spiel, gl, 1);
		assertEquals(3, s.schusscounter);
		// a pause drops the GL context: the new surface goes on with the same level
		Start.surface(spiel, gl);
		assertEquals(s, spiel.screen.getSimulation());

		// Setting punkte to ende ends the level on the next frame, and the result then reports
		// 100.
		s.punkte = s.ende;
		Start.frames(spiel, gl, 1);
		Intent ergebnis = shadowOf(app).getNextStartedActivity();
		assertEquals(ergebnis.class.getName(), ergebnis.getComponent().getClassName());
		assertEquals("level2", ergebnis.getStringExtra("simulation"));
		assertEquals(100, ergebnis.getIntExtra("score", 0));
		assertTrue(ergebnis.getBooleanExtra("complete", false));
		assertTrue(spiel.isFinishing());
		// the GL thread draws on until the activity pauses: no second result screen
		spiel.onDrawFrame(gl.gl);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void hitEndsTheRunIncomplete() {
		Ausweichspiel spiel = spiel("level4");
		Simulation s = spiel.screen.getSimulation();
		Start.frames(spiel, gl, 320);
		s.meteors.get(0).position.set(s.beobachter.position);
		// Start.frames stops early once the activity is finishing, so the returned count shows the
		// run ended between 30 and 60 frames after the collision.
		int frames = Start.frames(spiel, gl, 60);
		assertTrue(frames > 30 && frames < 60);
		Intent ergebnis = shadowOf(app).getNextStartedActivity();
		assertEquals(s.punkte, ergebnis.getIntExtra("score", 0));
		assertFalse(ergebnis.getBooleanExtra("complete", true));
	}

	@Test
	public void everySimulationLoadsItsAssetsAndShowsItsHud() {
		for (String name : new String[] { "level1", "level2", "level3", "level4", "level5", "level6", "learn", "adventure", "unbekannt" }) {
			Ausweichspiel spiel = spiel(name);
			Renderer r = renderer(spiel);
			assertNotNull(name, r.grenzeTextur);
			assertNotNull(name, r.explosionMesh);
			Simulation s = spiel.screen.getSimulation();
			s.zeit = 6;
			s.punkte = 1;
			Start.frames(spiel, gl, 1);
			// Integer division: with ende 4 and punkte 1 the HUD reads "Progress: 25%".
			String hud = name.equals("adventure") ? "Score: 1" : "Progress: " + 100 / s.ende + "%";
			assertEquals(name, hud, r.text.text);
		}
	}
}
