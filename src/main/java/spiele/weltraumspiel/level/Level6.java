package spiele.weltraumspiel.level;

import spiele.weltraumspiel.Simulation;

/**
 * Sixth level of game mode challenge
 * 
 *
 */
public class Level6 extends Simulation {

	/**
	 * One-shot flag, so the speed jump to 2 happens only once.
	 */
	boolean beschleunigt=false;

	
	public Level6()	{
		
		name="level6";
		
		grenze=100;
		schusscounter=2;
		ende=170;
	}
	
	public void levelErstellen()	{
		
		// The speed loop below overrides what super.levelErstellen() leaves in the meteors list.
		super.levelErstellen();
		//meteor speed
		for(int i=0;i<meteors.size();i++) meteors.get(i).deltaspeed=1.6f;	
	}
	
	public void update(float delta) {
		zeit += delta;

		spielFertig=beobachter.spielFertig;
		
	/**plays while the points are below the limit*/
		if(zeit > 5 && punkte < grenze) {

		
		updateMeteors(delta);
		updateSchuesse(delta);
		beobachter.update(delta);
		updateExplosions(delta);
		updateItems(delta);
		checkKollision();

	}
				/**faster meteors after the limit*/
		else if(punkte>=grenze && punkte<ende) {
			
			
		// From 100 points on, meteors speed up from 1.6 to 2. Meteors added to the list later are
		// not touched by this loop.
		if (!beschleunigt) {
			//meteor speed
			for(int i=0;i<meteors.size();i++) meteors.get(i).deltaspeed=2f;
			beschleunigt=true;
			
		}
			updateMeteors(delta);
			updateSchuesse(delta);
			beobachter.update(delta);
			updateExplosions(delta);
			updateItems(delta);
			checkKollision();
		
		
		}
		
		else if(punkte>=ende) {

			// Completion at 170 points, with only two shots available.
			spielFertig = true;
			
			levelcomplete = true;
		}
		

}
}
