// Stand-in for the ads SDK's MobileAds: initialises nothing and reports that it is done.
package o2;

import android.content.Context;

public final class k_2 {

    public static void a(final Context context, final s2.c_2 listener) {
        listener.a(new s2.b_2());
    }
}
