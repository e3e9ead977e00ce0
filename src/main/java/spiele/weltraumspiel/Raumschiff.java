/*
 * Ship that sweeps along x between the given bounds and reverses direction with a random speed
 * factor at each edge.
 */
package spiele.weltraumspiel;

public class Raumschiff {
	public boolean ausSpielfeld = false;
	public static final float speed = 8f;
	public float deltaspeed = 2f;
	Vector position = new Vector();
	float timer = -2.5f; 
	boolean rechts = true;
	

	public Raumschiff(Vector position) {
		this.position.set(position);
	
	}

	/**
	 * rechts stops either bound from flipping deltaspeed again on later frames while x is still
	 * outside that bound.
	 */
	public void update(float deltaTime, float min, float max) {
		position.x += deltaTime * speed * deltaspeed;
		if (position.x < min && rechts == false){
			deltaspeed = (deltaspeed * -1) *(Simulation.random(10, 19)/10);
			rechts = true;
		}
		if(position.x> max && rechts == true){
			deltaspeed = (deltaspeed * -1) *(Simulation.random(10, 19)/10);
			rechts = false;
		}
		if (timer >= 0.5f) {
			timer = 0f;
		}
		else
			timer += deltaTime;
	
}
}
