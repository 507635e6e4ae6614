/*
 * Receives the outcome of an interstitial ad load and stores it in the activity's interstitialAd
 * field. A successful load also attaches an InterstitialCallback, which finishes the activity when
 * the ad is dismissed and clears that field.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdLoadCallback(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(
                new InterstitialCallback(
                        AdLoadCallback.this
                )
        );
    }

    /**
     * Called when the ad failed to load.
     */
    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        // Clearing the field on failure means no ad from an earlier load is kept.
        activity.interstitialAd = null;
    }
}
