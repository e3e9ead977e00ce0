/*
 * First level, which plays after a five-second start phase until punkte reaches the grenze of 100,
 * then marks the level complete.
 */
package spiele.weltraumspiel;

public class Level1 extends Simulation {
	
public void levelErstellen(){
	super.levelErstellen();
	name = "level1";
	grenze = 100;
	schusscounter = 0;
	ende = grenze;
}
public void update(float deltaTime){
	zeit += deltaTime;
	if(zeit > 5 && punkte < grenze){
		updateMeteors(deltaTime);
		updateSchuesse(deltaTime);
		beobachter.update(deltaTime);
		updateExplosions(deltaTime);
		checkKollision();
		spielFertig = beobachter.spielFertig;
	}	
	else {
		// This branch is reached when zeit is at most 5 or punkte is at least grenze. Since ende
		// equals grenze, reaching 100 runs one last step.
		if(punkte >= ende){
			updateMeteors(deltaTime);
			updateSchuesse(deltaTime);
			beobachter.update(deltaTime);
			updateExplosions(deltaTime);
			checkKollision();
			levelcomplete = true;
			spielFertig = true;
		}
	
	}
}
}
