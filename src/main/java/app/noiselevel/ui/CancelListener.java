/*
 * Dialog button listener that cancels its dialog; it keeps no state, so one shared INSTANCE serves
 * every dialog.
 */
package app.noiselevel.ui;

import android.content.DialogInterface;

/**
 * Cancels the "delete file" dialog.
 */
public final class CancelListener implements
        DialogInterface.OnClickListener {

    public static final CancelListener
            INSTANCE = new CancelListener();

    public CancelListener() {
        super();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
