// Stand-in for AndroidX RecyclerView's LinearLayoutManager: the orientation of the list.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public final int orientation;

    /**
     * @param context       The list's context; the orientation alone lays out the rows here.
     * @param reverseLayout Only the natural order is laid out; the app passes false.
     */
    public LinearLayoutManager(
            final Context context, final int orientation, final boolean reverseLayout) {
        this.orientation = orientation;
    }
}
