/*
 * Teaches the controls in stages chosen by time and score: from 5 to 15 seconds only shots and the
 * ship move, after 15 seconds meteors arrive, then score ranges switch the hint text to shooting
 * (26 to 60) and items (61 to 70), and a score over 70 completes the level. The boss flag serves
 * as a one-shot guard for spawning the three practice meteors.
 */
package spiele.weltraumspiel.level;

import spiele.weltraumspiel.Beobachter;
import spiele.weltraumspiel.Meteor;
import spiele.weltraumspiel.Simulation;
import spiele.weltraumspiel.Vector;

/**
 * First, game mode leaning: The plyer will get to know how to use the controls step-by-step, how to dodge and shoot
 * 
 *
 */

public class Learn extends Simulation {
	
	public void levelErstellen() {
		
		schusscounter=10;
		grenze=15;
		text2=true;
		name="learn";
		text2Inhalt="\n \n \n Control your spaceship by moving your mobile. \n The map is limited, check out how far you can go towards both sides.";
		ende = 70;
		// Set here because every update branch calls beobachter.update and reads its spielFertig.
		beobachter=new Beobachter();
	}
	
	public void update(float delta) {
			zeit += delta;

		
		//first get used to the controls
		if(zeit > 5 && zeit < 15 && punkte < grenze) {
			
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			checkKollision();
			spielFertig=beobachter.spielFertig;
			// Arms the one-time spawn in the next phase; it stays true while this phase repeats.
			boss=true;
			
		}
		//then dodging meteors
		else if(zeit > 15 &&  punkte <= 25) {
			
			// Runs only on the first frame after 15 seconds; clearing boss at the end keeps later
			// frames from adding the three meteors again.
			if (boss) {
			Meteor m1 = new Meteor(new Vector(7, 0, -120),2);
			Meteor m2 = new Meteor(new Vector (3.5f,0,-60),2);
			Meteor m3 = new Meteor (new Vector (28,0,-30),4);                   
			meteors.add(m1);
			meteors.add(m2);
			meteors.add(m3); 
			boss=false;
			}
			
			text2Inhalt="\n \n \n  Now try to dogde the meteors. One hit will destroy your spaceship.";
			
			updateMeteors(delta);
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			checkKollision();
			spielFertig=beobachter.spielFertig;
			
		
		}
		//then shooting meteors
		else if(punkte > 25 && punkte <= 60) {
			
			text2Inhalt="\n \n \n Shoot by hitting the touchscreen! Keep in mind, \n you only have a certain amount of ammonition!";
			updateMeteors(delta);
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			checkKollision();
			spielFertig=beobachter.spielFertig;
		}
		//finally, lets try items
		else if(punkte >60 && punkte <=70) {
			text2Inhalt="\n \n \n Sometimes items(red question marks) appear. \n You never know what you will get though.";
			updateMeteors(delta);
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			updateItems(delta);
			checkKollision();
			spielFertig=beobachter.spielFertig;
			
		}
		
		else if(punkte>70)  {

			levelcomplete = true;
			spielFertig = true;
			
			
		
	}
	}

}
