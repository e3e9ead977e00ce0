/*
 * Plays from five seconds on while the score is below 201 and completes at 200, so in the frame at
 * 200 both the play step and completion run; meteors start at speed 1.3.
 */
package spiele.weltraumspiel.level;

import spiele.weltraumspiel.Simulation;

/**
 * Fourth level of game mode challenge
 * 
 *
 */


public class Level4 extends Simulation {

	public Level4() {
		name = "level4";
		grenze = 201;
		schusscounter = 10;
		ende = 200;
	}
	
	public void levelErstellen()	{
		super.levelErstellen();
		
		//meteor speed 1.3
		for(int i=0;i<meteors.size();i++) meteors.get(i).deltaspeed=1.3f;	
	}
	


public void update(float delta) {
	zeit += delta;
	
	

	spielFertig=beobachter.spielFertig;
	
	if(zeit > 5 && punkte < grenze) {
	
	updateMeteors(delta);
	updateSchuesse(delta);
	beobachter.update(delta);
	updateExplosions(delta);
	checkKollision();
	

}

if(punkte>=ende) {
	
	spielFertig = true;
	
	levelcomplete = true;
	
	}

}

}
