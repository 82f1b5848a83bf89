package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google's consent library, which no registry here serves. No consent server is
 * reached: the status is the one kept on the device, UNKNOWN before any choice, and a device
 * without an active network fails to update. The location counts as in the EEA or unknown unless a
 * test sets otherwise.
 */
public class ConsentInformation {

    private static final String PREFERENCES_FILE = "consent_information";
    private static final String KEY_STATUS = "consent_status";
    private static final String KEY_IN_EEA_OR_UNKNOWN = "in_eea_or_unknown";

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private ConsentInformation(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Each call gives a new object, unlike the real library's single instance; the status is
     * shared only through the preferences file.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /**
     * Answers later on the main thread, as the server's reply would.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConnectivityManager connectivity =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean online = connectivity.getActiveNetwork() != null;
        ConsentStatus status = ConsentStatus.valueOf(mPreferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.onConsentInfoUpdated(status);
            } else {
                listener.onFailedToUpdateConsentInfo("No network: the consent server can't be reached");
            }
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return mPreferences.getBoolean(KEY_IN_EEA_OR_UNKNOWN, true);
    }

    public void setRequestLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
        mPreferences.edit().putBoolean(KEY_IN_EEA_OR_UNKNOWN, inEeaOrUnknown).apply();
    }

    public void setConsentStatus(ConsentStatus status) {
        mPreferences.edit().putString(KEY_STATUS, status.name()).apply();
    }
}
