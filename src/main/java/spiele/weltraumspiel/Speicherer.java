package spiele.weltraumspiel;

import android.content.Context;

/**
 * Reads what ergebnis stores in the preferences "prefs".
 */
public class Speicherer {

	/**
	 * Whether the level with this name was passed; false when nothing is stored for it.
	 */
	public static boolean istBestanden(Context context, String level) {
		return context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean(level, false);
	}
}
