/*
 * Holds shared numeric constants for levels, player health and immunity time.
 */
package com.syvalin.bounce.products;

public class LevelMeasure {
	public static final int ID_VAL = 573;
	public static final int IG_VAL = 157;
	public static final int PLAYER_HEALTH = 1;
	public static final float MAX_IMUNE_TIME = 4;
}
