/*
 * Plays single levels and checks what happens when the ball meets particular items, platforms and
 * moving platforms, then the path from a thorn hit through death to game over and replay, and
 * pausing. dropOnto sets the ball right on an entity with a downward speed, so each effect is
 * reached in a few frames without steering. Results are read from the world's entity lists, the
 * player and private views of the play UI.
 */
package com.syvalin.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syvalin.bounce.experiments.PlayScreen;
import com.syvalin.bounce.experiments.TheGame;
import com.syvalin.bounce.products.PlayLifecycle;
import com.syvalin.bounce.products.chars.Player;
import com.syvalin.bounce.products.items.DiamondItem;
import com.syvalin.bounce.products.items.GoldItem;
import com.syvalin.bounce.products.items.ShieldItem;
import com.syvalin.bounce.products.movingplatforms.ActivableMover;
import com.syvalin.bounce.products.movingplatforms.DropablePlatform;
import com.syvalin.bounce.products.platforms.JumpHighPlatform;
import com.syvalin.bounce.products.platforms.Thorn;
import com.syvalin.bounce.ui.SubGroup;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.Item;

import org.junit.Test;

public class PlayEventsTest extends GameTest {
    private static final float GROUND_TOP = 50f / 15f;

    /**
     * Unlocking up to the level makes the menu open on it, so pressing play starts that level.
     */
    private PlayScreen playLevel(int level) {
        unlock(level);
        startToMenu();
        return play();
    }

    /** Drops the ball onto the middle of an entity's top and plays frames. */
    private void dropOnto(Entity e, int frames) {
        Player p = player();
        // Centres the ball over the entity and puts the ball's middle at the entity's top, so it
        // already overlaps from above. For example, an entity at x 10 and 4 wide with a ball 2
        // wide gives x 11.
        p.setPosition(e.x + e.width / 2f - p.width / 2f, e.y + e.height - p.height / 2f);
        p.setVelY(-1f);
        device.frames(frames);
    }

    private String hudScore() {
        return text(get(ui(), "scoreText"));
    }

    /**
     * Lands the ball without playing a frame, then plays 60 frames and returns the peak of the
     * player's y above the surface top.
     */
    private float riseAfterLandingOn(Entity surface) {
        dropOnto(surface, 0);
        float top = surface.y + surface.height, highest = top;
        for (int i = 0; i < 60; i++) {
            device.frame();
            highest = Math.max(highest, player().y);
        }
        return highest - top;
    }

    @Test
    public void itemsAndPlatformsDoWhatTheySay() {
        playLevel(2);
        // The score is 157 on the frame of the pickup, but the HUD text shows it only after one
        // more frame.
        dropOnto(first(world().items, GoldItem.class), 1);
        assertEquals(157, player().getScore());
        device.frame();
        assertEquals("157", hudScore());
        // The diamond adds 573 (the per-diamond score in PlayLevelTest), so 157 plus 573 gives
        // 730.
        dropOnto(first(world().items, DiamondItem.class), 2);
        assertEquals("730", hudScore());

        playLevel(4);
        // Once the shield is picked up, the thorn neither lowers health from 1 nor leaves the
        // player hurt.
        dropOnto(first(world().items, ShieldItem.class), 1);
        assertTrue(player().isImune());
        dropOnto(first(world().platforms, Thorn.class), 5);
        assertEquals(1f, player().getHealthAmount(), 0f);
        assertFalse(player().isHurt());

        playLevel(5);
        // The bounce from the ground must clear GROUND_TOP, and the bounce from a jump-high
        // platform must be more than twice that of the ground.
        float fromGround = riseAfterLandingOn(first(world().platforms, com.syvalin.bounce.products.platforms.Ground.class));
        float fromJumpHigh = riseAfterLandingOn(first(world().platforms, JumpHighPlatform.class));
        assertTrue(fromGround > GROUND_TOP);
        assertTrue(fromJumpHigh > fromGround * 2f);
        playLevel(8);
        // The platform falls after a landing and is back at its start height within 120 more
        // frames.
        DropablePlatform drop = first(world().movingPlatforms, DropablePlatform.class);
        float dropY = drop.y;
        dropOnto(drop, 10);
        assertTrue(drop.isFalling());
        assertTrue(drop.y < dropY);
        device.frames(120);
        assertFalse(drop.isFalling());
        assertEquals(dropY, drop.y, 0f);

        playLevel(9);
        // The mover stays still for 20 frames and only starts moving right once the ball lands on
        // it.
        ActivableMover mover = first(world().movingPlatforms, ActivableMover.class);
        float moverX = mover.x;
        device.frames(20);
        assertEquals(moverX, mover.x, 0f);
        dropOnto(mover, 20);
        assertTrue(mover.x > moverX);

    }

    @Test
    public void dyingEndsInGameOverAndReplayStartsAfresh() {
        PlayScreen play = playLevel(4);
        Player p = player();
        float startX = p.origin.x, startY = p.origin.y;
        Item diamond = first(world().items, DiamondItem.class);
        // Taking the diamond expires it; the replay below must bring it back.
        dropOnto(diamond, 1);
        assertTrue(diamond.isExpired());

        // The player is hurt on contact and dead 20 frames later, but the state turns to GAMEOVER
        // only after 30 more frames.
        dropOnto(first(world().platforms, Thorn.class), 1);
        assertTrue(p.isHurt());
        device.frames(20);
        assertTrue(p.isDead());
        assertEquals(PlayLifecycle.States.PLAY, play.getState());
        device.frames(30);
        assertEquals(PlayLifecycle.States.GAMEOVER, play.getState());
        SubGroup gameOver = get(ui(), "gameOverView");
        assertFalse(gameOver.isHidden());

        // Replay resets the score and the diamond and revives the player at the start: x within 1
        // unit, and y no more than 5 below where it began.
        tap(gameOver, "replayBtn");
        assertEquals(PlayLifecycle.States.PLAY, play.getState());
        assertTrue(gameOver.isHidden());
        assertFalse(diamond.isExpired());
        assertEquals(0, play.getScore());
        assertFalse(p.isDead());
        assertEquals(startX, p.x, 1f);
        assertTrue(p.y > startY - 5f);

        // Sixty frames on a thorn cover the whole death sequence; the menu button then passes
        // through the interstitial screen.
        dropOnto(first(world().platforms, Thorn.class), 60);
        assertEquals(PlayLifecycle.States.GAMEOVER, play.getState());
        tap(gameOver, "menuBtn");
        device.untilScreen(TheGame.SCREEN_INTERSTITIAL);
    }

    @Test
    public void pauseFreezesTheWorldUntilResumed() {
        PlayScreen play = playLevel(1);
        // Pausing holds the player's y exactly over 10 frames, and after resume it changes within
        // 5.
        tap(ui(), "pause");
        assertEquals(PlayLifecycle.States.PAUSE, play.getState());
        SubGroup pause = get(ui(), "pauseView");
        assertFalse(pause.isHidden());
        float y = player().y;
        device.frames(10);
        assertEquals(y, player().y, 0f);

        tap(pause, "resumeBtn");
        assertEquals(PlayLifecycle.States.PLAY, play.getState());
        assertTrue(pause.isHidden());
        device.frames(5);
        assertNotEquals(y, player().y, 0f);
    }
}
