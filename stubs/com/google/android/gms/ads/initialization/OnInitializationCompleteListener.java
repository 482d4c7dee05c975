// Stand-in for Google Mobile Ads: told when MobileAds.initialize is done (see AdRequest).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * Takes no InitializationStatus here, unlike the SDK's callback.
     */
    void onInitializationComplete();
}
