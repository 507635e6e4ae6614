// Stand-in for the multidex library's MultiDex: the platform loads every dex file itself.
package y0;

import android.content.Context;

public final class a_2 {

    /**
     * Installs multidex support: nothing to do on these API levels.
     */
    public static void e(final Context context) {
    }
}
