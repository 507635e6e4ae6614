// Stand-in for the ads SDK's InterstitialAd: every load gives one, and showing it reports it
// shown, then dismissed; it reaches no network.
package w2;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    public o2.h_2 callback;

    /**
     * Loads an interstitial and hands it to the load callback.
     */
    public static void a(final Context context, final String adUnitId, final o2.d_2 request,
                         final b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    /**
     * Sets the full-screen content callback.
     */
    public void b(final o2.h_2 callback) {
        this.callback = callback;
    }

    /**
     * Shows the ad over the activity.
     */
    public void c(final Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
