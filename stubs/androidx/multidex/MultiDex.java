// Stand-in for AndroidX Multidex's MultiDex: the platform loads every dex file itself.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    /**
     * Installs multidex support: nothing to do on these API levels.
     */
    public static void install(final Context context) {
    }
}
