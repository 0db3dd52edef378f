/*
 * Plays whole levels through the real screens. Level 1 is completed by holding a touch on the
 * right side until the state leaves PLAY, and the test checks the camera, the score, the unlock
 * and the next-level button. The last level is checked to hide that button. Every level file is
 * also loaded straight into a bare GameWorld to confirm it has a player, a diamond and a portal.
 */
package com.syvalin.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvalin.bounce.device.Device;
import com.syvalin.bounce.experiments.LevelLoader;
import com.syvalin.bounce.experiments.PlayScreen;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.products.PlayLifecycle;
import com.syvalin.bounce.products.items.DiamondItem;
import com.syvalin.bounce.products.sceneplatforms.Portal;
import com.syvalin.bounce.ui.SubGroup;
import com.syvalin.bounce.ui.View;
import com.syvalin.bounce.world.Entity;

import org.junit.Test;

public class PlayLevelTest extends GameTest {

    @Test
    public void holdingRightOnLevelOneTakesTheDiamondsAndEntersThePortal() {
        startToMenu();
        PlayScreen play = play();
        assertEquals(PlayLifecycle.States.PLAY, play.getState());
        assertFalse(((View) get(ui(), "tutorialView")).isHidden());
        assertEquals("level 1", text(get(ui(), "levelText")));
        // Level 1 has three diamonds, matching the score check below.
        assertEquals("3", text(get(get(ui(), "remainingDiamondsView"), "text")));

        float startX = player().x, cameraX = device.game().worldCamera.position.x;
        // A touch held at three quarters of the width moves right. The loop stops as soon as the
        // state leaves PLAY, or after 900 frames, so a stuck run fails on the assertions instead
        // of hanging.
        device.touchDown(Device.WIDTH * 0.75f, Device.HEIGHT * 0.8f);
        for (int i = 0; i < 900 && play.getState() == PlayLifecycle.States.PLAY; i++) device.frame();
        device.touchUp(Device.WIDTH * 0.75f, Device.HEIGHT * 0.8f);

        assertEquals(PlayLifecycle.States.COMPLETED, play.getState());
        assertTrue(player().x > startX);
        assertTrue(device.game().worldCamera.position.x > cameraX);
        assertEquals(0, play.getRemainingDiamonds());
        assertTrue(Pref.isLevelAvailable(2));
        // Three diamonds at 573 each give 1719, the same value the completed view shows.
        assertEquals(3 * 573, Pref.getScore(1));
        SubGroup completed = get(ui(), "levelCompletedView");
        assertFalse(completed.isHidden());
        assertEquals("score 1719", text(get(completed, "scoreView")));

        // The next-level button moves on to level 2 on the same play screen, without going through
        // the menu.
        tap(completed, "nextLevelBtn");
        assertEquals(2, Pref.getCurrentLevel());
        assertEquals(PlayLifecycle.States.PLAY, play.getState());
        assertEquals("level 2", text(get(ui(), "levelText")));
    }

    @Test
    public void theLastLevelOffersNoNextLevel() {
        // With all levels unlocked, the menu opens on the last level; putting the player inside
        // the portal completes it in one frame.
        unlock(Pref.MAX_LEVEL);
        startToMenu();
        PlayScreen play = play();
        player().setInsidePortal();
        device.frame();
        assertEquals(PlayLifecycle.States.COMPLETED, play.getState());
        assertTrue(((View) get(get(ui(), "levelCompletedView"), "nextLevelBtn")).isHidden());
    }

    @Test
    public void everyLevelFileHasAPlayerDiamondsAndAPortal() {
        startToMenu();
        for (int level = 1; level <= Pref.MAX_LEVEL; level++) {
            // Each level loads into a fresh world that shares the game's camera, without going
            // through any screen.
            GameWorld world = new GameWorld(device.game().worldCamera);
            new LevelLoader(device.game(), world).importWorld(level);
            assertNotNull("level " + level, world.getPlayer());
            boolean diamond = false, portal = false;
            for (Entity e : world.items) diamond |= e instanceof DiamondItem;
            for (Entity e : world.backScene) portal |= e instanceof Portal;
            assertTrue("level " + level, diamond && portal);
        }
    }
}
