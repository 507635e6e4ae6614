// Stand-in for the ads SDK's InterstitialAd: every load gives one, and showing it reports it
// shown, then dismissed; it reaches no network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    public FullScreenContentCallback callback;

    /**
     * Loads an interstitial and hands it to the load callback.
     */
    public static void load(final Context context, final String adUnitId, final AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        // Always succeeds at once; the SDK loads asynchronously and may fail.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(final FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad over the activity.
     */
    public void show(final Activity activity) {
        if (callback != null) {
            // Dismissal follows at once; the SDK waits for the user to close the ad.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
