package spiele.weltraumspiel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import spiele.weltraumspiel.Item.Item;

public class Renderer {

	// Meshes
	Mesh meteor;
	Mesh ufo;
	Mesh grenze;
	Mesh schussMesh;
	Mesh schiff;
	Mesh frage;
	Mesh meshHintergrund;
	Mesh bild;
	Mesh explosionMesh;
	
	// Texturen
	Texture ufoTextur;
	Texture raumschifftex;
	Texture texturHintergrund;
	Texture texturMeteor;
	Texture explosionTextur;
	Texture grenzeTextur;
	

	// Schriftarten
	Font font;
	Font.Text text;
	Font font2;
	Font.Text text2;
	Font font3;
	Font.Text text3;
	
	/**
	 * A w of 0 makes light 0 directional, shining along this vector rather than from a point.
	 */
	float[] direction = { 1.0f, 0.5f, 0, 0 }; // Lichtquelle
	int punkte;
	String speicher = "";

	public Renderer(GL10 gl, GameActivity game, Simulation simulation) {
		
		// If any load throws, the loads after it in this block are skipped and their fields stay
		// null.
		try {
			meteor = MeshLoader.loadObj(gl, game.getAssets().open("meteor2.obj"));
			ufo = MeshLoader.loadObj(gl, game.getAssets().open("ufo1.obj"));
			grenze = MeshLoader.loadObj(gl, game.getAssets().open("grenze.obj"));
			schussMesh = MeshLoader.loadObj(gl, game.getAssets().open("schuss.obj"));
			schiff = MeshLoader.loadObj(gl, game.getAssets().open("raumschiff.obj"));
			frage = MeshLoader.loadObj(gl, game.getAssets().open("fragezeichen.obj"));

			// Für den Hintergrund erzeugen wir ein Mesh mit 
			// fester Position und Größe, das nicht gelichtet ist,
			// aber ein Vertex-UV Mapping enthält
			// Es werden 4 Vertices mit Positionen
			// und Tex-Koordinaten erzeugt.
			meshHintergrund = new Mesh(gl, /* max. Vertices */ 4, /* Normalen */ false, /* Tex-Koord. */ true, /* Farbwerte */ false);
			// The quad spans -1 to 1 and fills the viewport because renderBackground draws with
			// identity matrices. It is wound clockwise and is drawn only because culling is
			// switched on after the background and off again at the end of each frame.
			meshHintergrund.texCoord(0, 0);
			meshHintergrund.vertex(-1, 1, 0);
			meshHintergrund.texCoord(1, 0);
			meshHintergrund.vertex(1, 1, 0);
			meshHintergrund.texCoord(1, 1);
			meshHintergrund.vertex(1, -1, 0);
			meshHintergrund.texCoord(0, 1);
			meshHintergrund.vertex(-1, -1, 0);
			
			bild = new Mesh(gl, /* max. Vertices */ 4, /* Normalen */ false, /* Tex-Koord. */ true, /* Farbwerte */ false);
			bild.texCoord(0, 0);
			bild.vertex(-1, 1, 0);
			bild.texCoord(1, 0);
			bild.vertex(1, 1, 0);
			bild.texCoord(1, 1);
			bild.vertex(1, -1, 0);
			bild.texCoord(0, 1);
			bild.vertex(-1, -1, 0);
			
			// 64 vertices hold 16 frames of 4 vertices each.
			explosionMesh = new Mesh(gl, /* max. Vertices */ 64, /* Normalen */ false, /* Tex-Koord. */ true, /* Farbwerte */ false);
			
			// Die Explosionstextur besteht aus 4x4 Einzelbildern
			float tw = 0.25f;
			float th = 0.25f;
			for(int y = 0; y < 4; y++)
			{
				for(int x = 0; x < 4; x++)
				{
					// Frames are stored row by row, so frame y*4+x starts at vertex 4*(y*4+x). For
					// x=1, y=2 that is frame 9 with u 0.25 to 0.5, v 0.5 to 0.75, at vertices 36
					// to 39. Each quad is wound counterclockwise, so culling keeps it.
					explosionMesh.texCoord((x * tw) + tw, y * th);
					explosionMesh.vertex(1, 1, 0);
					  
					explosionMesh.texCoord(x * tw, y * th);
					explosionMesh.vertex(-1, 1, 0);
					  
					explosionMesh.texCoord(x * tw, (y * th) + th);
					explosionMesh.vertex(-1, -1, 0);
					  
					explosionMesh.texCoord((x * tw) + tw, (y * th) + th);
					explosionMesh.vertex(1, -1, 0);
				}
			}
			 
		} catch (Exception ex) {
			System.out.println("Konnte Modell nicht laden");
		}
		try {
			// Textur laden
			Bitmap bitmap = BitmapFactory.decodeStream(game.getAssets().open("textureUfo.png"));
			ufoTextur = new Texture(gl, bitmap, Texture.TextureFilter.MipMap, Texture.TextureFilter.Nearest, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
			bitmap.recycle();
			
			bitmap = BitmapFactory.decodeStream(game.getAssets().open("schifftextur.png"));
			raumschifftex = new Texture(gl, bitmap, Texture.TextureFilter.MipMap, Texture.TextureFilter.Nearest, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
			bitmap.recycle();

			// Textur laden
			bitmap = BitmapFactory.decodeStream(game.getAssets().open(simulation.name + ".png"));
			// und nun aus dem Bitmap die OpenGL-Textur erzeugen
			texturHintergrund = new Texture(gl, bitmap, Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
			// das Objekt Bitmap können wir jetzt wieder zerstören, 
			// da es nun in der GPU in der Textur gespeichert ist
			bitmap.recycle();
			
			bitmap = BitmapFactory.decodeStream(game.getAssets().open("meteor.png"));
			texturMeteor = new Texture(gl, bitmap, Texture.TextureFilter.MipMap, Texture.TextureFilter.Nearest, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
			bitmap.recycle();
			
			bitmap = BitmapFactory.decodeStream(game.getAssets().open("explode.png"));
			explosionTextur = new Texture(gl, bitmap, Texture.TextureFilter.MipMap, Texture.TextureFilter.Nearest, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
			bitmap.recycle();
			
			bitmap = BitmapFactory.decodeStream(game.getAssets().open("metal.png"));		
			grenzeTextur = new Texture(gl, bitmap, Texture.TextureFilter.MipMap, Texture.TextureFilter.Nearest, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
			bitmap.recycle();
			
		} catch (Exception ex) {
			System.out.println("Konnte Textur nicht laden");
		}
		
	
		// Text für HUD erzeugen
		font = new Font(gl, game.getAssets(), "font.ttf", dpToPixels(20, game), Font.FontStyle.Bold);
		text = font.newText(gl);
		font2 = new Font(gl, game.getAssets(), "corbel.ttf", dpToPixels(18, game), Font.FontStyle.Bold);
		text2 = font2.newText(gl);
		font3 = new Font(gl, game.getAssets(), "font.ttf", dpToPixels(20, game), Font.FontStyle.Bold);
		text3 = font3.newText(gl);

		// beleuchtung aktivieren
		float[] lightColor = { 1, 1, .9f, 1 };
		float[] ambientColor = { .1f, .1f, .1f, .5f };
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambientColor, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightColor, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR, lightColor, 0);
	}

	/**
	 * Order matters. The background is drawn before the depth test is on, so it writes no depth
	 * and never hides 3D objects. Lit, textured meshes follow, then unlit shots and items, then
	 * blended explosions, and last the 2D text with depth and culling off.
	 */
	public void render(GL10 gl, GameActivity game, Simulation simulation) {
		// Puffer löschen	
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// den kompletten Viewport einnehmen
		gl.glViewport(0, 0, game.getViewportWidth(), game.getViewportHeight());

		// Texturierung aktivieren
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		// zeichnen Hintergrund
		renderBackground(gl, simulation);
		
		// Tiefentest anschalten
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// backface-culling aktivieren
		gl.glEnable(GL10.GL_CULL_FACE);

		// Projektionsmatrix für 3D festlegen
		setProjectionAndCamera(gl, simulation.beobachter, game);
		
		// Must follow setProjectionAndCamera: GL_POSITION is transformed by the modelview current
		// at that moment, which fixes the light in world space.
		setLighting(gl);
		
		// zeichnen Spielerraumschiff
		renderShip(gl, simulation.beobachter, game);
		// Zeichnen der Grenze
		renderGrenze(gl, game);
		
		// zeichnen Meteoren
		renderMeteors(gl, simulation.meteors);
	
		//Zeichnen Schiffe
		renderSchiffe(gl, simulation.schiffe);				
		
		// Shots and items get flat glColor colors, so lighting and texturing are off for them;
		// texturing returns for the explosions.
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		// Zeichnen der Schüsse
		renderSchuesse(gl, simulation.schuesse);
		
		// Zeichnen Items
		renderItems(gl, simulation.items);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		//Explosionen
		renderExplosions(gl, simulation.explosions);
		
		// Tiefentest ausschalten, 
		// Culling ausschalten
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		
		// und nun Text in 2D
		set2DProjection(gl, game);
		
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glLoadIdentity();
		// The 2D projection puts y = 0 at the bottom, so text is anchored at the top edge.
		gl.glTranslatef(0, game.getViewportHeight() , 0);
		
		gl.glPushMatrix();
		gl.glScalef(2, 2, 0);
		
		// Text zeichnen
		if(simulation.punkte > punkte && simulation.beobachter.getroffen == false  )
		{
			if( (simulation.displayItemText == false) && !simulation.name.equals("adventure"))
			{
				// Integer percentage, multiplied first to keep precision: 37*100/150 gives 24. An
				// ende of 0 throws ArithmeticException.
				text.setText("Progress: " + simulation.punkte*100/simulation.ende + "%");				
			}
			else if (simulation.name.equals("adventure") && simulation.displayItemText == false ){
				
				if (simulation.displayItemText == false){
				text.setText("Score: " + simulation.punkte);
				}
				
			}
			else
			{
				text.setText(simulation.itemText);
			}		
				punkte = simulation.punkte;
		}
		
		// One bar per unit of schusscounter, so 3 gives "|||". speicher is emptied afterwards so
		// the bars are rebuilt each frame.
		for(int i = 0; i < simulation.schusscounter; i ++)
		{
			speicher += "|";
			text3.setText(speicher);
		}
		
		// With zero the loop never runs, so the old bars must be cleared here.
		if(simulation.schusscounter == 0)
		{
			text3.setText("");
		}
		
		text.render();		
		
		if ( simulation.text2 )
		{
			text2.setText(simulation.text2Inhalt);
			gl.glLoadIdentity();
			gl.glTranslatef(0, game.getViewportHeight() , 0);
			text2.render();
		}
		
		gl.glLoadIdentity();
		gl.glTranslatef(game.getViewportWidth()/2 - font.getStringWidth(speicher)/2 + dpToPixels(100, game) , dpToPixels(100, game), 0);
		speicher = "";
		
		
		gl.glScalef(2, 2.5f, 0);
		text3.render();
		gl.glPopMatrix();
		
		
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	public void renderStart(GL10 gl, GameActivity game, Simulation simulation) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		gl.glViewport(0, 0, game.getViewportWidth(), game.getViewportHeight());
		gl.glEnable(GL10.GL_TEXTURE_2D);
		renderBackground(gl, simulation);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_CULL_FACE);
		setProjectionAndCamera(gl, simulation.beobachter, game);
		setLighting(gl);
		renderShip(gl, simulation.beobachter, game);
		renderMeteors(gl, simulation.meteors);
		
		gl.glDisable(GL10.GL_LIGHTING);
		
		renderExplosions(gl, simulation.explosions);
		
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		
		set2DProjection(gl, game);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glPushMatrix();
		gl.glTranslatef(0, game.getViewportHeight() , 0);
		gl.glScalef(3, 3, 0);
		
		// Seconds left from 5, cut by the cast: zeit 2.3 gives 2.7, shown as 2.
		text.setText("Get ready! " + (int) (5 - simulation.zeit));
		text.render();
		gl.glPopMatrix();

		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);		
	}
	
	// Projektionsmatrix für 2D Rendering festlegen
	// 2D muss man nicht verstehen..
	// letztendlich passt die Matrix genau zu den Koordinaten
	private void set2DProjection(GL10 gl, GameActivity game) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// die Matrix wird passend zur Viewport-Ausdehnung
		GLU.gluOrtho2D(gl, 0,  game.getViewportWidth(), 0, game.getViewportHeight());

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	
	private void renderSchuesse(GL10 gl, ArrayList<Schuss> schuesse) {
		gl.glColor4f(1,1,0,1);
		
		for (int i = 0; i < schuesse.size(); i++) {
			Schuss schuss = schuesse.get(i);
			
			gl.glPushMatrix();
			gl.glTranslatef(schuss.position.x, schuss.position.y, schuss.position.z);
			schussMesh.render(Mesh.PrimitiveType.Triangles);
			gl.glPopMatrix();
		}
		
		gl.glColor4f(1,1,1,1);
	}
	
	private void renderItems(GL10 gl, ArrayList<Item> items) {
		gl.glColor4f(1,0,0,1);
		
		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);
			
			gl.glPushMatrix();
			gl.glTranslatef(item.getPosition().x, item.getPosition().y, item.getPosition().z);
			gl.glScalef(2,2,2);
			frage.render(Mesh.PrimitiveType.Triangles);
			gl.glPopMatrix();
		}
		
		gl.glColor4f(1,1,1,1);
	}
	
	private void renderExplosions(GL10 gl, ArrayList<Explosion> explosions) 
	{
		// Blending lets what is behind show through the transparent parts of the explosion frames;
		// the depth test stays on.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		explosionTextur.bind();
		
		for(int i= 0; i < explosions.size(); i++)
		{
			Explosion e = explosions.get(i);
			gl.glPushMatrix();
			gl.glTranslatef(e.position.x, e.position.y, e.position.z);
			gl.glScalef(e.size, e.size, e.size);
			
			// Each frame is 4 vertices, so the start vertex is frame times 4, with frames spread
			// over the first half second: aliveTime 0.25 gives 7.5, cut to 7, start vertex 28. The
			// offset stays inside the 64 vertices only while aliveTime is below 16/30 s.
			explosionMesh.render(Mesh.PrimitiveType.TriangleFan, 
					(int) ((e.aliveTime / Explosion.EXPLOSION_LIVE_TIME) * 15) * 4, 4);
			
			gl.glPopMatrix();
		}
		
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	
	

	private void renderGrenze(GL10 gl, GameActivity game) {
		grenzeTextur.bind();
		gl.glPushMatrix();
		gl.glTranslatef(-15, 0, 0);				// Position links
		// Calls apply in reverse: the mesh is rotated first, then stretched along world axes, then
		// moved to its side.
		gl.glScalef(5f, 1f, 40f);				// Wand skalieren
		gl.glRotatef(90, 0, 1, 0);
		grenze.render(Mesh.PrimitiveType.Triangles);
		gl.glPopMatrix();
		
		grenzeTextur.bind();
		gl.glPushMatrix();
		gl.glTranslatef(15, 0, 0);				// Position rechts
		gl.glScalef(5f, 1f, 40f);				// Wand skalieren
		gl.glRotatef(270, 0, 1, 0);
		grenze.render(Mesh.PrimitiveType.Triangles);
		gl.glPopMatrix();
		
		
	}

	private void setProjectionAndCamera(GL10 gl, Beobachter spaceShip, GameActivity game) {
		// Projektionsmatrix definiert die Art und Weise, wie die 3D-Szene
		// auf den 2D-Viewport projiziert wird. Wir verwenden eine
		// perspektivische Proektion mit einem Field of View von 67°,
		// einem Seitenverhaltnis, das zum Viewport past, sowie 
		// Near und Far Plane. Alles was sich dazwischen befindet,
		// wird dargestellt.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		float ratio = (float) game.getViewportWidth() / game.getViewportHeight();
		
		GLU.gluPerspective(gl, 67, ratio, 1, 1000);

		// Modellviewmatrix ersetzt die MODEL  und die VIEW-Matrix
		// und dient dazu, die 3D Objekte im 3D Space zu positionieren
		// sowie deren Orientierung zu beeinflussen. 
		// Im Prinzip dient hier die gluLookAt Funktion dazu, die View-Matrix
		// zu beeinflussen
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// The camera follows the ship only along x, sitting 2 up and 3 back and looking toward z =
		// -4.
		GLU.gluLookAt(gl, spaceShip.position.x, 2, 3, spaceShip.position.x, 0, -4, 0, 1, 0);
	}

	private void setLighting(GL10 gl) {
		// Beleuchtung in OpenGL wird durch Materialien gesteuert, 
		// die auf Grundlage der hinterlegten Normalen im Mesh auf die Szene
		// angewandt werden.
		// Wir aktivieren die Beleuchtung
		gl.glEnable(GL10.GL_LIGHTING);
		// und das Licht mit der Nummer 0
		gl.glEnable(GL10.GL_LIGHT0);

		// Dieses Licht hat nun einen Richtungsvektor
		// -> wir können die Richtung einstellen
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, direction, 0);
		
		// und noch die Farbe
		gl.glEnable(GL10.GL_COLOR_MATERIAL);
	}

	private void renderShip(GL10 gl, Beobachter spaceShip, GameActivity game) {
		// Position und Rotation des Raumschiffs
		if(spaceShip.getroffen == false)
		{
		ufoTextur.bind();
		gl.glPushMatrix();
		gl.glTranslatef(spaceShip.position.x, spaceShip.position.y, spaceShip.position.z);
		// Tilt follows sideways acceleration: 5 gives -45 degrees, 2.5 gives -22.5. Because the
		// rotations come after the translate, the ship turns about its own origin.
		gl.glRotatef(-game.getAccelerationOnYAxis() / 5 * 45 , 0, 0,  1);
		gl.glRotatef(180, 0, 1, 0);							// Rotiert auf die "Richtige" Seite
		ufo.render(Mesh.PrimitiveType.Triangles);
		gl.glPopMatrix();	
		}	
	}
	
	private void renderSchiffe(GL10 gl, ArrayList<Raumschiff> schiffe) {
		raumschifftex.bind();
		for (int i = 0; i < schiffe.size(); i++) 
		{
			Raumschiff raumschiff = schiffe.get(i);
			gl.glPushMatrix();
			gl.glTranslatef(raumschiff.position.x, raumschiff.position.y, raumschiff.position.z);
			
			schiff.render(Mesh.PrimitiveType.Triangles);
			gl.glPopMatrix();
		}	
	
	}

	private void renderBackground(GL10 gl, Simulation simulation) {
		// wir rendern den Hintergrund nur mit einer Textur
		// und deaktivieren alle Effekte, um den Hintergrund 
		// nicht optisch zu beeinflussen.
		// Ebenso verwenden wir die Einheitsmatrix, da die 
		// Vertices des Hintergrundes keine weiteren Transformationen
		// benötigen, um von OpenGL dargestellt zu werden.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		texturHintergrund.bind();
		
			meshHintergrund.render(Mesh.PrimitiveType.TriangleFan);
		
	}

	private void renderMeteors(GL10 gl, ArrayList<Meteor> meteors ) {
		texturMeteor.bind();
		for (int i = 0; i < meteors.size(); i++) 
		{
			Meteor stein = meteors.get(i);
			gl.glPushMatrix();
			gl.glTranslatef(stein.position.x, stein.position.y, stein.position.z);
			gl.glRotatef(180,0,1,0);
			gl.glRotatef(stein.drehung, 1, 1, 1);
			// Scale is size minus 1: size 3 draws at 2, size 1 draws at 0 and is invisible.
			float skalierung = stein.size-1;
			gl.glScalef(skalierung, skalierung, skalierung);
			meteor.render(Mesh.PrimitiveType.Triangles);
			gl.glPopMatrix();
		}		
}
	
	private void renderBild(GL10 gl, Simulation simulation) 
	{		
		texturHintergrund.bind();
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, simulation.zeit/5);
		bild.render(Mesh.PrimitiveType.Triangles);
		gl.glPopMatrix();	
	}
	
	public void dispose() {
		// wir geben für alle erzeugten Objekte den Speicher wieder frei
		meteor.dispose();
		texturMeteor.dispose();
		ufo.dispose();
		ufoTextur.dispose();
		font.dispose();
		text.dispose();
		meshHintergrund.dispose();
		texturHintergrund.dispose();
		explosionMesh.dispose();
		explosionTextur.dispose();
		grenze.dispose();
		grenzeTextur.dispose();
		schussMesh.dispose();
		schiff.dispose();
		raumschifftex.dispose();
		frage.dispose();
		bild.dispose();
		font2.dispose();
		text2.dispose();
		font3.dispose();
		text3.dispose();
	}
	
	public static int dpToPixels(int dp, GameActivity game)
	{
		final float scale = game.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 20 dp at density 2.625 gives 52.5 + 0.5, so 53.
		return (int) (dp * scale + 0.5f);
	}
}
