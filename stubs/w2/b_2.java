// Stand-in for the ads SDK's InterstitialAdLoadCallback.
package w2;

public abstract class b_2 {

    /**
     * Called with the loaded ad.
     */
    public void b(final Object loadedAd) {
    }

    /**
     * Called when the ad failed to load.
     */
    public void a(final o2.i_2 loadAdError) {
    }
}
