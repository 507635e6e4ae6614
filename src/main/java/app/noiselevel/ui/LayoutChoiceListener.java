/*
 * Dialog confirm handler that closes the dialog, stores the chosen display layout and rebuilds the
 * activity. It reads MainActivity's three layout radio buttons and writes "1", "2" or "3" under
 * the display_layout preference. It then calls recreate so the new layout takes effect.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class LayoutChoiceListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final SharedPreferences preferences;

    @Override
    public final void onClick(DialogInterface dialog, int id){
        dialog.cancel();
        // Each check is independent, so if several buttons were checked the last write would win;
        // for example, buttons two and three both checked leave "3".
        if (activity.layoutOneButton.isChecked()) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("display_layout", "1");
            editor.apply();
        }
        if (activity.layoutTwoButton.isChecked()) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("display_layout", "2");
            editor.apply();
        }
        if (activity.layoutThreeButton.isChecked()) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("display_layout", "3");
            editor.apply();
        }
        // The activity is recreated even when no button is checked; display_layout then keeps its
        // previous value.
        activity.recreate();
    }

    public LayoutChoiceListener(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

}
