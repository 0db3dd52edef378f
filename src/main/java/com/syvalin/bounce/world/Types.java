/*
 * Integer codes from 0 to 7, one for each kind of entity, from attributes and actors through the
 * platform variants to items and scene platforms.
 */
package com.syvalin.bounce.world;

public final class Types {

    //entities types
    public static final int ENTITY_ATTR = 0;
    public static final int ENTITY_ACTOR = 1;
    public static final int ENTITY_PLATFORM = 2;
    public static final int ENTITY_MOVINGPLATFORM = 3;
    public static final int ENTITY_TILEDPLATFORM = 4;
    public static final int ENTITY_MOVINGTILEDPLATFORM = 5;
    public static final int ENTITY_ITEM = 6;
    public static final int ENTITY_SCENEPLATFORM = 7;

}
