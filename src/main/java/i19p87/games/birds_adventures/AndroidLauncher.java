/*
 * Hosts the libGDX game in an Android activity and serves the game's requests for interstitial ads
 * and for opening the store page. onCreate creates the game, starts loading the first ad, then
 * initializes the backend and hands itself to the game as both listeners. showPopUpAd runs the
 * show-or-reload decision on the UI thread, waits for it, and passes the outcome to the caller's
 * callback on the calling thread. Closing an ad starts loading the next one.
 */
package i19p87.games.birds_adventures;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import i19p87.games.birds_adventures.interfaces.AdsListener;
import i19p87.games.birds_adventures.interfaces.AppRateListener;
import i19p87.games.birds_adventures.interfaces.DisplayAdsResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class AndroidLauncher extends AndroidApplication implements AdsListener, AppRateListener {

    private InterstitialAd mInterstitialAd;
    private DisplayAdsResultCallback mInterstitialAdCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BirdAdventuresGame game = new BirdAdventuresGame();
        createInterstitialAd();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useGyroscope = false;
        initialize(game, config);
        // The listeners are set after initialize, and the game reads them back through its
        // getters.
        game.setAdsListener(this);
        game.setAppRateListener(this);
    }

    @Override
    public void showPopUpAd(DisplayAdsResultCallback callback) {
        mInterstitialAdCallback = callback;
        Callable<Boolean> action = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean result;
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    result = true;
                } else {
                    // None ready, e.g. the last load failed offline: asks for one for the next time.
                    result = false;
                    loadInterstitialAd();
                }
                return result;
            }
        };
        // Wrapping the call in a FutureTask lets the check and show run on the UI thread while
        // this thread collects the boolean.
        FutureTask<Boolean> future = new FutureTask<>(action);
        runOnUiThread(future);
        // Wait until the UI thread has run the task
        while (!future.isDone()) {
        }
        try {
            // The one result of this request, on the thread that asked, whether or not an ad
            // showed.
            mInterstitialAdCallback.onResult(future.get());
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // A failed or interrupted wait is reported as no ad shown.
            mInterstitialAdCallback.onResult(false);
        }
    }

    @Override
    public void rateApp() {
        String appLink = getResources().getString(R.string.link_app_google_play);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
    }

    private void createInterstitialAd() {
        // The ad unit ID comes from a string resource. The listener reloads after each close so
        // that a later showPopUpAd can find an ad loaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.id_admob_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        // The first load starts during onCreate, before the game can ask for an ad.
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
