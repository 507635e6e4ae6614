// Stand-in for AndroidX RecyclerView: a list that scrolls, with one view holder for each item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public static final int VERTICAL = LinearLayout.VERTICAL;

    public final LinearLayout rows;
    public final List<ViewHolder> holders = new ArrayList<>();
    public Adapter<ViewHolder> adapter;

    public RecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows);
    }

    /**
     * Every row is laid out anyway; the flag changes nothing here.
     */
    public void setHasFixedSize(final boolean hasFixedSize) {
    }

    public void setLayoutManager(final LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    /**
     * Creates a holder for each item through the adapter's view type, binds it and shows it.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(final Adapter<? extends ViewHolder> adapter) {
        this.adapter = (Adapter<ViewHolder>) adapter;
        this.adapter.recyclerView = this;
        rows.removeAllViews();
        holders.clear();
        // Creates and binds a holder for every item at once and keeps them all in this stub;
        // RecyclerView creates holders only for the rows in view and reuses them while scrolling.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            final ViewHolder holder =
                    this.adapter.onCreateViewHolder(rows, adapter.getItemViewType(position));
            holder.position = position;
            this.adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            rows.addView(holder.itemView);
        }
    }

    /**
     * Takes the rows of the removed items away, then rebinds the rest at their new positions.
     */
    public void removeRows(final int position, final int count) {
        for (int i = 0; i < count; i++) {
            final ViewHolder holder = holders.remove(position);
            holder.position = -1;
            rows.removeView(holder.itemView);
        }
        // Rebinds every holder after the removed range here; RecyclerView only shifts the
        // positions of such items and does not call onBindViewHolder again for them.
        for (int i = position; i < holders.size(); i++) {
            holders.get(i).position = i;
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        public RecyclerView recyclerView;

        public abstract int getItemCount();

        public long getItemId(final int position) {
            return -1;
        }

        public int getItemViewType(final int position) {
            return 0;
        }

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * Tells the list that count items from position on were removed.
         */
        public final void notifyItemRangeRemoved(final int position, final int count) {
            if (recyclerView != null) {
                recyclerView.removeRows(position, count);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        public int position = -1;

        public ViewHolder(final View itemView) {
            this.itemView = itemView;
        }

        /**
         * @return The holder's current position in the adapter, or -1 once its item is removed.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
