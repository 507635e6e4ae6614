package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.AlertDialogHelper;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards the click to the dialog's negative button listener.
 */
public final class DialogButtonClick implements View.OnClickListener {

    public final AlertDialogHelper.ButtonHandler handler;
    public final AlertDialogHelper owner;

    /**
     * @param handler Button handler.
     * @param owner   Owner.
     */
    public DialogButtonClick(
            final AlertDialogHelper.ButtonHandler handler,
            final AlertDialogHelper owner
    ) {
        this.handler = handler;
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Always reports BUTTON_NEGATIVE with owner as the dialog, whichever view was clicked;
        // negativeButtonListener must be non-null.
        handler.negativeButtonListener.onClick(
                owner,
                DialogInterface.BUTTON_NEGATIVE
        );
    }
}
