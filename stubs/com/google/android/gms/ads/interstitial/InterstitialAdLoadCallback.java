// Stand-in for the ads SDK's InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    /**
     * Called with the loaded ad.
     */
    public void onAdLoaded(final InterstitialAd interstitialAd) {
    }

    /**
     * Called when the ad failed to load.
     */
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
