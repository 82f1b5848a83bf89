/*
 * Imitates the consent library's form: load() answers on the main thread, and each button saves
 * its status through ConsentInformation, then tells the listener.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Stand-in for Google's consent library, which no registry here serves: the consent form as a
 * dialog with the privacy link and a button for each option. The choice is kept on the device.
 */
public class ConsentForm {

    private final Builder mBuilder;

    private ConsentForm(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Reports later on the main thread, as loading the real form would.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mBuilder.mPrivacyUrl == null) {
                mBuilder.mListener.onConsentFormError("The form needs a privacy policy URL");
            } else {
                mBuilder.mListener.onConsentFormLoaded();
            }
        });
    }

    /**
     * Unlike the library's web-page form, this stub shows a plain AlertDialog whose text is the
     * privacy URL.
     */
    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mBuilder.mContext)
                .setTitle("Privacy policy")
                .setMessage(mBuilder.mPrivacyUrl.toString())
                .setCancelable(false)
                .setNegativeButton("Disagree", (view, which) -> close(ConsentStatus.NON_PERSONALIZED, false));
        if (mBuilder.mPersonalizedAdsOption) {
            dialog.setPositiveButton("Agree", (view, which) -> close(ConsentStatus.PERSONALIZED, false));
        }
        if (mBuilder.mAdFreeOption) {
            dialog.setNeutralButton("Ad free", (view, which) -> close(ConsentStatus.NON_PERSONALIZED, true));
        }
        dialog.show();
    }

    private void close(ConsentStatus status, boolean buyGame) {
        ConsentInformation.getInstance(mBuilder.mContext).setConsentStatus(status);
        mBuilder.mListener.onConsentFormClosed(status, buyGame);
    }

    public static class Builder {

        private final Context mContext;
        private final URL mPrivacyUrl;
        private ConsentFormListener mListener;
        private boolean mPersonalizedAdsOption;
        private boolean mAdFreeOption;

        public Builder(Context context, URL privacyUrl) {
            mContext = context;
            mPrivacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            mListener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            mPersonalizedAdsOption = true;
            return this;
        }

        public Builder withAdFreeOption() {
            mAdFreeOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
