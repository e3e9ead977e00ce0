package spiele.weltraumspiel;

/**
 * A point or direction in the 3D space of the game.
 */
public class Vector {
	public float x, y, z;

	public Vector() {
	}

	public Vector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set(Vector other) {
		x = other.x;
		y = other.y;
		z = other.z;
	}

	// Euklidischer Abstand zwischen zwei Punkten
	public float distance(Vector other) {
		float dx = other.x - x;
		float dy = other.y - y;
		float dz = other.z - z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
