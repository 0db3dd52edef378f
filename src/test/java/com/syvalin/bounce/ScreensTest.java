/*
 * Reaches the promotional screen by going from pause to the menu, then checks that its image
 * cycles through four different textures, that install opens a store page in the browser, and that
 * close goes back to the menu. View indices follow the order in which InterstitialScreen adds its
 * views, and private fields are read by reflection.
 */
package com.syvalin.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.syvalin.bounce.experiments.InterstitialScreen;
import com.syvalin.bounce.experiments.MenuScreen;
import com.syvalin.bounce.experiments.TheGame;
import com.syvalin.bounce.lifecycle.GameScreen;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ScreensTest extends GameTest {
    // InterstitialScreen's views in the order it adds them.
    private static final int INSTALL = 2, CLOSE = 3;

    @Test
    public void promoCyclesItsImagesOpensTheStoreAndCloses() throws InterruptedException {
        unlock(1);
        startToMenu();
        play();
        tap(ui(), "pause");
        tap(get(ui(), "pauseView"), "menuBtn");
        device.untilScreen(TheGame.SCREEN_INTERSTITIAL);
        GameScreen promo = screen(TheGame.SCREEN_INTERSTITIAL);
        assertTrue(promo instanceof InterstitialScreen);

        Set<Texture> shown = new HashSet<>();
        // The sleep lets real time pass before frames are played, and each round must move the
        // index on by exactly one, wrapping after four.
        int index = get(promo, "frameIndex");
        for (int i = 0; i < 4; i++) {
            shown.add(((TextureRegion) get(get(promo, "image"), "image")).getTexture());
            Thread.sleep(800);
            device.frames(2);
            int next = get(promo, "frameIndex");
            assertEquals((index + 1) % 4, next);
            index = next;
        }
        assertEquals(4, shown.size());

        // A view-handling activity has to be registered, or the install tap would start nothing.
        MenuTest.browser();
        tap(promo, "viewGroup", INSTALL);
        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        // Close leads back to the main menu screen.
        tap(promo, "viewGroup", CLOSE);
        device.untilScreen(TheGame.SCREEN_MAIN);
        assertTrue(device.screen() instanceof MenuScreen);
    }
}
