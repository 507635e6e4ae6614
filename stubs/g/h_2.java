// Stand-in for the support library's activity base (AppCompatActivity), on the framework's Activity.
package g;

import android.app.Activity;

public class h_2 extends Activity {

    /**
     * The back dispatcher: its b() runs the Activity's own back handling.
     */
    public final BackDispatcher r = new BackDispatcher();

    /**
     * @return The action bar handle, or null when the theme has no action bar.
     */
    public a_2 s() {
        final var actionBar = this.getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }

    public final class BackDispatcher {
        public void b() {
            h_2.super.onBackPressed();
        }
    }
}
