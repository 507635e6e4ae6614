// Stand-in for AndroidX Core's ActivityCompat: asks for permissions.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {

    public static void requestPermissions(final Activity activity, final String[] permissions,
                                          final int requestCode) {
        // Always calls Activity.requestPermissions here; ActivityCompat also handles releases
        // before API 23, which lack it.
        activity.requestPermissions(permissions, requestCode);
    }
}
