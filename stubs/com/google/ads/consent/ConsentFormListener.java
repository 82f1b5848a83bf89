package com.google.ads.consent;

/**
 * Stand-in for Google's consent library, which no registry here serves: what the consent form
 * reports.
 */
public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormError(String reason) {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
