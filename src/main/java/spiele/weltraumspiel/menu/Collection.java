/*
 * Supplies the level-selection pager with six LevelView pages, one per level, each given its
 * 1-based level number and an intro text chosen by page index.
 */
package spiele.weltraumspiel.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class Collection extends FragmentStatePagerAdapter {

	
	public Collection (FragmentManager fm) {
		super(fm);
		}
	
	
	public Fragment getItem(int i) {
		String text = "";
		Fragment fragment = new LevelView();
		Bundle args = new Bundle();
		// Pages count from 0 and levels from 1, so page 0 becomes level 1.
		args.putInt(LevelView.ARG_OBJECT, i+1);
		fragment.setArguments(args);
	
		switch (i) {
			case 0:  
				text = "The first level will introduce you to the game but do not lean back, \n this is just the beginning. Swipe left or right to select levels.";
				break;
			case 1:
				text = "You have succesfully completed the first level. Now try something more advanced.";
				break;
			case 2:
				text = "Meteors are not the only danger in space.";
				break;
			case 3:
				text = "In certain areas gravitity is a lot stronger and meteors therefore much more faster.";
				break;
			case 4:
				text = "Being outnumbered does not always lead to defeat.";
				break;
			case 5:
				text = "In some cases there is not many ammonition on your ship. Nagivating skills matter.";
				break;
		} 
		// The text goes into the same Bundle already handed to setArguments, and an index past 5
		// leaves it empty.
		args.putString("text", text);
		return fragment;
	}
	

	@Override
	public int getCount() {
		// Matches the six cases in getItem.
		return 6;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "OBJECT " + (position + 1);
	}
}
