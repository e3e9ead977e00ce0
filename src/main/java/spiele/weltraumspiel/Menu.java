/*
 * Landscape main menu. onClick compares the clicked view's id with stored text views to open level
 * selection, the about screen, or the game in learn mode; any other view starts adventure mode.
 */
package spiele.weltraumspiel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import spiele.weltraumspiel.menu.About;
import spiele.weltraumspiel.menu.LevelAuswahl;

public class Menu extends Activity {
	TextView start;
    ImageView hintergrund;
    TextView text;
    TextView about;
    TextView learn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);
       
        // These lookups must run after setContentView, or findViewById returns null. Only start,
        // about and learn are read by onClick.
        start = (TextView)findViewById(R.id.textView);
        hintergrund = (ImageView)findViewById(R.id.imageView);
        text = (TextView)findViewById(R.id.textView3);
        about = (TextView)findViewById(R.id.textView2);
        learn = (TextView)findViewById(R.id.textView6);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                
    }

    /**
     * The ids are tested in order. A view matching none of the three falls through to the
     * adventure branch.
     */
    public void onClick(View v){
    	if(v.getId() == start.getId()){
    		Intent i = new Intent(Menu.this, LevelAuswahl.class);
    		startActivity(i);
    	}
    	else if(v.getId() == about.getId()){
    		Intent i = new Intent(Menu.this, About.class);
    		startActivity(i);
    	}
    	else if(v.getId() == learn.getId()){
    		// Ausweichspiel picks its level from this simulation extra, so the string must match
    		// one it recognises.
    		Intent i = new Intent(Menu.this, Ausweichspiel.class);
    		i.putExtra("simulation", "learn");
    		startActivity(i);
    		
    	}
    	else{
    		Intent i = new Intent(Menu.this, Ausweichspiel.class);
    		i.putExtra("simulation", "adventure");
    		startActivity(i);
    	}
    }  
}
