// Stand-in for the ads SDK's AdListener.
package o2;

public abstract class b_2 {

    /**
     * Called when the ad has loaded.
     */
    public void e() {
    }
}
