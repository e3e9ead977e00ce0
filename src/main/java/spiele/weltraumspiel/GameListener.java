package spiele.weltraumspiel;

import javax.microedition.khronos.opengles.GL10;

/**
 * Ein Interface für die Mainloop eines Spiels.
 * 
 *
 */
public interface GameListener {
	/**
	 * Receives the GL context so screen objects can be built. mainLoopIteration then runs one
	 * update and render step.
	 */
	public void setup(GameActivity activity, GL10 gl);

	public void mainLoopIteration(GameActivity activity, GL10 gl);
}
