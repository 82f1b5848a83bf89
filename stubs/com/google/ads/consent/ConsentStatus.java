package com.google.ads.consent;

/**
 * Stand-in for Google's consent library, which no registry here serves: the user's choice of ads.
 */
public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
