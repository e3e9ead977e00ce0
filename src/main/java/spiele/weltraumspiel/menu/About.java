package spiele.weltraumspiel.menu;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import spiele.weltraumspiel.R;

/**
 * Tells what the game is and how it is played.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
}
