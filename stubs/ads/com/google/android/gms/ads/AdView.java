/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * MainActivity calls. No network, no real ads.
 */

package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain view of the banner's size that keeps its unit id and the request it was asked to load.
 */
public class AdView extends View {
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setMinimumWidth(adSize.getWidth());
        setMinimumHeight(adSize.getHeight());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public AdRequest getLoadedRequest() {
        return request;
    }
}
