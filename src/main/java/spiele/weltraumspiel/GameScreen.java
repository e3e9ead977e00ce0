/*
 * Per-frame screen that is updated and then rendered, and that exposes its Simulation.
 */
package spiele.weltraumspiel;

import javax.microedition.khronos.opengles.GL10;

public interface GameScreen {
	public boolean isDone();

	public void update(GameActivity game);

	public void render(GL10 gl, GameActivity game);

	public void dispose();

	public Simulation getSimulation();
}
