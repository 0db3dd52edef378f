package com.syvalin.bounce.callback;

import com.badlogic.gdx.Screen;

/**
 * Events the game reports to its host; MainActivity acts only on onLevelCompleted.
 */
public interface Callbacks {
    void onShowScreen(Screen screen);
    void onHideScreen(Screen screen);
    //when starting the game or reset
    void onStartLevel();
    //when the game paused or back to main screen
    void onPauseLevel();
    //when the level is finished
    void onLevelCompleted();
    //level failed
    void onLevelFailed();
}
