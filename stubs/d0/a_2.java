// Stand-in for the support library's ActivityCompat: asks for permissions.
package d0;

import android.app.Activity;

public final class a_2 {

    public static void d(final Activity activity, final String[] permissions, final int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
