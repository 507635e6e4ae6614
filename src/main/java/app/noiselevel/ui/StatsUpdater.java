/*
 * Runs on the UI thread and copies the latest global statistics into the activity's text views.
 * These include max, min and running Leq, and the elapsed time from the given second count. While
 * recording, it also shows the time since recordingStart with the log file name. mainLevelMode
 * picks which of min, max or Leq fills the main level text, and the secondary text copies it.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

import java.util.Date;

public final class StatsUpdater implements Runnable {
    public final MainActivity activity;
    public final int elapsedSeconds;

    @Override
    public final void run() {
        activity.maxLevelText.setText(activity.formatLevel(activity.globalMax));
        activity.leqText.setText(activity.formatLevel(activity.globalLeq));

        // Splits seconds into days plus a zero-padded clock; for example, 90061 gives 1 day
        // 01:01:01.
        final int days = elapsedSeconds / 86400;
        final int remainder = elapsedSeconds % 86400;
        final int hours = remainder / 3600;
        final int minutesRemainder = remainder % 3600;
        final int minutes = minutesRemainder / 60;
        final int seconds = minutesRemainder % 60;
        activity.elapsedTimeText.setText(String.format("%s %s", activity.elapsedTimeLabel, String.format("%d " + activity.daysLabel + " %02d:%02d:%02d", days, hours, minutes, seconds)));
        activity.minLevelText.setText(activity.formatLevel(activity.globalMin));
        // Only these three mode strings change the texts; any other mode leaves the main and
        // secondary texts as they were.
        if (activity.mainLevelMode.equals("dbFftAGlobalMin")) {
            activity.mainLevelText.setText(activity.formatLevel(activity.globalMin));
            activity.secondaryLevelText.setText(activity.mainLevelText.getText());
        }
        if (activity.mainLevelMode.equals("dbFftAGlobalMax")) {
            activity.mainLevelText.setText(activity.formatLevel(activity.globalMax));
            activity.secondaryLevelText.setText(activity.mainLevelText.getText());
        }
        if (activity.mainLevelMode.equals("dbFftAGlobalRunning")) {
            activity.mainLevelText.setText(activity.formatLevel(activity.globalLeq));
            activity.secondaryLevelText.setText(activity.mainLevelText.getText());
        }

        if (activity.recordButton.getText().toString().equals(activity.stopLabel)) {

            // Recording time comes from the wall clock rather than from frame counts, so it can
            // differ from the elapsed time shown above.
            int second = (int) (new Date().getTime() - activity.recordingStart.getTime())/1000;
            int days_ = second / 86400;
            int remainder_ = second % 86400;
            int hours_ = remainder_ / 3600;
            int minutesRemainder_ = remainder_ % 3600;
            int minutes_ = minutesRemainder_ / 60;
            int seconds_ = minutesRemainder_ % 60;

            activity.recordingTimeText.setText(String.format("%s %s (%s)", activity.recordingTimeLabel, String.format("%d " + activity.daysLabel + " %02d:%02d:%02d", days_, hours_, minutes_, seconds_), activity.logFileName));
        }
    }

    public StatsUpdater(MainActivity activity, int elapsedSeconds) {
        this.activity = activity;
        this.elapsedSeconds = elapsedSeconds;
    }
}
