/*
 * Runs the ad consent flow of the Google consent library and reports outcomes through the supplied
 * callback. start asks the library for the consent status of the one publisher ID. Outside the EEA
 * it reports onNotNeed, a stored personalized consent reports onAccept, and an unknown or
 * non-personalized status loads and shows the consent form. The form's close result or load error
 * is mapped onto the remaining callback methods. A failed status update is split into an error or
 * a no-internet report by checking the active network.
 */
package com.fendenia.libraries.gdprconsent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class GdprConsentHelper {

    private final Context mContext;
    private final GdprConsentCallback mCallback;
    private final String mPrivacyUrl;
    private final String mPublisherAdmobId;
    /**
     * When true, the consent form also offers an ad-free choice, which is reported as
     * onSelectAdFree.
     */
    private final boolean mAdFreeOption;
    private ConsentForm mConsentForm = null;

    public GdprConsentHelper(Context context, String publisherAdmobId, String privacyUrl, boolean adFreeOption,
                             GdprConsentCallback callback) {
        mContext = context;
        mPublisherAdmobId = publisherAdmobId;
        mPrivacyUrl = privacyUrl;
        mAdFreeOption = adFreeOption;
        mCallback = callback;
    }

    public void start() {
        getPersonalizedAdsConsentStatus();
    }

    /**
     * Counts the device as online only if the active network has Wi-Fi or cellular transport. Null
     * capabilities give false.
     */
    private boolean checkInternetConnectionOnNewAndroid() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    /**
     * Uses the older NetworkInfo API and counts a network that is connected or still connecting as
     * online. A missing ConnectivityManager or no active network gives false.
     */
    private boolean checkInternetConnectionOnOldAndroid() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                result = true;
            }
        }
        return result;
    }

    private void getPersonalizedAdsConsentStatus() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(mContext);
        String[] publisherIds = {mPublisherAdmobId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                ConsentInformation consentInformation = ConsentInformation.getInstance(mContext);
                // An unknown location is treated like the EEA, so the consent path is taken
                // whenever the location can't be ruled out.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            mCallback.onAccept();
                            break;
                        case UNKNOWN:
                        case NON_PERSONALIZED:
                            showConsentForm();
                            break;
                        // Any other status calls no callback method.
                        default:
                            break;
                    }
                } else {
                    mCallback.onNotNeed();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // The library's error text is passed on only when a network is present. Otherwise
                // the failure is reported as being offline.
                if (isConnectedToInternet()) {
                    mCallback.onError(errorDescription);
                } else {
                    mCallback.onUnavailableInternet();
                }
            }
        });
    }

    private boolean isConnectedToInternet() {
        boolean result;
        // API 29 and above use NetworkCapabilities, and older versions use NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result = checkInternetConnectionOnNewAndroid();
        } else {
            result = checkInternetConnectionOnOldAndroid();
        }
        return result;
    }

    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(mPrivacyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(mContext, privacyUrl);
        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean buyGame) {
                // Anything other than personalized consent becomes onSelectAdFree if the user
                // chose that option, else onReject. For example, non-personalized with buyGame
                // false gives onReject.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    mCallback.onAccept();
                } else {
                    if (buyGame) {
                        mCallback.onSelectAdFree();
                    } else {
                        mCallback.onReject();
                    }
                }
            }

            @Override
            public void onConsentFormLoaded() {
                // The form is shown only once it has loaded.
                mConsentForm.show();
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                mCallback.onError(errorDescription);
            }
        }).withPersonalizedAdsOption();
        if (mAdFreeOption) {
            builder.withAdFreeOption();
        }
        // Assigned before load is called, so the loaded callback above already finds the form in
        // this field.
        mConsentForm = builder.build();
        mConsentForm.load();
    }
}
