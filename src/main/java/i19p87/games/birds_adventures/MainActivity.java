/*
 * Acts as the launch activity that runs the GDPR consent flow before the game starts. Each consent
 * outcome stores the GDPR flag and the ad-free flag in shared preferences and initializes the
 * mobile ads SDK when ads are to be shown. It then either opens AndroidLauncher or shows a toast
 * and closes. With no internet, the last stored GDPR flag decides whether ads run.
 */
package i19p87.games.birds_adventures;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.fendenia.libraries.appsharedpreferences.AppSharedPreferences;
import com.fendenia.libraries.gdprconsent.GdprConsentCallback;
import com.fendenia.libraries.gdprconsent.GdprConsentHelper;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkGdprStatus();
    }

    private void checkGdprStatus() {
        // The false argument leaves the ad-free choice out of the consent form.
        new GdprConsentHelper(
                this,
                getResources().getString(R.string.id_publisher_admob),
                getResources().getString(R.string.link_privacy_policy),
                false,
                createGdprListener())
                .start();
    }

    private boolean checkLocalGdprStatus() {
        return AppSharedPreferences.getInstance(this).getGdprStatus();
    }

    private GdprConsentCallback createGdprListener() {
        return new GdprConsentCallback() {
            @Override
            public void onAccept() {
                saveGdprStatus(true);
                initializeAds(true);
                runGame();
            }

            @Override
            public void onError(String error) {
                MainActivity.this.onError();
            }

            @Override
            public void onNotNeed() {
                saveGdprStatus(true);
                initializeAds(true);
                runGame();
            }

            @Override
            public void onReject() {
                saveGdprStatus(false);
                onRejectPolicy();
            }

            @Override
            public void onSelectAdFree() {
                saveGdprStatus(false);
                initializeAds(false);
                runGame();
            }

            @Override
            public void onUnavailableInternet() {
                // Falls back to the stored consent and leaves the GDPR flag unchanged. A user who
                // accepted earlier keeps ads, while a fresh install, whose flag defaults to false,
                // runs ad-free.
                initializeAds(checkLocalGdprStatus());
                runGame();
            }
        };
    }

    /**
     * Stores the inverse as the ad-free flag. For example, isAdsNeed true initializes MobileAds
     * and saves ad-free false.
     */
    private void initializeAds(boolean isAdsNeed) {
        if (isAdsNeed) {
            MobileAds.initialize(this);
        }
        saveAdsFreeStatus(!isAdsNeed);
    }

    private void onError() {
        showNotification(getResources().getString(R.string.error_try_again));
        // No game starts after an error; the activity closes once the toast is shown.
        finish();
    }

    private void onRejectPolicy() {
        showNotification(getResources().getString(R.string.notification_need_agree_privacy_policy));
        finish();
    }

    private void runGame() {
        Intent intent = new Intent(this, AndroidLauncher.class);
        startActivity(intent);
        // Finishing after starting the game takes this screen off the back stack, so pressing back
        // in the game does not return here.
        finish();
    }

    private void saveAdsFreeStatus(boolean isAdsFree) {
        AppSharedPreferences.getInstance(this).setAdFreeStatus(isAdsFree);
    }

    private void saveGdprStatus(boolean isAccept) {
        AppSharedPreferences.getInstance(this).setGdprStatus(isAccept);
    }

    private void showNotification(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
