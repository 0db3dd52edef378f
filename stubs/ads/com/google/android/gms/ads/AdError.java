/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
 * MainActivity calls. No network, no real ads.
 */

package com.google.android.gms.ads;

public class AdError {
}
