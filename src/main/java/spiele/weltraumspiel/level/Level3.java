/*
 * Runs three phases by score: normal play below 10 points, boss ships at 10 and 11, then a single
 * wave of twelve meteors with a short hint from 12 points until 100 completes the level. The boss
 * and welle flags make each spawn happen once, and zeitsave marks when the wave started.
 */
package spiele.weltraumspiel.level;

import spiele.weltraumspiel.Meteor;
import spiele.weltraumspiel.Simulation;
import spiele.weltraumspiel.Vector;

/**
 * Third level of game mode Challenge
 * 
 *
 */


public class Level3 extends Simulation {

	
	/**
	 * Value of zeit when the wave was added; the hint timer subtracts it.
	 */
	float zeitsave;
	/**
	 * The wave below is added only while welle is 0, so its twelve meteors spawn once.
	 */
	int welle=0;
	
	
	public Level3()	{
		
		name="level3";
		
		schusscounter=10;
		
		grenze = 10;
		ende=100;		
	}
	
	

	
	public void update(float delta){
		
		




			
		
		/**plays while the points are below the limit*/
			if(zeit > 5 && punkte < grenze)	{
		
				updateMeteors(delta);			
				updateSchuesse(delta);		
				beobachter.update(delta);		
				updateExplosions (delta);
				checkKollision();
		
				spielFertig=beobachter.spielFertig;	
		
			}
		
	
	/**boss ships once the limit is reached*/		
		if(punkte-grenze >= 0 && punkte-grenze < 2) {
			
			
		 // For example at 10 or 11 points the difference is 0 or 1; ships are created only on the
		 // first such frame.
		 if (!boss) {
					
			 schiffeErzeugen();
			 boss = true;	}
		 
			
		
			 updateMeteors(delta);
			 updateSchuesse(delta);
			 beobachter.update(delta);
			 updateSchiffe(delta);
			 updateExplosions(delta);
			 checkKollision();
			 
			 spielFertig=beobachter.spielFertig;
		}
		   
		else if (punkte-grenze>=2) {
				
				
			 
			boss=false;
				
			if (welle==0) {	

				text2=true;
				textSize=20;

				// The leading newlines and spaces shift the text down and to the right.
				text2Inhalt="\n\n\n\n\n\n\n\n\n                                                                 GET READY!";
				
				Meteor m1 = new Meteor(new Vector(7, 0, -120),2);
				Meteor m2 = new Meteor(new Vector (3.5f,0,-110),2);
				Meteor m3 = new Meteor (new Vector (28,0,-100),4);                  
				meteors.add(m1);
				meteors.add(m2);
				meteors.add(m3); 
			           
				Meteor m4 = new Meteor(new Vector(7, 0, -100),2);
				Meteor m5 = new Meteor(new Vector (3.5f,0,-95),2);
				Meteor m6 = new Meteor (new Vector (28,0,-90),4);                   
				meteors.add(m4);
				meteors.add(m5);
				meteors.add(m6);
				
				Meteor m7 = new Meteor(new Vector(7, -4, -120),2);
				Meteor m8 = new Meteor(new Vector (3.5f,-4,-123),2);
				Meteor m9 = new Meteor (new Vector (28,-4,-126),4);                   
				meteors.add(m7);
				meteors.add(m8);
				meteors.add(m9);
				
				Meteor m10 = new Meteor(new Vector(7, -4, -129),2);
				Meteor m11 = new Meteor(new Vector (3.5f,-4,-132),2);
				Meteor m12 = new Meteor (new Vector (28,-4,-135),4);                   
				meteors.add(m10);
				meteors.add(m11);
				meteors.add(m12);
				
		
			// Recorded right after the spawn so the hint timer starts from this frame.
			zeitsave = zeit;
			welle++;
			}
			
			// The hint shows for 2 seconds from the wave's start.
			if (zeit - zeitsave > 2) {
				text2=false;
				text2Inhalt="";
			}
				
				updateMeteors(delta);
				updateSchuesse(delta);
				beobachter.update(delta);
				updateExplosions(delta);
				checkKollision();
				
			spielFertig=beobachter.spielFertig;
	
				// Checked after the step, so the frame reaching 100 points is both played and
				// ended.
				if(punkte>=ende) {
				levelcomplete = true;
				spielFertig = true;
				}
		}
		// zeit advances at the end, so every check above compares against the previous frame's
		// time; the 5-second threshold and the wave start time lag by one frame.
		zeit+=delta;
		
	}
	}
