/*
 * Meteor that moves along z each frame with a random sideways drift. x is clamped to the field's
 * range, and the meteor is flagged once it passes maxZ.
 */
package spiele.weltraumspiel;

import java.util.Random;

public class Meteor implements Spielobjekt {
	public Vector position = new Vector();
	public static final float speed = 19f;
	public boolean ausSpielfeld = false;
	public float deltaspeed = 1.3f;
	public float size = 1f;
	private int random;
	public int drehung;

	public Meteor(Vector position, int size) {
		this.position.set(position);
		this.size = size;
		drehung = Simulation.random(0, 360);
		// nextInt(11) gives 0..10, so the drift is -5..5 per second.
		random = new Random().nextInt(11) -5;
	}

	public void update(float deltaTime) {
		// With deltaTime 0.1 and random 5, z grows by 0.1*19*1.3 + 0.5 = 2.97.
		position.z += deltaTime * speed * deltaspeed + (random*deltaTime);
		position.x += (random*deltaTime)*deltaspeed;
		if (position.x <= Simulation.minX)
			position.x = Simulation.minX;
		if (position.x >= Simulation.maxX)
			position.x = Simulation.maxX;
		if (position.z > Simulation.maxZ)
			ausSpielfeld = true;
		
		// After the first update this replaces the random start angle. For example, z 4 with size
		// 2 gives 50.
		drehung = (int) (position.z*25 / size);
	}
	public float getSize(){
		return size;
	}
}
