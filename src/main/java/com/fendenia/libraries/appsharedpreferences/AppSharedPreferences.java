/*
 * Wraps the app's default SharedPreferences in one shared instance with typed getters and setters
 * for five keys: ad-free flag, database-filled flag, GDPR consent flag, launch count and notes
 * order. Each getter falls back to a fixed default when its key is absent. Each setter writes one
 * key through an editor committed with apply, so the in-memory value changes at once while the
 * disk write happens in the background.
 */
package com.fendenia.libraries.appsharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class AppSharedPreferences {

    /**
     * Read when the key is absent, so a fresh install reports itself as ad-free until a value is
     * stored.
     */
    private static final boolean DEFAULT_ADS_STATUS = true;
    private static final int DEFAULT_VALUE_LAUNCH_NUMBER = 0;
    private static final boolean DEFAULT_DB_FILLED_STATUS = false;
    private static final boolean DEFAULT_GDPR_STATUS = false;

    private static final String START_NUMBER = "start_number";
    private static final String DB_FILLED_STATUS = "db_filled_status";
    private static final String NOTES_ORDER = "notes_order";
    private static final String AD_FREE = "ad_free";
    private static final String GDPR_STATUS = "gdpr_status";

    private static AppSharedPreferences sInstance;

    private final SharedPreferences mSharedPreferences;

    /**
     * Builds the instance once, locking only while it is still null. The Context of the first call
     * decides which preferences are used, and later callers' contexts are ignored.
     */
    public static AppSharedPreferences getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppSharedPreferences.class) {
                if (sInstance == null) {
                    sInstance = new AppSharedPreferences(context);
                }
            }
        }
        return sInstance;
    }

    private AppSharedPreferences(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isWithoutAds() {
        return mSharedPreferences.getBoolean(AD_FREE, DEFAULT_ADS_STATUS);
    }

    public boolean getDbFilledStatus() {
        return mSharedPreferences.getBoolean(DB_FILLED_STATUS, DEFAULT_DB_FILLED_STATUS);
    }

    public boolean getGdprStatus() {
        return mSharedPreferences.getBoolean(GDPR_STATUS, DEFAULT_GDPR_STATUS);
    }

    public int getLaunchNumber() {
        return mSharedPreferences.getInt(START_NUMBER, DEFAULT_VALUE_LAUNCH_NUMBER);
    }

    /**
     * Returns null when no order has been saved.
     */
    public String getNotesOrder() {
        return mSharedPreferences.getString(NOTES_ORDER, null);
    }

    public void setAdFreeStatus(boolean status) {
        saveBooleanValue(AD_FREE, status);
    }

    public void setDbFilledStatus(boolean status) {
        saveBooleanValue(DB_FILLED_STATUS, status);
    }

    public void setGdprStatus(boolean status) {
        saveBooleanValue(GDPR_STATUS, status);
    }

    public void setLaunchNumber(int value) {
        saveIntegerValue(START_NUMBER, value);
    }

    public void setNotesOrder(String notesOrder) {
        saveStringValue(NOTES_ORDER, notesOrder);
    }

    /**
     * Each save opens a new editor for a single key, and apply returns without waiting for the
     * write to reach disk.
     */
    private void saveBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void saveIntegerValue(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void saveStringValue(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
