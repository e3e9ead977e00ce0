/*
 * Explosion at a given position with a size. update only adds to aliveTime; nothing here compares
 * it with EXPLOSION_LIVE_TIME.
 */
package spiele.weltraumspiel;

public class Explosion {
	public float aliveTime = 0f;
	public final Vector position = new Vector();
	public static final float EXPLOSION_LIVE_TIME = 0.5f;
	public float size = 1f;
	
	public Explosion(Vector position) {
		this.position.set(position);
	}
	public Explosion(Vector position, float size) {
		this.position.set(position);
		this.size = size;
	}

	public void update(float deltaTime) {
		aliveTime += deltaTime;
	}
	/**
	 * Takes whole sizes only, while the two-argument constructor also allows fractional sizes.
	 */
	public void setSize(int size){
		this.size = size;
	}

}
