package spiele.weltraumspiel.level;

import spiele.weltraumspiel.Simulation;

/**
 * Game mode Adventure: The goal is to get as far as possible. There is no point limit, the level continues till the spaceship has a collision.
 * 
 *
 */
public class Adventure extends Simulation{

	public Adventure() {
		name = "adventure";
		// Every branch below requires punkte < grenze, which no score reaches: there is no limit.
		grenze = Integer.MAX_VALUE;
		schusscounter = 5;
		ende=1;
	}
	
	public void levelErstellen() {
		super.levelErstellen();
	}
	
	public void update(float delta) {
		zeit += delta;
		
		// This is copied before the updates, so a result set this frame is seen only on the next
		// call.
		spielFertig=beobachter.spielFertig;
		//to get used to the controls
		if(zeit > 5 && zeit <= 10 && punkte < grenze) {
	
			updateMeteors(delta);
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			updateItems(delta);
			checkKollision();
		}
		else if (zeit > 10 && zeit <=15 && punkte<grenze) {
			updateMeteors(delta);
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			updateItems(delta);
			checkKollision();
			// The hint shows only between 10 and 15 seconds and is cleared after that.
			text2=true;
			text2Inhalt="\n\n\nAdventure Mode has no point limit. Try to get as far as possible.";
		}
		else if(zeit > 15 &&  punkte < grenze) {
			updateMeteors(delta);
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			updateItems(delta);
			checkKollision();
			text2=false;
		} 
	}
	

}
