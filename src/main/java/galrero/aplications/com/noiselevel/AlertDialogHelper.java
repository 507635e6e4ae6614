/*
 * Builds an AlertDialog with the layout title, the given view and only an OK button wired to the
 * positive listener. The negative listener is kept aside in buttonHandler instead of being put on
 * the dialog. cancel and dismiss pass straight to the built dialog, so the helper itself can stand
 * as the DialogInterface that listener receives.
 */
package galrero.aplications.com.noiselevel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog with a view and an OK button, whose negative listener is kept in a ButtonHandler, so
 * that a button inside the view can report BUTTON_NEGATIVE through DialogButtonClick.
 */
public class AlertDialogHelper implements DialogInterface {

  public final AlertDialog dialog;
  public final ButtonHandler buttonHandler = new ButtonHandler();

  public AlertDialogHelper(Context context, View view, DialogInterface.OnClickListener positiveListener,
                           DialogInterface.OnClickListener negativeListener) {
    // Stored before the dialog exists. The builder gets only the positive button, so the negative
    // action runs only when something calls this listener directly.
    this.buttonHandler.negativeButtonListener = negativeListener;
    this.dialog = new AlertDialog.Builder(context)
      .setTitle(R.string.layoutTitle)
      .setView(view)
      .setPositiveButton(android.R.string.ok, positiveListener)
      .create();
  }

  @Override
  public void cancel() {
    this.dialog.cancel();
  }

  @Override
  public void dismiss() {
    this.dialog.dismiss();
  }

  public static class ButtonHandler {
    public DialogInterface.OnClickListener negativeButtonListener;
  }
}
