/*
 * Robolectric tests of the menu screens: each launches an activity through Start, taps views found
 * by their text and reads the intent Robolectric recorded as started next, comparing its target
 * class and simulation extra. They cover the main menu, About, the level choice pager with its
 * pictures and check marks, and the result screen, whose completed runs are stored where
 * Speicherer and the level choice read them.
 */
package spiele.weltraumspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spiele.weltraumspiel.menu.About;
import spiele.weltraumspiel.menu.LevelAuswahl;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Idling the main looper runs whatever the click posted before the next started activity is
	 * read; Robolectric returns null when none was started.
	 */
	private Intent tap(Activity activity, String text) {
		Start.find(activity.getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Class name, a space and the simulation extra; an intent without that extra gives "... null",
	 * as string concatenation prints null that way.
	 */
	private static String target(Intent intent) {
		return intent.getComponent().getClassName() + " " + intent.getStringExtra("simulation");
	}

	@Test
	public void menuStartsWhatItsEntriesSay() {
		// The package's launch intent must open Menu.
		Activity menu = Start.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(menu instanceof Menu);
		assertTrue(Start.texts(menu).containsAll(java.util.Arrays.asList("Start", "About", "Learn", "Adventure")));
		assertEquals(LevelAuswahl.class.getName() + " null", target(tap(menu, "Start")));
		assertEquals(About.class.getName() + " null", target(tap(menu, "About")));
		assertEquals(Ausweichspiel.class.getName() + " learn", target(tap(menu, "Learn")));
		assertEquals(Ausweichspiel.class.getName() + " adventure", target(tap(menu, "Adventure")));
	}

	@Test
	public void aboutTellsHowToPlay() {
		String text = Start.texts(Start.launch(new Intent(app, About.class))).get(0);
		assertTrue(text, text.contains("Tilt") && text.contains("Touch") && text.contains("Learn") && text.contains("Adventure"));
	}

	/**
	 * ViewPager keeps only the current page and its neighbours as children by default, so a level
	 * far from the current page gives null.
	 */
	private static View page(ViewPager pager, int level) {
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((TextView) pager.getChildAt(i).findViewById(R.id.textView)).getText().equals("Level " + level))
				return pager.getChildAt(i);
		return null;
	}

	/**
	 * A drag from 80% to 20% of the width in 10% steps, each 100 ms after the last, far enough to
	 * turn the pager one page.
	 */
	private static void swipeLeft(View pager) {
		long t = SystemClock.uptimeMillis();
		int w = pager.getWidth();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, 100, 0));
		for (int i = 7; i >= 2; i--)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, w * i / 10f, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.2f, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void levelChoiceShowsEachPageAndStartsItsLevel() {
		Activity auswahl = Start.launch(new Intent(app, LevelAuswahl.class));
		ViewPager pager = (ViewPager) auswahl.findViewById(R.id.pager);
		View seite = page(pager, 1);
		assertTrue(Start.texts(auswahl).contains("Level 1"));
		assertTrue(Start.texts(auswahl).get(1).startsWith("The first level will introduce you"));
		ImageView bild = (ImageView) seite.findViewById(R.id.imageView);
		// Page 1 shows its level picture and no check mark before any level is passed.
		assertEquals(R.drawable.background_level1, shadowOf(bild.getDrawable()).getCreatedFromResId());
		assertNull(((ImageView) seite.findViewById(R.id.imageView2)).getDrawable());

		swipeLeft(pager);
		swipeLeft(pager);
		// Two swipes land on index 2, the page for level 3.
		assertEquals(2, pager.getCurrentItem());
		// the pager settles by a smooth scroll, which Robolectric does not run: tap the page's own button
		View dritte = page(pager, 3);
		assertTrue(Start.texts(auswahl).contains("Meteors are not the only danger in space."));
		dritte.findViewById(R.id.button).performClick();
		assertEquals(Ausweichspiel.class.getName() + " level3", target(shadowOf(app).getNextStartedActivity()));
	}

	@Test
	public void completedLevelIsStoredAndCheckedInTheLevelChoice() {
		// complete true marks the run as passed, and after launching the result screen only level1
		// reads as passed.
		Intent ende = new Intent(app, ergebnis.class).putExtra("score", 100).putExtra("simulation", "level1").putExtra("complete", true);
		Activity result = Start.launch(ende);
		assertEquals("Level complete!", Start.texts(result).get(0));
		assertTrue(Start.texts(result).contains("Your score:  100"));
		assertTrue(Speicherer.istBestanden(app, "level1"));
		assertFalse(Speicherer.istBestanden(app, "level2"));

		ViewPager pager = (ViewPager) Start.launch(new Intent(app, LevelAuswahl.class)).findViewById(R.id.pager);
		ImageView haken = (ImageView) page(pager, 1).findViewById(R.id.imageView2);
		assertEquals(R.drawable.haken, shadowOf(haken.getDrawable()).getCreatedFromResId());
		assertNull(((ImageView) page(pager, 2).findViewById(R.id.imageView2)).getDrawable());

		assertEquals(Ausweichspiel.class.getName() + " level1", target(tap(result, "Play again")));
		// Play again starts the same simulation and finishes the result screen.
		assertTrue(result.isFinishing());
		// Menu opens the main menu, whose intent has no simulation extra.
		assertEquals(Menu.class.getName() + " null", target(tap(Start.launch(ende), "Menu")));
	}

	@Test
	public void lostRunIsGameOverAndStoresNothing() {
		// Without the complete extra the run is lost: the screen says Game over and level2 stays
		// unpassed.
		Activity result = Start.launch(new Intent(app, ergebnis.class).putExtra("score", 7).putExtra("simulation", "level2"));
		assertEquals("Game over", Start.texts(result).get(0));
		assertTrue(Start.texts(result).contains("Your score:  7"));
		assertFalse(Speicherer.istBestanden(app, "level2"));
	}
}
