/*
 * Launches the app to the menu and checks the starting state: level 1 open as the only progress,
 * loaded assets, the edit screen registered, and a layout whose first child is the libGDX view
 * with the ad banner second.
 */
package com.syvalin.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.syvalin.bounce.experiments.MenuScreen;
import com.syvalin.bounce.experiments.TheGame;
import com.syvalin.bounce.pref.Pref;
import com.syvalin.bounce.resources.Assets;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void startsOnSplashThenFadesToMenuWithBannerBesideGame() {
        startToMenu();

        assertTrue(device.screen() instanceof MenuScreen);
        assertTrue(Pref.isLevelAvailable(1));
        // A fresh launch opens level 1 and sets the progress to 1.
        assertEquals(1, Pref.getLevelProgress());
        // Assets.load() ran through: the last texture and the .ogg sound are there.
        assertTrue(Assets.getTexture("i_s_3") != null && Assets.getSound("click") != null);
        assertTrue(device.game().getScreen(TheGame.SCREEN_EDIT) != null);

        android.view.ViewGroup content = device.activity.findViewById(android.R.id.content);
        // The content's first child is the RelativeLayout that holds the game view and the banner,
        // in that order.
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
        assertTrue(layout.getChildAt(1) instanceof AdView);
    }
}
