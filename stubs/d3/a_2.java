// Stand-in for a Google services client (app set id); it reaches no network.
package d3;

import android.content.Context;

public final class a_2 {

    public static a_2 a(final Context context) {
        return new a_2();
    }

    /**
     * @return A task that hands one id info to its listeners.
     */
    public d4.i_2<c_2> a() {
        return new d4.i_2<>(new c_2());
    }
}
