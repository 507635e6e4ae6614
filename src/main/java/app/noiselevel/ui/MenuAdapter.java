/*
 * RecyclerView adapter over a shared list of mixed items. Positions that are multiples of
 * ADS_INTERVAL are banner rows and all other positions are log file rows. The view type from
 * getItemViewType picks the layout and holder in onCreateViewHolder and the binding branch in
 * onBindViewHolder. Binding also checks the item's actual class, so a row whose content doesn't
 * match its position is left unbound. Both row kinds get an ItemClickListener, which edits the
 * list through the activity.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Common adapter for the two presented cases of list items: log files in the
 * directory they are stored
 * and advertisement on a banner view.
 */
public class MenuAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every position that is a multiple of this value holds an ad.
     */
    public static int ADS_INTERVAL = 1000;

    /**
     * Shared with the activity, which removes entries and then notifies this adapter; the
     * reference is kept, not copied.
     */
    public final List<Object> items;

    /**
     * Click handler owner; ItemClickListener casts it to the list activity.
     */
    public final ItemClickHandler activity;

    public MenuAdapter(final List<Object> items,
                       final ItemClickHandler activity) {
        super();
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(final int position) {
        // The id is the position itself, so after a removal every row below it gets a new id.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        final int viewType;
        // Example with 1000: positions 0, 1000 and 2000 are banner rows and 1 through 999 are file
        // rows; position 0 is always a banner row.
        if (position % ADS_INTERVAL == 0) {
            viewType = 1;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder holder,
            final int position
    ) {
        if (getItemViewType(
                position
        ) == 0) {
            // A type 0 row is bound only when its item really is a log file; any other item leaves
            // the holder untouched.
            if (items.get(position) instanceof LogFile) {
                // We handle data only for log files.
                final MenuViewHolder menuViewHolder =
                        (MenuViewHolder) holder;

                final LogFile model =
                        (LogFile) items.get(position);

                menuViewHolder.nameText.setText(model.fileName);

                // A new listener is attached on every bind; it looks up the position when clicked,
                // so a recycled holder still acts on the right row.
                menuViewHolder.itemView.setOnClickListener(
                        new ItemClickListener(this, holder)
                );
            }
        } else {
            if (items.get(position) instanceof AdView) {
                final AdViewHolder adViewHolder =
                        (AdViewHolder) holder;

                final AdView adView =
                        (AdView) items.get(position);

                final ViewGroup adCardView =
                        (ViewGroup) adViewHolder.itemView;

                // A recycled holder's card may still hold a banner from an earlier bind.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // A view can have only one parent, so the banner is detached from any card it
                // still sits in before it is added here.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
                // A tap on the banner row removes it (ItemClickListener).
                adCardView.setOnClickListener(new ItemClickListener(this, holder));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent,
            final int viewType
    ) {
        final View menuItemLayoutView;
        // Every nonzero type gets the banner layout; only type 0 gets the menu item layout.
        if (viewType != 0) {
            // Inflated with the parent for layout parameters but not attached; RecyclerView
            // attaches it itself.
            menuItemLayoutView = LayoutInflater.from(
                    parent.getContext()
            ).inflate(
                    R.layout.banner_id_container,
                    parent,
                    false
            );

            return new MenuAdapter.AdViewHolder(
                    menuItemLayoutView
            );
        } else {
            menuItemLayoutView = LayoutInflater.from(
                    parent.getContext()
            ).inflate(
                    R.layout.menu_item_container,
                    parent,
                    false
            );

            return new MenuAdapter.MenuViewHolder(
                    menuItemLayoutView
            );
        }
    }

    /**
     * Holds view of the single plain vanilla menu item.
     */
    public static class MenuViewHolder
            extends RecyclerView.ViewHolder {

        public final TextView nameText;

        public MenuViewHolder(final View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.textName);
        }
    }

    /**
     * Advertisement view holder.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
