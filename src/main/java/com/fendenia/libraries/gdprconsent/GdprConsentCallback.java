package com.fendenia.libraries.gdprconsent;

/**
 * Exactly one of these methods is invoked per consent check, on whichever thread the consent
 * library delivers its result.
 */
public interface GdprConsentCallback {

    /**
     * Called, when the user has agreed with the privacy policy.
     */
    void onAccept();

    /**
     * Called, when the user chose ad free option.
     */
    void onSelectAdFree();

    /**
     * Called, when the user cancelled the agreement with the privacy policy.
     */
    void onReject();

    /**
     * Called, when the consent policy form isn't need to be showed, because user doesn't live in EEA (EU, Iceland,
     * Liechtenstein and Norway).
     */
    void onNotNeed();

    /**
     * Called, when the GDPR consent form returned an error.
     *
     * @param error gdpr consent error description
     */
    void onError(String error);

    /**
     * Called, when the GDPR consent form wasn't shown, because there are no internet connection on the device.
     */
    void onUnavailableInternet();

}
