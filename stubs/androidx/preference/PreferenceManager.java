// Stand-in for AndroidX Preference's PreferenceManager, on the framework's one.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManager {

    /**
     * @return The app's default shared preferences, the ones the settings screen writes.
     */
    public static SharedPreferences getDefaultSharedPreferences(final Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }
}
