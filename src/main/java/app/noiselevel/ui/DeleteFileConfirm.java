package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.LogFilesListActivity;

import android.content.DialogInterface;

import java.io.File;

/**
 * Removes file from the storage once file removal screen has been confirmed.
 */
public final class DeleteFileConfirm implements DialogInterface.OnClickListener {

    public final LogFilesListActivity activity;
    public final LogFile file;
    public final int position;

    /**
     * @param activity Activity.
     * @param file     Log file.
     * @param position Position.
     */
    public DeleteFileConfirm(final LogFilesListActivity activity, final LogFile file, final int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface d, final int which) {
        final boolean deleted = new File(
                activity.logDirectory,
                file.fileName
        ).delete();

        // The list and adapter change only when the file was really deleted; a failed delete
        // leaves the row in place.
        if (
                deleted
        ) {
            // position was captured when the menu opened, so the list must not have shifted since.
            activity.items.remove(position);
            activity.adapter.notifyItemRangeRemoved(position, 1);
        }

        // Dismissed in both outcomes.
        d.dismiss();
    }
}
