/*
 * Standalone OpenGL ES 1.0 demo that draws one textured, lit mesh rocking back and forth. In
 * onCreate it registers itself as the GameListener, so GameActivity calls setup once and then
 * mainLoopIteration every frame. setup loads "ding.obj" and "fernseh.png" from assets and
 * configures a white light with black ambient. Each frame rebuilds the projection and camera, then
 * draws the mesh scaled by 3 and rotated about the y axis.
 */
package spiele.weltraumspiel;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class test3d extends GameActivity implements GameListener
{
	Mesh mesh;
	Texture textur;
	float angle = 0;
	boolean steigend=true;
	long start = System.nanoTime();
	int frames = 0;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
	       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        
		super.onCreate( savedInstanceState );
		setGameListener( this );
	}

	@Override
	public void setup( GameActivity gameActivity, GL10 gl )
	{
		try
		{
			mesh = MeshLoader.loadObj( gl, getAssets( ).open( "ding.obj" ) );
			InputStream in = getAssets( ).open( "fernseh.png" );
			Bitmap bitmap = BitmapFactory.decodeStream( in );
			in.close( );
			textur = new Texture( gl, bitmap, Texture.TextureFilter.MipMap, Texture.TextureFilter.Linear, Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge );
			
			// The bitmap is recycled once the Texture has been built from it.
			bitmap.recycle( );
		}
		catch( IOException e )
		{
			e.printStackTrace( );
			// Any asset failure ends the activity with an unchecked exception, since the frame
			// loop cannot run without mesh and texture.
			throw new RuntimeException( "Couldn't load mesh" );			
		}
		
	    float diffuse[] = { 1.0f, 1.0f, 1.0f, 1.0f };
	    float specular[] = { 1.0f, 1.0f, 1.0f, 1.0f };
	    float black[] = { 0.0f, 0.0f, 0.0f, 1.0f };
	    gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_AMBIENT, black, 0 );
	    gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuse, 0 );
	    gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_SPECULAR, specular, 0 );
		gl.glEnable( GL10.GL_DEPTH_TEST );
	}

	@Override
	public void mainLoopIteration( GameActivity gameActivity, GL10 gl )
	{
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
		gl.glViewport( 0, 0, gameActivity.getViewportWidth( ), gameActivity.getViewportHeight( ) );
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity( );
		float ratio = (float)gameActivity.getViewportWidth( ) / gameActivity.getViewportHeight( );
		// 67 degree vertical field of view with near plane 1 and far plane 1000; the camera sits
		// at (5,5,5) looking toward the origin.
		GLU.gluPerspective( gl, 67, ratio, 1, 1000 );
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity( );
		GLU.gluLookAt( gl, 5, 5, 5, .5f, .5f, -.5f, 0, 1, 0  );	
		
		gl.glEnable( GL10.GL_LIGHTING );
		gl.glEnable( GL10.GL_LIGHT0 );
		// A w of 0 makes this a directional light, and setting it after gluLookAt transforms it by
		// the view matrix.
		float[] position = { 1, .5f, 0, 0 };
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_POSITION, position, 0 );

	    
		gl.glEnable( GL10.GL_COLOR_MATERIAL );
		gl.glEnable( GL10.GL_TEXTURE_2D );
		textur.bind( );
		gl.glRotatef( angle, 0, 1, 0 );
		gl.glScalef( 3, 3, 3 );
		mesh.render( Mesh.PrimitiveType.Triangles );	
		
		
		
		// The angle rises at 180 degrees per unit of delta until it passes 360, then falls back to
		// 0. Example: at 355 with delta 0.05 it rises to 364, is pulled back to 355 in the same
		// frame, and the flag turns false.
		if (steigend){
		angle += gameActivity.getDeltaTime( ) * 180;}
		if (angle>360||steigend==false){
		angle -= gameActivity.getDeltaTime( ) * 180;
		steigend=false;
		if (angle<=0)steigend=true;
		}
		

	}
}
