package app.noiselevel.ui;

import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Receives feedback about the interstitial ad display, so the activity can be
 * closed once the ad is dismissed.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final AdLoadCallback owner;

    public InterstitialCallback(final AdLoadCallback owner) {
        super();
        this.owner = owner;
    }

    /**
     * Called when the ad has been shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }

    /**
     * Called when the ad has been dismissed.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // finishAndRemoveTask exists only from API 21; older versions just finish, leaving the
        // task in recents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            owner.activity.finishAndRemoveTask();
        } else {
            owner.activity.finish();
        }
        // Cleared on dismissal and on show failure, so the activity no longer holds this
        // already-used ad.
        owner.activity.interstitialAd = null;
        Log.i("TAG", "The ad was dismissed.");
    }

    /**
     * Called when the ad has failed to show.
     *
     * @param adError Error.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }
}
