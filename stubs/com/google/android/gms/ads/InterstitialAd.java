package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google's Mobile Ads SDK, which no registry here serves. Every request is filled, so
 * the ad is loaded after loadAd; show() shows it once, and the user's closing of it reaches the
 * listener afterwards on the main thread. Nothing is drawn.
 */
public class InterstitialAd {

    private AdListener mAdListener;
    private String mAdUnitId;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loads at once with no callback, unlike the SDK, whose load finishes later.
        mLoaded = mAdUnitId != null;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mAdListener != null) {
                    mAdListener.onAdClosed();
                }
            });
        }
    }
}
