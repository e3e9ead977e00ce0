package spiele.weltraumspiel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import javax.microedition.khronos.opengles.GL10;

import spiele.weltraumspiel.level.Adventure;
import spiele.weltraumspiel.level.Learn;
import spiele.weltraumspiel.level.Level2;
import spiele.weltraumspiel.level.Level3;
import spiele.weltraumspiel.level.Level4;
import spiele.weltraumspiel.level.Level5;
import spiele.weltraumspiel.level.Level6;

public class Ausweichspiel extends GameActivity implements GameListener {
	Simulation s = null;
	GameScreen screen;
	boolean ready;
	long start = System.nanoTime();
	int frames = 0;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature only takes effect before any content is added, so these window
		// settings stay ahead of super.onCreate.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

		setGameListener(this);

		// The starter must pass a "simulation" extra. A name not listed here leaves s null, and
		// setup then falls back to a default Simulation.
		String level = getIntent().getStringExtra("simulation");
		if (level.equals("level1"))
			s = new Level1();
		else if (level.equals("level2"))
			s = new Level2();
		else if (level.equals("level3"))
			s = new Level3();
		else if (level.equals("level4"))
			s = new Level4();
		else if (level.equals("level5"))
			s = new Level5();
		else if (level.equals("level6"))
			s = new Level6();
		else if (level.equals("learn"))
			s = new Learn();
		else if (level.equals("adventure"))
			s = new Adventure();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void setup(GameActivity activity, GL10 gl) {
		if (screen != null)
			s = screen.getSimulation();
		if(s != null){
			screen = new GameLoop(gl, activity, s);
			// s is handed over only once. A later setup call (a new GL context after a pause) takes
			// the running Simulation back from the screen.
			s = null;
			ready = true;
		}else{
			screen = new GameLoop(gl, activity);
				ready = true;
		}

	}

	@Override
	public void mainLoopIteration(GameActivity activity, GL10 gl) {
		screen.update(activity);
		screen.render(gl, activity); 

		frames++;
		// Counts frames in one-second windows (1000000000 ns), then resets both counter and start
		// time.
		if (System.nanoTime() - start > 1000000000) {
			
			frames = 0;
			start = System.nanoTime();
		}
		// The result screens are only checked once setup has built the screen. The complete extra
		// tells a lost run from a finished level.
		// Once one is started the activity is finishing, but the GL thread draws on until it pauses.
		if(ready && !isFinishing()){
			if (screen.getSimulation().spielFertig && !screen.getSimulation().levelcomplete) {
				Intent i = new Intent(Ausweichspiel.this, ergebnis.class);
				i.putExtra("score", screen.getSimulation().punkte);
				i.putExtra("simulation", screen.getSimulation().name);
				i.putExtra("complete", false);
				startActivity(i);
				finish();
			}
			if(screen.getSimulation().spielFertig && screen.getSimulation().levelcomplete){
				Intent i = new Intent(Ausweichspiel.this, ergebnis.class);
				i.putExtra("score", screen.getSimulation().punkte);
				i.putExtra("simulation", screen.getSimulation().name);
				i.putExtra("complete", true);
				startActivity(i);
				finish();
			}
		}
	}
}
