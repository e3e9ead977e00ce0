package spiele.weltraumspiel;

/**
 * Common contract: update advances an object by delta.
 */
public interface Spielobjekt {
	
	//update methode der spielobjekte
	public abstract void update(float delta);

}
