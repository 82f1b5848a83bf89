package com.google.android.gms.ads;

/**
 * Stand-in for Google's Mobile Ads SDK, which no registry here serves: what an ad reports.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
