/*
 * Plays from five seconds on until the score reaches 100, then completes; grenze and ende are both
 * 100, so the second branch is reached on the first frame the first one no longer matches.
 */
package spiele.weltraumspiel.level;

import spiele.weltraumspiel.Simulation;

/**
 * Second level of game mode challenge
 */

public class Level2 extends Simulation {

	public void levelErstellen() {
		// Called first so the values below override anything the base setup assigns.
		super.levelErstellen();
		name="level2";
		
		grenze = 100;
		schusscounter = 5;
		ende = grenze;
	}
	
	public void update(float delta) {
			zeit += delta;



/**plays while the points are below the limit*/		
 if(zeit > 5 && punkte < grenze) {

	 	updateMeteors(delta);
	 	updateSchuesse(delta);
	 	beobachter.update(delta);
	 	updateExplosions(delta);
	 	checkKollision();
	 	
	 	spielFertig=beobachter.spielFertig;
}

else if (punkte>=ende) {
	
	updateMeteors(delta);
	updateSchuesse(delta);
	beobachter.update(delta);
	updateExplosions(delta);
	checkKollision();
	
	levelcomplete = true;
	spielFertig = true;

	}

  }
}
