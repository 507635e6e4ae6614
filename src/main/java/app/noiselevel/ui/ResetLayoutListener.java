/*
 * Dialog handler that closes the dialog and, only when the activity's displayLayout is "-1",
 * writes "0" under display_layout and recreates the activity. For any other value it only closes
 * the dialog.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ResetLayoutListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final SharedPreferences preferences;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        if (activity.displayLayout.equals("-1")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("display_layout", "0");
            editor.apply();
            // Recreate is inside the check, so the activity is rebuilt only when the preference
            // was rewritten.
            activity.recreate();
        }
    }

    public ResetLayoutListener(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

}
