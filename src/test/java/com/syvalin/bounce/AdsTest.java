/*
 * Checks the ad flow from launch: a banner beside the game, a G content rating, and interstitials
 * that load at start and show on every third completed level. Interstitial loads and shows are
 * read from static counters on InterstitialAd, so each check compares against counts taken before
 * the step. A private field is cleared by reflection and the Robolectric clock is moved forward to
 * reach the no-ad and expired-ad paths. A second test checks that a toast asked for off the main
 * thread still appears.
 */
package com.syvalin.bounce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.syvalin.bounce.pref.Pref;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class AdsTest extends GameTest {

    @Test
    public void bannerLoadsAndInterstitialShowsEveryThirdLevel() throws Exception {
        // The counters are static and keep counting across tests, so only the change since this
        // point is checked.
        int loads = InterstitialAd.getLoadCount();
        startToMenu();
        assertEquals(loads + 1, InterstitialAd.getLoadCount());
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_G, MobileAds.getRequestConfiguration().getMaxAdContentRating());
        android.view.ViewGroup content = device.activity.findViewById(android.R.id.content);
        // The game view is the layout's first child and the banner is the second, as StartTest
        // also checks.
        AdView banner = (AdView) ((RelativeLayout) content.getChildAt(0)).getChildAt(1);
        assertEquals(device.activity.getString(R.string.banner_ad_unit_id), banner.getAdUnitId());
        assertNotNull(banner.getLoadedRequest());

        int shows = InterstitialAd.getShowCount();
        loads = InterstitialAd.getLoadCount();
        // Levels 1 to 6 give two multiples of three, so two shows; each show is followed by a new
        // load, so two more loads.
        for (int level = 1; level <= 6; level++) {
            Pref.setCurrentLevel(level);
            device.activity.onLevelCompleted();
            // Lets any work the completion posted to the main looper run before the counts are
            // read.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(shows + 2, InterstitialAd.getShowCount());
        assertEquals(loads + 2, InterstitialAd.getLoadCount());

        // With no ad loaded, a show request only starts a new load.
        Field ad = MainActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(device.activity, null);
        // Level 9 would be due a show, but with the field nulled the only effect is one more load.
        Pref.setCurrentLevel(9);
        device.activity.onLevelCompleted();
        ShadowLooper.idleMainLooper();
        assertEquals(shows + 2, InterstitialAd.getShowCount());
        assertEquals(loads + 3, InterstitialAd.getLoadCount());

        // An ad that expired fails to show; it is dropped and a fresh one shows at the next chance.
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        // Runs levels 3 and 6. With the clock two hours ahead, the stale ad fails at level 3 and
        // is reloaded, and the new one shows at level 6: one show and two loads in total.
        for (int level = 3; level <= 6; level += 3) {
            Pref.setCurrentLevel(level);
            device.activity.onLevelCompleted();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(shows + 3, InterstitialAd.getShowCount());
        assertEquals(loads + 5, InterstitialAd.getLoadCount());
    }

    @Test
    public void toastShowsFromAnyThread() throws InterruptedException {
        startToMenu();
        // The join ensures the toast request was made; idling the main looper then lets the posted
        // toast appear.
        Thread thread = new Thread(() -> device.activity.toast("saved"));
        thread.start();
        thread.join();
        ShadowLooper.idleMainLooper();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
