package spiele.weltraumspiel;

// Klasse fuer die Projektile
public class Schuss 
{
	Vector position;
	int speed;
	boolean beobachter;						// false wenn es sich um einen Raumschiffschuss handelt
	boolean ausSpielfeld;
	float timer;
	
	public Schuss(boolean vonVorne)
	{
		position = new Vector();
		speed = 60;
		ausSpielfeld = false;
		timer = 0;
		beobachter = vonVorne;
	}
	
	public void update(float deltaTime)
	{
		// Player shots fly toward negative z, ship shots toward positive z.
		if (beobachter)
		{
			position.z -= speed * deltaTime;
		}
		
		else
		{
			position.z += speed * deltaTime;
		}
		
		// Flagged when z leaves the range -120 to 2.
		if(position.z < Simulation.minZ || position.z > Simulation.maxZ) //Kollision Grenze	
		ausSpielfeld = true;		
	}
}
