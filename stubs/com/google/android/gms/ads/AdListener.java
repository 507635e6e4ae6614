// Stand-in for the ads SDK's AdListener.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Called when the ad has loaded.
     */
    public void onAdLoaded() {
    }
}
