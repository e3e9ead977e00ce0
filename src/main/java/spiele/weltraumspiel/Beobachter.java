/*
 * Player state: a hit starts a timer, and spielFertig is set once that timer passes the explosion
 * lifetime.
 */
package spiele.weltraumspiel;

public class Beobachter implements Spielobjekt {
	public Vector position = new Vector();
	public static final float VELOCITY = 40f;
	public static final float radius = 1f;
	public int leben = 1;
	public boolean getroffen = false;
	public float explodeTime = 0f;
	public boolean spielFertig = false;

	public void update(float deltaTime) {

		if (getroffen) {
			explodeTime += deltaTime;
			// The check is strictly greater, so with 0.2 s frames it is 0.6, on the third frame,
			// that first exceeds 0.5.
			if (explodeTime > Explosion.EXPLOSION_LIVE_TIME) {
				explodeTime = 0f;
				spielFertig = true;
			}
		}

	}

}
