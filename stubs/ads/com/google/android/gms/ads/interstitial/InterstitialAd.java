/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * MainActivity calls. No network, no real ads.
 */

package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Loads at once, whatever the unit id; showing it runs the full-screen callbacks
 * (shown, then dismissed). The counts of loads and shows are what a test observes.
 */
public class InterstitialAd {
    private static int loads;
    private static int shows;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        loads++;
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shows++;
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    public static int getLoadCount() {
        return loads;
    }

    public static int getShowCount() {
        return shows;
    }
}
