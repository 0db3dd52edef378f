/*
 * Android activity that hosts the libGDX game TheGame and shows a banner ad and interstitial ads
 * around it. onCreate sets up the ad SDK with child-directed, under-age and G-rating tags, starts
 * loading an interstitial, then builds a RelativeLayout holding the game view with the banner on
 * top. The activity is also the game's Callbacks receiver: onLevelCompleted decides when to show
 * the interstitial. The loaded interstitial lives in mInterstitialAd, which is cleared and
 * reloaded after each show or failed show.
 */
package com.syvalin.bounce;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.syvalin.bounce.callback.Callbacks;
import com.syvalin.bounce.experiments.TheGame;
import com.syvalin.bounce.lifecycle.MainGame;
import com.syvalin.bounce.pref.Pref;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The activity passes itself to TheGame as the Callbacks receiver, so level events from the game
 * arrive in the on* methods below.
 */
public class MainActivity extends AndroidApplication implements Callbacks {
    private MainGame game;
    private RelativeLayout layout;
    private AdView bannerAdView;
    /**
     * Ad unit ids are read from string resources at the start of onCreate, before either ad is
     * requested.
     */
    private String bannerAdUnitId;
    private String interstitialAdUnitId;
    private Context context;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for creating the layout, the banner view and toasts.
        context = this;
        bannerAdUnitId = getString(R.string.banner_ad_unit_id);
        interstitialAdUnitId = getString(R.string.interstitial_ad_unit_id);

        // The completion listener is empty, so nothing waits for initialization before the
        // configuration and first load below.
        MobileAds.initialize(this, initializationStatus -> {});
        // child-directed, under age of consent, max ad rating G
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
        builder.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE);
        builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G);
        // Set before loadInterstitial and initBannerAd so that both ad requests carry these tags.
        MobileAds.setRequestConfiguration(builder.build());
        // Started early so an ad may already be ready by the first completed level that shows one.
        loadInterstitial();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        game = new TheGame(this);
        layout = new RelativeLayout(context);
        // Window features must be requested before setContentView at the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // initializeForView returns the game view rather than making it the content, so it can
        // share the layout with the banner.
        View gameView = initializeForView(game, config);
        // Added first, so the banner added later in initBannerAd sits above the game view.
        layout.addView(gameView);

        //init banner ad
        initBannerAd();
        // Hook it all up
        setContentView(layout);
    }

    /**
     * Wraps its content but is pinned to the bottom and to both sides, so it spans the screen
     * width along the bottom edge over the game.
     */
    private void initBannerAd(){
        bannerAdView = new AdView(context);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(bannerAdUnitId);
        bannerAdView.loadAd(new AdRequest.Builder().build());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layout.addView(bannerAdView, params);
    }
    /**
     * Null until a load succeeds and again after an ad is shown or fails to show; showInterstitial
     * checks it before use.
     */
    private InterstitialAd mInterstitialAd;

    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous: the field is only set when onAdLoaded runs, so an earlier
        // showInterstitial starts another load instead.
        InterstitialAd.load(this,interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show. The spent ad is
                                // dropped and a fresh one loaded.
                                mInterstitialAd = null;
                                loadInterstitial();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;
                                loadInterstitial();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves no ad; the next attempt comes from
                        // showInterstitial.
                        mInterstitialAd = null;
                    }
                });
    }

    private void showInterstitial(){
        // Posted to the Android UI thread, so the ad calls run there whatever thread the game
        // callback came from.
        runOnUiThread(() -> {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                // With no ad ready the level passes without one, and a load is started for the
                // next chance.
                loadInterstitial();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only exits while the screen registered as "main" is shown; on other screens it does
        // nothing, and super.onBackPressed is not called, so the activity is not finished either.
        if(game.getScreen() == game.getScreen("main")){
            game.exit();
        }
    }

    @Override
    public void onShowScreen(Screen screen) {
    }

    @Override
    public void onHideScreen(Screen screen) {
    }

    @Override
    public void onStartLevel() {
    }

    @Override
    public void onPauseLevel() {
    }

    @Override
    public void onLevelCompleted() {
        int currentLevel = Pref.getCurrentLevel();
        // Shows an ad only on multiples of three from 3 up: 3, 6 and 9 show one, while 1, 2, 4 and
        // 5 do not; level 0 is excluded by the first test.
        if (currentLevel > 2 && currentLevel % 3 == 0) showInterstitial();
    }

    @Override
    public void onLevelFailed() {

    }

    /**
     * Posted to the UI thread so it can be called from game code.
     */
    public void toast(String message){
        runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
