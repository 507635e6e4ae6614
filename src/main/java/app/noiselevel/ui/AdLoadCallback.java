package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

public class AdLoadCallback extends w2.b_2 {
    public final MainActivity activity;

    public AdLoadCallback(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(final Object loadedAd) {
        // Throws ClassCastException if the loaded object is not a w2.a_2.
        final w2.a_2 interstitialAd = (w2.a_2) loadedAd;
        // The interstitialAd reference will be null until
        // an ad is loaded.
        activity.interstitialAd = interstitialAd;
        // Attached to every loaded ad, so its dismissal finishes this activity.
        interstitialAd.b(
                new InterstitialCallback(
                        app.noiselevel.ui.AdLoadCallback.this
                )
        );
    }

    /**
     * Called when the ad failed to load.
     */
    @Override
    public void a(final o2.i_2 loadAdError) {
        // On load failure the activity holds no ad.
        activity.interstitialAd = null;
    }
}
