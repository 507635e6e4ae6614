// Stand-in for the support library's ActionBar, on the framework's action bar.
package g;

import android.app.ActionBar;

public final class a_2 {

    public final ActionBar actionBar;

    public a_2(final ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Shows or hides the Up arrow.
     */
    public void c(final boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }
}
