// Stand-in for the ads SDK's FullScreenContentCallback.
package o2;

public abstract class h_2 {

    /**
     * Called when the ad has been dismissed.
     */
    public void a() {
    }

    /**
     * Called when the ad failed to show.
     */
    public void b(final a_2 adError) {
    }

    /**
     * Called when the ad has been shown.
     */
    public void c() {
    }
}
