/*
 * Runnable that applies one screen update chosen by mode: 0 invalidates the spectrum view, 2 the
 * history view, and any other value refreshes the level texts. It reads MainActivity's public
 * fields when it runs, not when it is built, so it shows the latest values. setText and invalidate
 * belong on the main thread.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

/**
 * Redraws the spectrum (mode 0) or the level history (mode 2); mode 1 shows the window average
 * as the main level when that is the chosen main level mode.
 */
public final class ViewUpdateTask implements Runnable {

    public final MainActivity activity;
    public final int mode;

    public ViewUpdateTask(final MainActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.spectrumView.invalidate();
                break;
            case 2:
                activity.historyView.invalidate();
                break;
            default:
                // StatsUpdater writes the main level in the other modes.
                if (activity.mainLevelMode.equals(MainActivity.WINDOW_AVERAGE)) {
                    activity.mainLevelText.setText(activity.formatLevel(activity.averagedLevel));
                    // Copies the text just set, so both views show the same string, such as 63.4.
                    activity.secondaryLevelText.setText(activity.mainLevelText.getText());
                }
        }
    }
}
