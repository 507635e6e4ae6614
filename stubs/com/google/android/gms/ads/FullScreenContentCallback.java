// Stand-in for the ads SDK's FullScreenContentCallback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * Called when the ad has been dismissed.
     */
    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Called when the ad failed to show.
     */
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
    }

    /**
     * Called when the ad has been shown.
     */
    public void onAdShowedFullScreenContent() {
    }
}
