/*
 * Result screen shown after a level. It reads the score, completion flag and level name from the
 * launching Intent and shows the score. On completion it stores the level name as true in the
 * "prefs" preferences. The two buttons either restart Ausweichspiel with the same level name or
 * return to Menu, and each finishes this activity.
 */
package spiele.weltraumspiel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ergebnis extends Activity {
	
	TextView punkteAnzeige,titel;
	int punkte;
	String name;
	Button neu,menu;
	boolean geschafft;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_over);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        neu=(Button)findViewById(R.id.button);
        punkteAnzeige=(TextView)findViewById(R.id.textView2);
        titel=(TextView)findViewById(R.id.textView);
        
        // A missing extra counts as not complete, so no preference is written.
        geschafft=getIntent().getBooleanExtra("complete", false);
        
        menu=(Button)findViewById(R.id.button2);
        
        
        //Zahl der erreichten Punkte anzeigen:
        punkte=getIntent().getIntExtra("score", 0);
        name=getIntent().getStringExtra("simulation");
        punkteAnzeige.setText("Your score:  "+punkte);
        
        if (geschafft){
        	titel.setText("Level complete!");
        	
        	//level als bestanden markieren:
    		SharedPreferences settings =getSharedPreferences("prefs",MODE_PRIVATE);
    		SharedPreferences.Editor editor=settings.edit();
    		// The key is the level name passed as "simulation", so each level is marked
    		// separately.
    		editor.putBoolean(name,true);
    		editor.commit();
}
    
    }
	
	//button clicks 
	public void onClick(View v){
        
        // Views are told apart by comparing their ids with the two buttons' ids.
        if(v.getId()==neu.getId()){
        	Intent in=new Intent(this,Ausweichspiel.class);
        	in.putExtra("simulation", name);
    		startActivity(in);    		
    		finish();
        
        }
        
        if(v.getId()==menu.getId()){
        	Intent in=new Intent(this,Menu.class);
    		startActivity(in);    		
    		finish();
        }
	}

}
