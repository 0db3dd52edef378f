/*
 * Shared constant sizes for the game world and the user interface.
 */
package com.syvalin.bounce.config;

public final class Config {
    public static final float WORLD_SIZE = 50f;
    public static final float UI_SIZE = 480f;
}
