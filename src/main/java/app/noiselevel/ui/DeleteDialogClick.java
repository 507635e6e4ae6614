/*
 * Handles a tap on the delete entry of a log file's action dialog. It closes that dialog and opens
 * a confirmation dialog around a pre-inflated view. The OK button hands the entry and its list
 * position to DeleteFileConfirm, which deletes the file and removes the row; the neutral button
 * only cancels.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.LogFilesListActivity;
import galrero.aplications.com.noiselevel.R;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * Shows on the screen a dialog asking to confirm the file removal.
 */
public final class DeleteDialogClick implements View.OnClickListener {

    public final LogFilesListActivity activity;
    /**
     * The action dialog this click came from; it is dismissed before the confirmation appears.
     */
    public final AlertDialog dialog;
    /**
     * Pre-inflated confirmation layout; its text field gets the file name before it becomes the
     * dialog's content.
     */
    public final View view;
    public final LogFile entry;
    /**
     * Adapter position of the entry, passed on so the confirm step removes the matching row.
     */
    public final int position;

    /**
     * @param activity Activity.
     * @param dialog   Dialog.
     * @param view     View.
     * @param entry    Log file.
     * @param position Position.
     */
    public DeleteDialogClick(
            final LogFilesListActivity activity,
            final AlertDialog dialog,
            final View view,
            final LogFile entry,
            final int position
    ) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Closing the action dialog first keeps the two dialogs from stacking on screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        final TextView filesDeleteListDeleteFile =
                view.findViewById(R.id.dialog_file_delete);
        // Shows the user which file is about to be deleted.
        filesDeleteListDeleteFile.setText(entry.fileName);

        final String cancel = activity.getResources()
                .getString(R.string.cancel);

        final AlertDialog.Builder alertDialogRemove =
                new AlertDialog.Builder(activity)
                        .setTitle(
                                activity.getResources()
                                        .getString(R.string.app_name)
                        )
                        .setView(view)
                        .setPositiveButton(
                                android.R.string.ok,
                                new DeleteFileConfirm(
                                        activity,
                                        entry,
                                        position
                                )
                        )
                        .setNeutralButton(
                                cancel,
                                CancelListener.INSTANCE
                        );
        alertDialogRemove.show();
    }
}
