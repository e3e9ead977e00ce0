/*
 * Performs boss steps on a Simulation passed in: spawning ships once under its boss flag, and
 * advancing one frame with the meteor list emptied first.
 */
package spiele.weltraumspiel.level;

import spiele.weltraumspiel.Simulation;

public class LevelErsteller {
	
	private Simulation simulation;
	
	public LevelErsteller(Simulation sim){
		this.simulation=sim; 			
	}
	
	
	
	private void bossErstellen(int schwierigkeit){
		if (!simulation.boss) {
			
			simulation.schiffeErzeugen();
			simulation.boss = true;
		}

	}
	
	private void bossUpdate(){
		// Emptied before the update so the boss frame runs with no meteors.
		simulation.meteors.clear();
		simulation.updateMeteors(simulation.delta);
		simulation.updateSchuesse(simulation.delta);
		simulation.beobachter.update(simulation.delta);
		simulation.updateSchiffe(simulation.delta);
		simulation.updateExplosions(simulation.delta);
		simulation.checkKollision();
		simulation.spielFertig=simulation.beobachter.spielFertig;
	}
	
	
}
