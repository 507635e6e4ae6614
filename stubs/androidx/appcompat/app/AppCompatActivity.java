// Stand-in for AndroidX AppCompat's AppCompatActivity, on the framework's Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {

    /**
     * Runs the Activity's own back handling.
     */
    public final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(AppCompatActivity.super::onBackPressed);

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /**
     * @return The action bar, or null when the theme has none.
     */
    public ActionBar getSupportActionBar() {
        final var actionBar = this.getActionBar();
        // Wraps the framework bar in a new object on every call in this stub; AppCompat returns
        // its own bar from its delegate.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
