package spiele.weltraumspiel.Item;

/**
 * definition of the different item types that exist, for easier recognision in the program
 * 
 *
 */
public enum ItemType {

	/**
	 * Reordering these constants changes their ordinal values.
	 */
	SPEED,
	SHIELD,
	AMMO;
}
