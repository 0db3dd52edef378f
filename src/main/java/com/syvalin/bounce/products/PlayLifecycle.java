/*
 * Defines what the gameplay exposes to its UI and items: a state from four States, level restart
 * and advance, and access to the world, player, remaining diamonds and score.
 */
package com.syvalin.bounce.products;

import com.syvalin.bounce.world.World;

public interface PlayLifecycle {

    enum States { PLAY, PAUSE, GAMEOVER, COMPLETED }
    States getState();
    void setState(States state);
    void restartLevel();
    void newLevel();
    World getWorld();

    Char getPlayer();
    int getRemainingDiamonds();
    int getScore();
    void setScore(int score);

}
