/*
 * Checks the game's core rules on objects built directly, without launching the game: which side a
 * collision touches, how grid cells name their edges, the delay timer, hurt and death timing,
 * falling when nothing supports a character, platform travel and the camera's limits. The
 * character helper gives every animation one frame of 0.1 s, and the hurt and death timings below
 * rest on that.
 */
package com.syvalin.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.syvalin.bounce.game.Cells;
import com.syvalin.bounce.game.Collision;
import com.syvalin.bounce.game.Size;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.products.AnimationSet;
import com.syvalin.bounce.products.CameraActor;
import com.syvalin.bounce.products.Char;
import com.syvalin.bounce.products.GameWorld;
import com.syvalin.bounce.utils.DelayTime;
import com.syvalin.bounce.world.Entity;
import com.syvalin.bounce.world.Mob;
import com.syvalin.bounce.world.Platform;
import com.syvalin.bounce.world.MovingPlatform;

import org.junit.Test;

/** The rules that play rests on, on plain objects. */
public class RulesTest {

    /**
     * A Mob with its bounds set and nothing else.
     */
    private static Mob mob(float x, float y, float w, float h) {
        Mob mob = new Mob();
        mob.set(x, y, w, h);
        return mob;
    }

    /**
     * The instance initializer sets drawingState, and every animation gets a single 0.1 s frame,
     * so the hurt state plays out after 0.1 s.
     */
    private static Char character(float health) {
        Char c = new Char(1, 4, 2.5f, 2.5f) {
            {
                drawingState = new Rectangle(x, y, width, height);
            }
        };
        AnimationSet.setForAll(c, new Animation<>(0.1f, new TextureRegion()));
        c.setHealthAmount(health);
        return c;
    }

    @Test
    public void collisionTellsTheSideTouched() {
        // The block spans 0 to 10 on both axes. A 4 by 4 mob at (2, 9) overlaps it by 4 across and
        // only 1 up, so the shallow vertical overlap names TOP; the other cases mirror this.
        Entity block = new Entity(0, 0, 10, 10);
        assertEquals(Collision.Side.TOP, Collision.check(mob(2, 9, 4, 4), block));
        assertEquals(Collision.Side.BOTTOM, Collision.check(mob(2, -3, 4, 4), block));
        assertEquals(Collision.Side.LEFT, Collision.check(mob(-3, 2, 4, 4), block));
        assertEquals(Collision.Side.RIGHT, Collision.check(mob(9, 2, 4, 4), block));
        assertEquals(Collision.Side.NONE, Collision.check(mob(20, 2, 4, 4), block));
        // a square overlap, as wide as tall, names no side
        assertEquals(Collision.Side.NONE, Collision.check(mob(8, 8, 4, 4), block));
    }

    @Test
    public void cellsNameTheirEdges() {
        // Judging by getCellPosition(2, 1) returning (20, 10), the cells here are 10 units apart;
        // cells beyond the grid, such as (5, 5), report NONE.
        Cells cells = new Cells(30, 30, 3, 3);
        assertEquals(Cells.Edges.BOTTOM_LEFT, cells.edgeStatus(0, 0));
        assertEquals(Cells.Edges.BOTTOM, cells.edgeStatus(1, 0));
        assertEquals(Cells.Edges.BOTTOM_RIGHT, cells.edgeStatus(2, 0));
        assertEquals(Cells.Edges.LEFT, cells.edgeStatus(0, 1));
        assertEquals(Cells.Edges.NONE, cells.edgeStatus(1, 1));
        assertEquals(Cells.Edges.RIGHT, cells.edgeStatus(2, 1));
        assertEquals(Cells.Edges.TOP_LEFT, cells.edgeStatus(0, 2));
        assertEquals(Cells.Edges.TOP, cells.edgeStatus(1, 2));
        assertEquals(Cells.Edges.TOP_RIGHT, cells.edgeStatus(2, 2));
        assertEquals(Cells.Edges.NONE, cells.edgeStatus(5, 5));
        assertEquals(new Vector2(20, 10), cells.getCellPosition(2, 1));
    }

    @Test
    public void delayTimeRunsOutOrRunsOnIndefinitely() {
        // 0.5 minus 0.3 leaves 0.2; the next 0.3 step overshoots, and the timer stops instead of
        // going negative.
        DelayTime timer = new DelayTime();
        timer.start(0.5f);
        timer.step(0.3f);
        assertTrue(timer.isRunning());
        assertEquals(0.2f, timer.getRemainingTime(), 1e-5f);
        timer.step(0.3f);
        assertFalse(timer.isRunning());

        // An indefinite timer ignores steps, and a later timed start clears the indefinite mode.
        timer.startIndefinite();
        timer.step(100f);
        assertTrue(timer.isRunning());
        timer.start(0.1f);
        assertFalse(timer.isIndefinite());
        timer.stop();
        assertFalse(timer.isRunning());
    }

    @Test
    public void hurtPlaysOutThenDiesOnlyAtZeroHealth() {
        // From health 2 an injury of 1 leaves 1; the character is still hurt at 0.05 s and stopped
        // at 0.15 s, after the 0.1 s animation.
        Char survivor = character(2);
        survivor.injures(1);
        assertTrue(survivor.isHurt());
        survivor.update(0.05f);
        assertTrue(survivor.isHurt());
        survivor.update(0.1f);
        assertTrue(survivor.isStop());
        assertEquals(1f, survivor.getHealthAmount(), 0f);

        // An injury of 5 at health 1 stops at 0, not below. Death comes only once the hurt
        // animation has finished, and a further injury leaves the character dead.
        Char victim = character(1);
        victim.injures(5);
        assertEquals(0f, victim.getHealthAmount(), 0f);
        victim.update(0.05f);
        assertFalse(victim.isDead());
        victim.update(0.1f);
        assertTrue(victim.isDead());
        victim.injures(1);
        assertTrue(victim.isDead());
    }

    @Test
    public void idleCharacterFallsOnceNothingHoldsIt() {
        // Standing on the platform keeps the character stopped; at x 20 it is past the platform's
        // 10-unit width, so the next collision check makes it fall.
        Char c = character(1);
        c.stop();
        Array<Platform> ground = Array.with(new Platform(0, 0, 10, 4.5f));
        c.collides(ground);
        assertTrue(c.isStop());
        c.x = 20;
        c.collides(ground);
        assertTrue(c.isFall());
    }

    @Test
    public void travelToArrivesOnBothAxesTogether() {
        // To reach (30, 10) at a constant speed of 2, y needs 5 s, so x gets 30 / 5 = 6. Both axes
        // then arrive after five 1 s updates, and a later update does not move the platform past
        // the target.
        MovingPlatform platform = new MovingPlatform(0, 0, 1, 1);
        platform.setConstVel(2, 2);
        platform.travelTo(new Vector2(30, 10));
        assertEquals(6f, platform.getVelX(), 1e-5f);
        assertEquals(2f, platform.getVelY(), 1e-5f);
        for (int i = 0; i < 5; i++) platform.update(1f);
        assertEquals(30f, platform.x, 1e-4f);
        assertEquals(10f, platform.y, 1e-4f);
        platform.update(0f);
        assertFalse(platform.traveling);
        platform.update(1f);
        assertEquals(30f, platform.x, 1e-4f);

        // The trip back uses the same speeds with the signs reversed.
        platform.travelTo(new Vector2(0, 0));
        assertEquals(-6f, platform.getVelX(), 1e-5f);
        assertEquals(-2f, platform.getVelY(), 1e-5f);

        // a destination straight above moves only up
        MovingPlatform lift = new MovingPlatform(0, 0, 1, 1);
        lift.setConstVel(2, 2);
        lift.travelTo(new Vector2(0, 10));
        lift.update(1f);
        assertEquals(0f, lift.x, 0f);
        assertEquals(2f, lift.y, 1e-5f);
        assertTrue(lift.traveling);
    }

    @Test
    public void cameraStaysInTheWorldAndKillsAFallenPlayer() {
        // Builds only the game parts the camera needs; the viewport takes the world size set
        // through Size.
        MainGame game = new MainGame();
        game.size = new Size(480, 800);
        game.size.setSize(50, 480);
        game.worldCamera = new OrthographicCamera();
        game.worldCamera.viewportWidth = game.size.worldWidth;
        game.worldCamera.viewportHeight = game.size.worldHeight;
        GameWorld world = new GameWorld(game.worldCamera);
        world.cells.set(100, 90, 30, 27);
        Char player = character(1);
        player.constVelX = 27;
        player.constVelY = 63;
        world.setPlayer(player);

        // The camera starts at x 25. With the player at 97, 300 updates bring it to 75 and no
        // further, which keeps it inside the world's right edge, while y stays at half the world
        // height.
        CameraActor camera = new CameraActor(game, world);
        assertEquals(25f, game.worldCamera.position.x, 1e-3f);
        player.x = 97;
        for (int i = 0; i < 300; i++) camera.update(0.016f);
        assertEquals(75f, game.worldCamera.position.x, 1e-3f);
        assertEquals(game.size.worldHeight / 2f, game.worldCamera.position.y, 1e-3f);
        assertFalse(player.isDead());

        // A player below the bottom of the world is killed on the next camera update.
        player.y = -10;
        camera.update(0.016f);
        assertTrue(player.isDead());
    }
}
