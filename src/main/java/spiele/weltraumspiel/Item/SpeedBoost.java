package spiele.weltraumspiel.Item;

import spiele.weltraumspiel.Simulation;
import spiele.weltraumspiel.Vector;

/**
 * An item that can speed up or down the meteors and by this making the game easier, or harder
 * 
 *
 */
public class SpeedBoost extends Item{

	/**
	 * 
	 * @param position: position in the game
	 * @param simulation: current simulation
	 * @param effect: strengh of the effect (multiplier)
	 */
	public SpeedBoost(Vector position, Simulation simulation, float effect) {
		super( position, simulation, effect);

	}
	
	
	/**
	 * Is activated if the speed boost is caught by spaceship
	 */
	public void caught() {
		for (int a=0;a<simulation.meteors.size();a++)  {
			// Only meteors whose scaled speed stays strictly between 0.6 and 2 are changed. For
			// example, 1.3 times 1.6 gives 2.08, so that meteor is skipped.
			if (simulation.meteors.get(a).deltaspeed*getEffect()<2 && simulation.meteors.get(a).deltaspeed*getEffect()>0.6f) {
				simulation.meteors.get(a).deltaspeed*= getEffect();
			
				if (getEffect()>=1) simulation.itemText="SPEEDING UP!";
				else simulation.itemText="SPEEDING DOWN!";
				
				// If no meteor qualifies, no item text is shown.
				simulation.displayItemText = true;
				// The text timer starts at the current simulation time.
				simulation.itemTextTimer = simulation.zeit;
			}
	}
	}
}
