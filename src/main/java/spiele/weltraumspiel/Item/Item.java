package spiele.weltraumspiel.Item;

import spiele.weltraumspiel.Simulation;
import spiele.weltraumspiel.Vector;

/**
 * An item which has the power to modify gameplay
 * 
 * Children: SpeedBoost
 * 
 *
 */
public class Item {
	
	public int size = 2;
	//position
	public Vector position;
	
	//effect of the item = for example multiplication factor
	public float effect;
	
	//is item still in playscreen
	public boolean ausSpielfeld;
	//current simulation
	public Simulation simulation;
	
	public Item(Vector position,Simulation simulation,float effect) {
		this.position=position;
		this.effect=effect;
		ausSpielfeld=false;
		this.simulation=simulation;
	}
	
	

	
	
	/**
	 *  all items move relatively to the spaceship, therefore the spaceship is fixed, while the items move towards it
	 */
	public void update(float delta) {

		
		// Items move toward the fixed ship along +z at 19 units per unit of delta. For example, a
		// delta of 0.05 moves an item 0.95 closer.
		position.z+=19*delta;
		//if z position is bigger than 2 the item is off the screen
		if(position.z>Simulation.maxZ) {
		
			// Nothing in this class clears the flag once it is set.
			ausSpielfeld=true;
		}

	}
	
	/**
	 * what happens when the item is caught
	 */
	public void caught() {
		
	}




	public Vector getPosition() {
	return this.position;
	}




	public float getEffect() {
		return this.effect;
	}
}
