/*
 * Holds the full state of one level of the space game and advances it frame by frame through
 * update. After a one-second start delay the meteor phase moves meteors, shots, the Beobachter and
 * explosions, then checks collisions. Once punkte reaches grenze, update switches for good to a
 * boss phase: it spawns one Raumschiff, keeps the meteor list empty and also moves ships. Player
 * input arrives separately through moveLeft, moveRight and schiessen. spielFertig is copied from
 * the Beobachter after each phase update.
 */
package spiele.weltraumspiel;

import java.util.ArrayList;

import spiele.weltraumspiel.Item.Item;
import spiele.weltraumspiel.Item.SpeedBoost;

public class Simulation {

	/**
	 * The x limits clamp the Beobachter in moveLeft and moveRight, and minZ is the depth at which
	 * recycled meteors reappear.
	 */
	public static final float maxX = 14;
	public static final float maxZ = 2;
	public static final float minX = -14;
	public static final float minZ = -120;

	
	public String name = "level1";
	public int punkte = 0;

	public boolean spielFertig = false;

	public float delta;
	/**
	 * Each shot costs one; at zero schiessen does nothing, and no shown code refills it.
	 */
	public int schusscounter = 5;

	public ArrayList<Meteor> meteors = new ArrayList<Meteor>();
	public ArrayList<Explosion> explosions = new ArrayList<Explosion>();
	public ArrayList<Schuss> schuesse = new ArrayList<Schuss>();
	public ArrayList<Raumschiff> schiffe = new ArrayList<Raumschiff>();
	public ArrayList<Item> items=new ArrayList<Item>();

	public Beobachter beobachter;
	public boolean boss = false;
	/**
	 * Score that ends the meteor phase; with 5, the fifth point starts the boss phase on the next
	 * update.
	 */
	public int grenze = 5;
	/**
	 * Score at which the level is complete; Renderer shows punkte as a share of it.
	 */
	public int ende = 5;
	public int textSize = 20;

	/**
	 * Scratch list reused by updateMeteors and checkKollision; each clears it before use.
	 */
	public ArrayList<Meteor> entfernteMeteors = new ArrayList<Meteor>();
	private ArrayList<Explosion> removedExplosions = new ArrayList<Explosion>();
	public ArrayList<Raumschiff> entfernteSchiffe = new ArrayList<Raumschiff>();
	
	public boolean displayItemText;

	/**
	 * Accumulated delta, used for the start delay, the item spawn threshold and the item text
	 * timeout.
	 */
	public float zeit = 0;
	public float speedLevel;
	public String itemText;
	public float itemTextTimer;
	
	public boolean levelcomplete;
	
	boolean touched;
	
	public boolean text2;
	public String text2Inhalt;

	public Simulation() {
		levelErstellen();
	}

	/**
	 * Adds twelve meteors of size 2 to 4 at fixed positions from z -120 to -145 and creates a
	 * fresh Beobachter; calling it again appends to the existing meteors rather than replacing
	 * them.
	 */
	public void levelErstellen() {		
		//ferne Meteors erzeugen:
		Meteor m = new Meteor(new Vector(7, 0, -120), 2);
		Meteor m2 = new Meteor(new Vector(3.5f, 0, -125), 3);
		Meteor m3 = new Meteor(new Vector(28, 0, -130), 4);
		meteors.add(m);
		meteors.add(m2);
		meteors.add(m3);

		Meteor m4 = new Meteor(new Vector(7, 0, -135), 2);
		Meteor m5 = new Meteor(new Vector(3.5f, 0, -140), 3);
		Meteor m6 = new Meteor(new Vector(28, 0, -145), 4);
		meteors.add(m4);
		meteors.add(m5);
		meteors.add(m6);

		Meteor m7 = new Meteor(new Vector(7, -4, -120), 2);
		Meteor m8 = new Meteor(new Vector(3.5f, -4, -120), 3);
		Meteor m9 = new Meteor(new Vector(28, -4, -120), 4);
		meteors.add(m7);
		meteors.add(m8);
		meteors.add(m9);
		
		Meteor m10 = new Meteor(new Vector(7, -4, -120), 2);
		Meteor m11 = new Meteor(new Vector(3.5f, -4, -120), 3);
		Meteor m12 = new Meteor(new Vector(28, -4, -120), 4);
		meteors.add(m10);
		meteors.add(m11);
		meteors.add(m12);
		
		
		beobachter = new Beobachter();
	}
	
	
	/**
	 * Step is VELOCITY times delta times scale, clamped at minX; once the Beobachter is hit it no
	 * longer moves.
	 */
	public void moveLeft(float delta,float scale){
		if (!beobachter.getroffen) {
			beobachter.position.x -= Beobachter.VELOCITY * delta * scale;
			if (beobachter.position.x < minX) {
				beobachter.position.x = minX;
			}
		}
		
	}
	
	public void moveRight(float delta,float scale){
		if (!beobachter.getroffen) {
			beobachter.position.x += Beobachter.VELOCITY * delta * scale;
			if (beobachter.position.x > maxX) {
				beobachter.position.x = maxX;
			}
		}
		
	}
	
	public void schiessen() {
		// The shot starts 2 units toward negative z from the Beobachter; enemy shots in
		// updateSchiffe use the flag false instead of true.
		if (schusscounter > 0&&touched==false) {
			Schuss schuss = new Schuss(true);
			schuss.position = new Vector(beobachter.position.x,
					beobachter.position.y, beobachter.position.z - 2);
			schuesse.add(schuss);
			schusscounter--;
		}

	}

	public void update(float delta) {

		zeit += delta;
		this.delta = delta;

		//meteors bewegen und abschiessen:
		if (zeit > 1 && punkte < grenze) {
			updateMeteors(delta);
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			checkKollision();
			spielFertig = beobachter.spielFertig;

		}

		//Raumschiffe bewegen und abschiessen:
		if (punkte >= grenze) {
			// The boss flag makes schiffeErzeugen run only once; the flag also stops meteors from
			// scoring or respawning.
			if (boss == false) {
				schiffeErzeugen();
				boss = true;
				
			}

			// Cleared every frame, so the following updateMeteors call finds nothing to move.
			meteors.clear();

			updateMeteors(delta);

			updateSchuesse(delta);
			beobachter.update(delta);
			
			updateSchiffe(delta);
			updateExplosions(delta);
			checkKollision();
			
			spielFertig = beobachter.spielFertig;

		}


	}

	//bestehende Schuesse bewegen und entfernen:
	public void updateSchuesse(float delta) {
		for (int i = 0; i < schuesse.size(); i++) {
			schuesse.get(i).update(delta);
			if (schuesse.get(i).ausSpielfeld) {
				// Stepping i back after removal keeps the element that shifts into slot i from
				// being skipped.
				schuesse.remove(i--);
			}
		}
	}
	
	//Moeglichkeit fuer Item-Erzeugung:
	public void updateItems(float delta){
		// Chance of 1 in 1000 per call once zeit passes 10; the boost factor random(5,15)/10f lies
		// between 0.5 and 1.5 in steps of 0.1.
		if (random(1, 1000) == 1 && zeit>10) {
			Vector pos = new Vector(random(-14, 14), 0, random(-120, -8));
			Item neu = new SpeedBoost(pos, this, random(5, 15) / 10f);
			items.add(neu);
		}
		
		
		for (int i=0;i<items.size();i++){
			items.get(i).update(delta);
			if (items.get(i).ausSpielfeld){
				items.remove(i);
			}
		}
		
		//text vom item wieder entfernen:
		if (zeit - itemTextTimer > 2) {
			itemText = "";
			displayItemText = false;
		}
		
	}

	
	//Raumschiffe erzeugen:
	public void schiffeErzeugen() {

		Raumschiff schiff = new Raumschiff(new Vector(3, 0, -30));
		schiffe.add(schiff);


	}
	

	//bestehende Meteore bewegen und zurueckbringen:
	public void updateMeteors(float delta) {
		entfernteMeteors.clear();

		for (int i = 0; i < meteors.size(); i++) {
			Meteor me = meteors.get(i);
			// Meteors speed up gradually: a delta of 0.02 adds 0.0002 to deltaspeed.
			me.deltaspeed += delta / 100;
			me.update(delta);
			if (me.ausSpielfeld) {
				entfernteMeteors.add(me);
				if (boss == false) {
					punkte++;
				}
			}
		}

			//Schlaufe ueber Liste der entfernten Meteore, um sie aus Meteorliste zu entfernen:
			for (int r = 0; r < entfernteMeteors.size(); r++) {
				meteors.remove(entfernteMeteors.get(r));
			}
			// In the meteor phase the same objects are recycled: a new x from -14 to 14 at minZ,
			// size 2 to 5 and rotation 0 to 360, then appended at the end.
			for (int n = 0; n < entfernteMeteors.size(); n++) {
				if (boss == false) {
					Meteor m = entfernteMeteors.get(n);
					m.position = new Vector(random(-14, 14), 0, minZ);
					m.size = random(2, 5);
					m.drehung = random(0, 360);
					m.ausSpielfeld = false;
					meteors.add(m);
				}
			}
	}

	//Raumschiffe bewegen:
	public void updateSchiffe(float delta){
			entfernteSchiffe.clear();
			
			for (int i=0;i<schiffe.size();i++){
				Raumschiff schiff=schiffe.get(i);
				// Random margins give a left limit between -14 and -8 and a right limit between 8
				// and 14, drawn anew every frame.
				schiff.update(delta, minX + random(0, 6), maxX - random(0, 6));
				// A ship fires only on a frame where its timer is exactly 0 and it is within 30.05
				// of the Beobachter; the shot starts 2.5 toward positive z.
				if (schiff.timer == 0) {
					if (schiff.position.distance(beobachter.position) < 30.05f) {
						Schuss schuss = new Schuss(false);
						schuss.position = new Vector(schiff.position.x,
								schiff.position.y, schiff.position.z + 2.5f);
						schuesse.add(schuss);
					}
				}
				
				if (schiff.ausSpielfeld) {
					entfernteSchiffe.add(schiff);
					punkte++;
				}
				
				for (int r = 0; r < entfernteSchiffe.size(); r++) {
					schiffe.remove(entfernteSchiffe.get(r));
				}

			}
	}
	

	
	//kollisionen zwischen allen objekten kontrollieren:
	public void checkKollision() {
		// A meteor hits the Beobachter when closer than its size; the loop then breaks, so at most
		// one life is lost to meteors per frame.
		entfernteMeteors.clear();
		for (int i = 0; i < meteors.size(); i++) {
			Meteor me = meteors.get(i);

			//kollision zwischen Beobachter und Meteor:
			if (beobachter.position.distance(me.position) < 1 * me.size
					&& beobachter.getroffen == false) {
				me.ausSpielfeld = true;
				entfernteMeteors.add(me);
				beobachter.leben -= 1;
				// Only reaching exactly zero lives marks the Beobachter as hit and adds its
				// explosion.
				if (beobachter.leben == 0) {
					beobachter.getroffen = true;
					explosions.add(new Explosion(beobachter.position));
				}
				break;
			} else

			for (int s = 0; s < schuesse.size(); s++) {
				if (schuesse.get(s).position.distance(me.position) < me.size) {
					me.ausSpielfeld = true;
					schuesse.get(s).ausSpielfeld = true;
					entfernteMeteors.add(me);
					explosions.add(new Explosion(me.position, me.size));

					if (boss == false) {
						punkte++;
					}

				}

			}
		}

		//kollision Beobachter mit gegnerischen Schuessen:
		for (int s = 0; s < schuesse.size(); s++) {

			// Any shot within Beobachter.radius costs a life; otherwise the shot is tested against
			// each ship within 2.5, which scores a point.
			if (schuesse.get(s).position.distance(beobachter.position) < Beobachter.radius) {

				schuesse.get(s).ausSpielfeld = true;
				explosions.add(new Explosion(beobachter.position));
				beobachter.leben -= 1;

				if (beobachter.leben == 0) {
					beobachter.getroffen = true;
					explosions.add(new Explosion(beobachter.position));
				}
			} else {
				//kollision eigene Schuesse mit gegnerischen raumschiffen:
				for (int k = 0; k < schiffe.size(); k++) {

					if (schuesse.get(s).position.distance(schiffe.get(k).position) < 2.5) {

						schiffe.get(k).ausSpielfeld = true;
						schuesse.get(s).ausSpielfeld = true;
						entfernteSchiffe.add(schiffe.get(k));
						explosions
								.add(new Explosion(schiffe.get(k).position, 2f));
						schiffe.get(k).ausSpielfeld = true;
						punkte++;
					}
				}
			}
		}
		
		//kollision zwischen beobachter und item:
		for (int i=0;i<items.size();i++){
			// Items within distance 2 are collected: caught runs first, then the item is flagged
			// and dropped from the list.
			if (beobachter.position.distance(items.get(i).getPosition())<=2){
				items.get(i).caught();
				items.get(i).ausSpielfeld=true;
				items.remove(i);
				
			}	
		}

		//Liste der entfernten Meteore leeren:
		for (int i = 0; i < entfernteMeteors.size(); i++) {
			entfernteMeteors.remove(entfernteMeteors.get(i));
		}

		//Liste der entfernten Raumschiffe leeren:
		for (int r = 0; r < entfernteSchiffe.size(); r++) {
			entfernteSchiffe.remove(entfernteSchiffe.get(r));
		}
	}

	//Explosionen aktualisieren:
	public void updateExplosions(float delta) {
		removedExplosions.clear();
		for (int i = 0; i < explosions.size(); i++) {
			Explosion explosion = explosions.get(i);
			explosion.update(delta);
			// Explosions older than EXPLOSION_LIVE_TIME are gathered first and removed in a second
			// pass.
			if (explosion.aliveTime > Explosion.EXPLOSION_LIVE_TIME) {
				removedExplosions.add(explosion);
			}
		}

		for (int i = 0; i < removedExplosions.size(); i++) {
			explosions.remove(removedExplosions.get(i));
		}
	}


	//Hilfsmethode fuer zufaellige Werte:
	public static int random(int low, int high) {
		// Both bounds are inclusive: random(2,5) scales Math.random by 4 and adds 2, giving 2.0 to
		// just under 6, which truncates to 2, 3, 4 or 5.
		return (int) (Math.random() * (high + 1 - low) + low);
	}

}
