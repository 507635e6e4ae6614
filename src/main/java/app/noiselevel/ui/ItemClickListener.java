/*
 * Click handler for rows of the log file list. It looks up the tapped item by its current adapter
 * position. For a log file it builds an action dialog whose four entries open the file for
 * reading, send its content as text, share the file as a stream, or ask to delete it, each through
 * its own listener bound to the same dialog. For a banner ad it removes the row.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.LogFilesListActivity;
import galrero.aplications.com.noiselevel.R;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * Directly works with the particular log file item, which allows to read data,
 * open in the external program, send over correspondence application or delete.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final MenuAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    /**
     * @param adapter   Menu adapter.
     * @param holder View holder.
     */
    public ItemClickListener(
            final MenuAdapter adapter,
            final RecyclerView.ViewHolder holder
    ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // The position is read at click time rather than at bind time, so it reflects rows removed
        // since the row was bound.
        final int position = holder.getAdapterPosition();

        // The cast requires the adapter's handler to be the list activity, whose items list and
        // adapter are then edited.
        final LogFilesListActivity activity = (LogFilesListActivity) adapter.activity;

        final Object entry = activity.items.get(position);

        if (entry instanceof LogFile) {
            final LogFile logFile = (LogFile) entry;

            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity);

            final AlertDialog dialog = builder.create();

            // Both layouts are inflated on every click; the delete layout is passed on and only
            // shown once the delete entry is tapped.
            final View view = View.inflate(activity, R.layout.dialog_files_list, null);

            final View deleteView = View.inflate(activity, R.layout.dialog_file_delete, null);

            final TextView filesListOpenFile = view.findViewById(R.id.dialog_files_list_open_file);
            final TextView filesListShareWith = view.findViewById(R.id.dialog_files_list_share_with);
            final TextView filesListOpenWith = view.findViewById(R.id.dialog_files_list_open_with);
            final TextView filesListDeleteFile = view.findViewById(R.id.dialog_files_list_delete_file);

            // The three-argument constructor selects mode 0, which opens the reading screen.
            filesListOpenFile.setOnClickListener(
                    new LogFileActionListener(activity, logFile, dialog)
            );

            // Mode 1 reads the file and sends its content as plain text.
            filesListOpenWith.setOnClickListener(
                    new LogFileActionListener(
                            activity,
                            dialog,
                            logFile,
                            1
                    )
            );

            // Mode 2 takes the default branch, which shares the file itself as a stream.
            filesListShareWith.setOnClickListener(
                    new LogFileActionListener(
                            activity,
                            dialog,
                            logFile,
                            2
                    )
            );

            // The position is kept so the confirmation removes the same row.
            filesListDeleteFile.setOnClickListener(
                    new DeleteDialogClick(
                            activity,
                            dialog,
                            deleteView,
                            logFile,
                            position
                    )
            );

            dialog.setTitle(activity.getResources().getString(R.string.app_name));
            dialog.setView(view);
            dialog.show();
        } else if (entry instanceof AdView) {
            // A tapped banner row is removed from the shared list, and the adapter is told so the
            // rows below shift up.
            activity.items.remove(position);
            activity.adapter.notifyItemRangeRemoved(position, 1);
        }
    }
}
