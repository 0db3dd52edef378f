/*
 * Derives world and UI extents from the screen aspect: worldSize and uiSize fix the shorter screen
 * side and the longer side is stretched by the ratio; e.g. 1920x1080 with worldSize 10 gives
 * worldWidth about 17.78 and worldHeight 10.
 */
package com.syvalin.bounce.game;

public class Size {
    public float worldSize;
    public float worldWidth;
    public float worldHeight;
    public float screenWidth;
    public float screenHeight;
    public float uiSize;
    public float uiWidth;
    public float uiHeight;

    /**
     * worldSize and uiSize start at 0, so every derived extent stays 0 until setSize is called.
     */
    public Size(float screenWidth, float screenHeight) {
        update(screenWidth, screenHeight);
    }

    public void update(float screenWidth, float screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // Square screens take the else branch, which gives equal sides.
        if (screenWidth > screenHeight) {
            this.worldWidth =  worldSize * screenWidth / screenHeight;
            this.worldHeight = worldSize;
            this.uiWidth =  uiSize * screenWidth / screenHeight;
            this.uiHeight = uiSize;
        } else {
            this.worldWidth = worldSize;
            this.worldHeight =  worldSize * screenHeight / screenWidth;
            this.uiWidth = uiSize;
            this.uiHeight = uiSize * screenHeight / screenWidth;
        }
    }

    public void setSize(float worldSize, float uiSize) {
        this.worldSize = worldSize;
        this.uiSize = uiSize;
        update(screenWidth, screenHeight);
    }
}
