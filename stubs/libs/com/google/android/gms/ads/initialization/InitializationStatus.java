package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus, the type the app's listener receives.
 */
public interface InitializationStatus {
}
