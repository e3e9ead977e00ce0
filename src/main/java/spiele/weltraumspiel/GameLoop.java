package spiele.weltraumspiel;

import javax.microedition.khronos.opengles.GL10;

public class GameLoop implements GameScreen {
	public Simulation simulation;
	public Renderer renderer;

	/**
	 * Der Standard Simulations Loop wird genutzt
	 * 
	 */
	public GameLoop(GL10 gl, GameActivity activity) {
		simulation = new Simulation();
		renderer = new Renderer(gl, activity, simulation);
	}

	/**
	 * wird genutzt, um eine vorgegebene Simulation (z.B. ein Level) zu verwenden.
	 * 
	 */
	public GameLoop(GL10 gl, GameActivity activity, Simulation s) {
		simulation = s;
		renderer = new Renderer(gl, activity, simulation);
	}

	public Simulation getSimulation() {
		return simulation;
	}

	@Override
	public void update(GameActivity activity) {

		// Solange der Start-Screen noch angezeigt wird kann man sich nicht
		// bewegen.
		processInput(activity);
		// Input is processed before the simulation step, so movement and shots act in the same
		// frame.
		simulation.update(activity.getDeltaTime());

	}

	private void processInput(GameActivity activity) {

		// Solange der Start Screen angezeigt wird, kann man sich nicht
		// bewegen.
		if (simulation.zeit > 5) {
			// Rechts/Links
			if (activity.getAccelerationOnYAxis() < 0) {
				// The Y tilt is scaled down by 10, e.g. -4.9 gives a factor of 0.49. A negative
				// tilt moves left, while zero or positive calls moveRight.
				simulation.moveLeft(activity.getDeltaTime(),
						Math.abs(activity.getAccelerationOnYAxis() / 10f));
			} else {
				simulation.moveRight(activity.getDeltaTime(),
						Math.abs(activity.getAccelerationOnYAxis() / 10f));
			}
		}
		// schießen
		if (activity.isTouched()) {
			// Fires on every frame the screen is held. touched mirrors the current touch state.
			simulation.schiessen();
			simulation.touched = true;

		} else
			simulation.touched = false;

	}

	/**
	 * Solange der Start Screen also das erste Bild noch angezeigt wird, muss
	 * auch nichts rechtes anderes laufen.
	 * 
	 */
	@Override
	public void render(GL10 gl, GameActivity activity) {
		// The start screen shows while zeit is below 5. Movement needs zeit above 5, so at exactly
		// 5 the game renders but does not move yet.
		if (simulation.zeit < 5) {
			renderer.renderStart(gl, activity, simulation);
		} else {
			renderer.render(gl, activity, simulation);
		}

	}

	@Override
	public boolean isDone() {
		// Never reports done. Leaving happens through the result screen.
		return false;
	}

	@Override
	public void dispose() {
		renderer.dispose();
	}
}
