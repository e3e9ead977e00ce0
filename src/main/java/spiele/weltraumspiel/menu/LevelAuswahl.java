/*
 * Full-screen landscape activity that hosts the level pager: it inflates its layout, then attaches
 * a Collection adapter to the ViewPager so the player swipes between level pages.
 */
package spiele.weltraumspiel.menu;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import spiele.weltraumspiel.R;

public class LevelAuswahl extends FragmentActivity {
	
	ViewPager mViewPager;
	Collection collection;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Title removal must come before setContentView, which Android enforces by throwing
		// otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		collection = new Collection(
        getSupportFragmentManager());
		// The layout must contain a ViewPager with the id pager.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(collection);
		}

	public void onClick(View v) {
		}
	
	
}
