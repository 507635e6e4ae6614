/*
 * Click handler that scrolls the log reading screen back toward its start. Mode 0 smooth-scrolls
 * the vertical scroller to the top edge of the log text; any other mode jumps the horizontal
 * scroller fully left.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.LogFilesReadActivity;

import android.view.View;

public final class ScrollToTopClick implements View.OnClickListener {

    public final LogFilesReadActivity activity;
    public final int mode;

    public ScrollToTopClick(final LogFilesReadActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0:
                activity.verticalScroll.smoothScrollTo(0, activity.logText.getTop());
                break;
            default:
                activity.horizontalScroll.fullScroll(View.FOCUS_LEFT);
        }
    }
}
