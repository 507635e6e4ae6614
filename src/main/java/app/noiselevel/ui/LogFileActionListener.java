/*
 * Performs one of three actions on a log file, chosen by the mode given at construction. Mode 0
 * starts the reading activity with the file name as an extra. Mode 1 reads the file through the
 * activity and sends its text. Any other value shares the file itself as a stream. The two sending
 * branches dismiss the dialog, and proceed only if the storage permission check passes. They store
 * the outgoing intent on the activity before starting it.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.LogFilesListActivity;
import galrero.aplications.com.noiselevel.LogFilesReadActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;

import java.io.File;

/**
 * Opens, sends or shares a log file entry depending on the mode.
 */
public final class LogFileActionListener implements View.OnClickListener {

    public final LogFilesListActivity activity;
    public final LogFile entry;
    public final AlertDialog dialog;
    public final int mode;

    public LogFileActionListener(
            final LogFilesListActivity activity,
            final LogFile entry,
            final AlertDialog dialog
    ) {
        // The three-argument constructor always means mode 0.
        this.mode = 0;
        this.activity = activity;
        this.entry = entry;
        this.dialog = dialog;
    }

    public LogFileActionListener(
            final LogFilesListActivity activity,
            final AlertDialog dialog,
            final LogFile entry,
            final int mode
    ) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.entry = entry;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent;
        // Case order has no effect here: the default branch, though written before case 0, runs
        // only for modes other than 0 and 1.
        switch (mode) {
            case 1:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Accessing log files requires storage access permission.
                if (activity.checkStoragePermission()) {
                    final File logFile = new File(
                            activity.logDirectory,
                            entry.fileName
                    );

                    try {
                        // The send intent below takes its text from activity.logContent after this
                        // call; a failure here is only printed and the send still goes ahead.
                        activity.readFile(logFile.getAbsolutePath());
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }

                    final StrictMode.VmPolicy policy =
                            new StrictMode.VmPolicy.Builder().
                                    build();
                    StrictMode.setVmPolicy(policy);

                    activity.intent = new Intent();
                    activity.intent.setAction(Intent.ACTION_SEND);
                    activity.intent.setType("text/plain");
                    activity.intent.putExtra(Intent.EXTRA_SUBJECT, entry.fileName);
                    activity.intent.putExtra(Intent.EXTRA_TEXT, activity.logContent);

                    activity.startActivity(activity.intent);
                }
                break;
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (activity.checkStoragePermission()) {
                    final File logFile =
                            new File(
                                    activity.logDirectory,
                                    entry.fileName
                            );

                    try {
                        activity.readFile(logFile.getAbsolutePath());
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    final StrictMode.VmPolicy policy =
                            new StrictMode.VmPolicy.Builder().
                                    build();
                    StrictMode.setVmPolicy(policy);

                    final Uri fileUri = Uri
                            .parse(
                                    "file://" + logFile.getAbsolutePath()
                            );

                    activity.intent = new Intent();
                    activity.intent.setAction(Intent.ACTION_SEND);
                    activity.intent.setType("text/plain");

                    // Only the stream is attached, whereas mode 1 puts the text inline.
                    activity.intent.putExtra(Intent.EXTRA_STREAM, fileUri);

                    activity.startActivity(activity.intent);

                }
                break;
            case 0:
                // The reading screen receives only the file name, under the key LOG_FILE_NAME.
                intent = new Intent(activity, LogFilesReadActivity.class);
                intent.putExtra("LOG_FILE_NAME", entry.fileName);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.startActivity(intent);
                break;
        }
    }
}
