/*
 * Plays with items below 100 points, then fights boss ships until 105, then completes.
 */
package spiele.weltraumspiel.level;

import spiele.weltraumspiel.Simulation;

/**Fifth level of game mode challenge
 * 
 *
 */


public class Level5 extends Simulation{

	/**
	 * Last score seen in the boss phase; starts at 0.
	 */
	int punkteAlt;
	
	
	public Level5() {
		
		name="level5";
		grenze=100;
		schusscounter=10;
		ende = 105;
	}

public void levelErstellen()	{
	
	super.levelErstellen();
	
	//meteor speed 1.3
	for(int i=0;i<meteors.size();i++) meteors.get(i).deltaspeed=1.3f;	
}


public void update(float delta) {
	zeit += delta;

	spielFertig=beobachter.spielFertig;

	

	/**plays while the points are below the limit*/
	if(zeit > 5 && punkte < grenze) {

	
	updateMeteors(delta);
	updateSchuesse(delta);
	beobachter.update(delta);
	updateExplosions(delta);
	updateItems(delta);
	checkKollision();

}
			/**boss level*/
	else if(punkte>=grenze && punkte<ende) {
		

	// Each score change, for example from 100 to 101, clears boss so the next check creates a new
	// set of ships, giving one spawn per point from 100 to 104.
	if (punkteAlt!=punkte)	{
		punkteAlt = punkte;
		boss=false;	
		}
	
	if (!boss) {
		

		schiffeErzeugen();
	
		
		boss = true;}
	
	updateMeteors(delta);
	updateSchuesse(delta);
	updateSchiffe(delta);
	beobachter.update(delta);
	updateExplosions(delta);
	checkKollision();
	

	
	}
	else if(punkte>=ende) {

		spielFertig = true;
		
		levelcomplete = true;}
	


}
}
