/*
 * Holds short name codes used to tag entities, such as the world attribute entity built by
 * GameWorld.getWorldAttr. The codes cover the scene backgrounds, the player, the platform kinds
 * and the collectible items. They are compared as strings, so each code must stay distinct.
 */
package com.syvalin.bounce.products;

public final class Names {
	public static final String SCENE_BACKGROUND_1 = "SB1";
	public static final String SCENE_BACKGROUND_2 = "SB2";
	public static final String SCENE_BACKGROUND_3 = "SB3";
	public static final String SCENE_BACKGROUND_4 = "SB4";
	public static final String WORLD_ATTR = "WA";
	public static final String CHAR_PLAYER = "CP";
	
	public static final String PLATFORM_GROUND = "PG";
	public static final String PLATFORM_DROPABLE = "PD";
	public static final String PLATFORM_THORN = "PT";
	public static final String PLATFORM_MOVING_DANGER_V = "PMDV";
	public static final String PLATFORM_MOVING_DANGER_H = "PMDH";
	public static final String PLATFORM_PORTAL = "PP";
	public static final String PLATFORM_MOVER_V = "PMV";
	public static final String PLATFORM_MOVER_H = "PMH";
	public static final String PLATFORM_ACTV_MOVER_V = "PAMV";
	public static final String PLATFORM_ACTV_MOVER_H = "PAMH";
	public static final String PLATFORM_JUMP_HIGH = "PJH";
	public static final String PLATFORM_MIDDLE_GROUND = "PMG";
	
	public static final String ITEM_DIAMOND = "ID";
	public static final String ITEM_GOLD = "IG";
	public static final String ITEM_SHIELD = "IS";
}
