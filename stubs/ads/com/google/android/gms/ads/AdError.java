/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * MainActivity calls. No network, no real ads.
 */

package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
