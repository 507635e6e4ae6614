// Stand-in for AndroidX AppCompat's ActionBar, on the framework's action bar.
package androidx.appcompat.app;

public final class ActionBar {

    public final android.app.ActionBar actionBar;

    public ActionBar(final android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Shows or hides the Up arrow.
     */
    public void setDisplayHomeAsUpEnabled(final boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
