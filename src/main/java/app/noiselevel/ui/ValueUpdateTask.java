/*
 * Runnable that applies one screen update chosen by mode. Mode 0 invalidates the octave view so it
 * redraws from its shared arrays. Every other mode is handed to ViewUpdateTask with mode 1, which
 * runs within the same call rather than being posted.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

/**
 * Redraws the third-octave bands (mode 0); mode 1 shows the window average as the main level,
 * as {@link app.noiselevel.ui.ViewUpdateTask} does.
 */
public final class ValueUpdateTask implements Runnable {

    public final MainActivity activity;
    public final int mode;

    public ValueUpdateTask(final MainActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.octaveView.invalidate();
                break;
            default:
                new ViewUpdateTask(activity, 1).run();
        }
    }
}
