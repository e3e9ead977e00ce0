/*
 * Plain JUnit tests of the game rules in Simulation and its level classes, driving them directly
 * through their move, shoot, update and collision methods with chosen zeit, punkte and positions,
 * without any activity or GL. The asserted numbers fix the rules a change has to keep: wall
 * positions, shot supply and speed, scoring, collision results, item effects and each level's
 * thresholds.
 */
package spiele.weltraumspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import spiele.weltraumspiel.Item.Item;
import spiele.weltraumspiel.Item.SpeedBoost;
import spiele.weltraumspiel.level.Adventure;
import spiele.weltraumspiel.level.Learn;
import spiele.weltraumspiel.level.Level2;
import spiele.weltraumspiel.level.Level3;
import spiele.weltraumspiel.level.Level4;
import spiele.weltraumspiel.level.Level5;
import spiele.weltraumspiel.level.Level6;

public class RegelnTest {

	/**
	 * A shot with a chosen owner and position, for placing hits by hand.
	 */
	private static Schuss schuss(boolean vomSpieler, Vector position) {
		Schuss schuss = new Schuss(vomSpieler);
		schuss.position = position;
		return schuss;
	}

	@Test
	public void wallsStopTheShipAndAHitShipNoLongerMoves() {
		Simulation s = new Simulation();
		s.moveLeft(1, 0.5f);
		// The walls are at x = -14 and 14: movement stops there, and a ship with getroffen set
		// does not move at all.
		assertEquals(-14, s.beobachter.position.x, 0);
		s.moveRight(0.1f, 1);
		assertEquals(-10, s.beobachter.position.x, 0.001f);
		s.moveRight(1, 1);
		assertEquals(14, s.beobachter.position.x, 0);
		s.beobachter.getroffen = true;
		s.moveLeft(0.1f, 1);
		assertEquals(14, s.beobachter.position.x, 0);
	}

	@Test
	public void shotsRunOutAndAHeldTouchFiresOnce() {
		Simulation s = new Simulation();
		s.schusscounter = 2;
		s.touched = true;
		// With touched set nothing is fired; the three calls after it fire only two shots, because
		// schusscounter starts at 2 and ends at 0.
		s.schiessen();
		assertEquals(0, s.schuesse.size());
		s.touched = false;
		s.schiessen();
		s.schiessen();
		s.schiessen();
		assertEquals(0, s.schusscounter);
		assertEquals(2, s.schuesse.size());
		Schuss erster = s.schuesse.get(0);
		assertEquals(-2, erster.position.z, 0);
		// From z -2 to -62 in one second, so shots move 60 units per second; after the next second
		// this one is gone from the list.
		s.updateSchuesse(1);
		assertEquals(-62, erster.position.z, 0);
		s.updateSchuesse(1);
		assertFalse(s.schuesse.contains(erster));
	}

	@Test
	public void shotMeteorScoresExplodesAndComesBack() {
		Simulation s = new Simulation();
		Meteor m = s.meteors.get(0);
		// A player shot one unit behind the meteor counts as a hit.
		s.schuesse.add(schuss(true, new Vector(m.position.x, 0, m.position.z + 1)));
		s.checkKollision();
		assertEquals(1, s.punkte);
		assertEquals(m.size, s.explosions.get(0).size, 0);
		assertTrue(s.schuesse.get(0).ausSpielfeld);
		Meteor naechster = s.meteors.get(1);
		// The hit meteor goes back to z -120 instead of leaving the list, so there are still 12.
		s.updateMeteors(0.01f);
		assertEquals(12, s.meteors.size());
		assertEquals(-120, m.position.z, 0);
		assertFalse(m.ausSpielfeld);
		assertTrue(naechster.position.z > -125);
	}

	@Test
	public void meteorOrEnemyShotDestroysTheShipHalfASecondLater() {
		Simulation s = new Simulation();
		// A meteor 0.5 to the side of the ship at the origin hits it.
		s.meteors.get(0).position.set(new Vector(0.5f, 0, 0));
		s.checkKollision();
		assertTrue(s.beobachter.getroffen);
		assertEquals(1, s.explosions.size());
		// The ship is only destroyed after more than 0.5 s: 0.5 is not enough, 0.51 is.
		s.beobachter.update(0.5f);
		assertFalse(s.beobachter.spielFertig);
		s.beobachter.update(0.01f);
		assertTrue(s.beobachter.spielFertig);

		s = new Simulation();
		// An enemy shot 0.5 in front of the ship hits it and is used up.
		s.schuesse.add(schuss(false, new Vector(0, 0, -0.5f)));
		s.checkKollision();
		assertTrue(s.beobachter.getroffen);
		assertTrue(s.schuesse.get(0).ausSpielfeld);
	}

	@Test
	public void shotEnemyShipScoresTwiceAndIsRemoved() {
		Simulation s = new Simulation();
		// Meteors are removed so that only the enemy ship can be hit.
		s.meteors.clear();
		s.schiffeErzeugen();
		Raumschiff schiff = s.schiffe.get(0);
		s.schuesse.add(schuss(true, new Vector(schiff.position.x + 2, 0, schiff.position.z)));
		s.checkKollision();
		assertEquals(1, s.punkte);
		// A shot 2 units beside the ship scores one point, and the next updateSchiffe adds a
		// second while removing the ship.
		s.updateSchiffe(0);
		assertEquals(2, s.punkte);
		assertTrue(s.schiffe.isEmpty());
	}

	@Test
	public void enemyShipFiresAtTheShipWhenNear() {
		Simulation s = new Simulation();
		Raumschiff schiff = new Raumschiff(new Vector(0, 0, -20));
		s.schiffe.add(schiff);
		// With timer 0 a ship at z -20 fires, its shot starting 2.5 units ahead at -17.5; moved
		// back to -40 it does not fire, leaving one shot.
		schiff.timer = 0;
		s.updateSchiffe(0);
		assertEquals(1, s.schuesse.size());
		assertEquals(-17.5f, s.schuesse.get(0).position.z, 0);
		schiff.position.z = -40;
		schiff.timer = 0;
		s.updateSchiffe(0);
		assertEquals(1, s.schuesse.size());
	}

	@Test
	public void speedBoostSpawnsWithEffectsFromHalfToOneAndAHalf() {
		Simulation s = new Simulation();
		s.zeit = 11;
		// Boosts are spawned until there are 20, and every effect must lie within 0.5..1.5.
		while (s.items.size() < 20)
			s.updateItems(0);
		for (Item item : s.items)
			assertTrue(item.getEffect() + "", item.getEffect() >= 0.5f && item.getEffect() <= 1.5f);
	}

	@Test
	public void caughtSpeedBoostChangesTheMeteorsItMayAndShowsItsText() {
		Simulation s = new Simulation();
		s.zeit = 20;
		// A 1.5 boost takes meteor 1 to 1.95 while meteor 0 at 1.9 keeps its speed; the 0.5 boost
		// below then gives 1.95 * 0.5 = 0.975, so the effect multiplies deltaspeed.
		s.meteors.get(0).deltaspeed = 1.9f;
		s.items.add(new SpeedBoost(new Vector(0, 0, -2), s, 1.5f));
		s.checkKollision();
		assertTrue(s.items.isEmpty());
		assertEquals(1.95f, s.meteors.get(1).deltaspeed, 0.001f);
		assertEquals(1.9f, s.meteors.get(0).deltaspeed, 0);
		assertEquals("SPEEDING UP!", s.itemText);
		assertTrue(s.displayItemText);

		new SpeedBoost(new Vector(), s, 0.5f).caught();
		assertEquals("SPEEDING DOWN!", s.itemText);
		assertEquals(0.975f, s.meteors.get(1).deltaspeed, 0.001f);
		// More than two seconds after the catch at zeit 20 the item text is hidden again.
		s.zeit = 22.1f;
		s.updateItems(0);
		assertFalse(s.displayItemText);
	}

	@Test
	public void onlyExpiredExplosionsAreRemoved() {
		Simulation s = new Simulation();
		Explosion alt1 = new Explosion(new Vector());
		Explosion alt2 = new Explosion(new Vector());
		Explosion neu = new Explosion(new Vector());
		// With 0.1 added these become 0.6 and 0.55 and are removed; the new explosion at 0.1
		// stays.
		alt1.aliveTime = 0.5f;
		alt2.aliveTime = 0.45f;
		s.explosions.addAll(Arrays.asList(alt1, alt2, neu));
		s.updateExplosions(0.1f);
		assertEquals(Arrays.asList(neu), s.explosions);
	}

	@Test
	public void defaultSimulationTurnsToItsBossShipAtGrenze() {
		Simulation s = new Simulation();
		// The first update puts meteor 0 at z -120; at 5 points the meteors are cleared for one
		// boss ship, and the level is not complete while it remains.
		s.update(0.01f);
		assertEquals(-120, s.meteors.get(0).position.z, 0);
		s.punkte = 5;
		s.update(0.01f);
		assertTrue(s.meteors.isEmpty());
		assertEquals(1, s.schiffe.size());
		s.update(0.01f);
		assertEquals(1, s.schiffe.size());
		assertFalse(s.levelcomplete);
	}

	@Test
	public void levelsWaitFiveSecondsThenCompleteAtEnde() {
		for (Simulation s : new Simulation[] { new Level1(), new Level2(), new Level4() }) {
			// From 4.99 to 5.0 s the meteors still wait at -120, and the next update moves them.
			// At ende - 1 nothing ends; at ende two updates set both levelcomplete and
			// spielFertig.
			s.zeit = 4.99f;
			s.update(0.01f);
			assertEquals(-120, s.meteors.get(0).position.z, 0);
			s.update(0.01f);
			assertTrue(s.meteors.get(0).position.z > -120);
			s.punkte = s.ende - 1;
			s.update(0.001f);
			assertFalse(s.name, s.levelcomplete || s.spielFertig);
			s.punkte = s.ende;
			s.update(0.001f);
			s.update(0.001f);
			assertTrue(s.name, s.levelcomplete && s.spielFertig);
		}
	}

	@Test
	public void level3FightsAShipThenAWaveUntil100() {
		Level3 s = new Level3();
		// At 10 points a ship comes, and marking it out scores one point; at 12 a wave brings 24
		// meteors that the next update does not add again; 100 completes.
		s.zeit = 6;
		s.punkte = 10;
		s.update(0.01f);
		assertEquals(1, s.schiffe.size());
		s.schiffe.get(0).ausSpielfeld = true;
		s.update(0.01f);
		assertEquals(11, s.punkte);
		s.punkte = 12;
		s.update(0.01f);
		assertEquals(24, s.meteors.size());
		s.update(0.01f);
		assertEquals(24, s.meteors.size());
		s.punkte = 100;
		s.update(0.01f);
		assertTrue(s.levelcomplete && s.spielFertig);
	}

	@Test
	public void level5SendsAShipForEachPointFrom100And105Completes() {
		Level5 s = new Level5();
		s.zeit = 6;
		// From 100 points one ship comes per point, 100 giving one and 101 two; 105 completes.
		s.punkte = 100;
		s.update(0.01f);
		s.update(0.01f);
		assertEquals(1, s.schiffe.size());
		s.punkte = 101;
		s.update(0.01f);
		assertEquals(2, s.schiffe.size());
		s.punkte = 105;
		s.update(0.01f);
		assertTrue(s.levelcomplete && s.spielFertig);
	}

	@Test
	public void level6SpeedsUpItsMeteorsAt100AndCompletesAt170() {
		Level6 s = new Level6();
		// Level6 meteors start at deltaspeed 1.6 and rise to 2 at 100 points; 170 completes, 169
		// does not.
		assertEquals(1.6f, s.meteors.get(0).deltaspeed, 0);
		s.zeit = 6;
		s.punkte = 100;
		s.update(0.01f);
		assertEquals(2f, s.meteors.get(0).deltaspeed, 0.001f);
		s.punkte = 169;
		s.update(0.01f);
		assertFalse(s.levelcomplete);
		s.punkte = 170;
		s.update(0.01f);
		assertTrue(s.levelcomplete && s.spielFertig);
	}

	@Test
	public void learnTeachesSteeringDodgingShootingAndItemsInTurn() {
		// Learn starts with no meteors and changes text2Inhalt by zeit and punkte: steering at 6
		// s, dodging with 3 meteors at 15 s, shooting at 26 points and items at 61; 71 completes,
		// 70 does not.
		Learn s = new Learn();
		assertEquals("learn", s.name);
		assertTrue(s.meteors.isEmpty());
		s.zeit = 6;
		s.update(0.01f);
		assertTrue(s.text2Inhalt.contains("Control your spaceship"));
		s.zeit = 15;
		s.update(0.01f);
		assertEquals(3, s.meteors.size());
		assertTrue(s.text2Inhalt.contains("dogde the meteors"));
		s.punkte = 26;
		s.update(0.01f);
		assertTrue(s.text2Inhalt.contains("Shoot"));
		s.punkte = 61;
		s.update(0.01f);
		assertTrue(s.text2Inhalt.contains("items"));
		s.punkte = 70;
		s.update(0.01f);
		assertFalse(s.levelcomplete);
		s.punkte = 71;
		s.update(0.01f);
		assertTrue(s.levelcomplete && s.spielFertig);
	}

	@Test
	public void adventureShowsItsHintFrom10To15sAndNeverCompletes() {
		// text2 shows at 11 s and is hidden from 15 s; even 10000 points neither completes the run
		// nor stops the meteors.
		Adventure s = new Adventure();
		s.zeit = 11;
		s.update(0.01f);
		assertTrue(s.text2);
		s.zeit = 15;
		s.update(0.01f);
		assertFalse(s.text2);
		s.punkte = 9999;
		s.update(0.01f);
		assertFalse(s.levelcomplete || s.spielFertig);
		s.punkte = 10000;
		float z = s.meteors.get(0).position.z;
		s.update(0.01f);
		assertTrue(s.meteors.get(0).position.z > z);
	}
}
