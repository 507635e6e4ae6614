// Stand-in for AndroidX RecyclerView's LinearLayoutManager: the orientation of the list.
package androidx.recyclerview.widget;

public class LinearLayoutManager {

    public final int orientation;

    /**
     * @param reverseLayout Only the natural order is laid out; the app passes false.
     */
    public LinearLayoutManager(final int orientation, final boolean reverseLayout) {
        this.orientation = orientation;
    }
}
