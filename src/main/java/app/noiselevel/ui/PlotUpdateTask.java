/*
 * Runnable that copies a level and the activity's global minimum and maximum onto the plot view,
 * then invalidates the view so that it redraws.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;
import galrero.aplications.com.noiselevel.PlotSLM;

/**
 * Shows the given value together with the minimum and maximum on the plot,
 * rounded down to one decimal.
 */
public final class PlotUpdateTask implements Runnable {

    public final MainActivity activity;
    public final double value;

    public PlotUpdateTask(final MainActivity activity, final double value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        final float level = (float) value;
        final PlotSLM plot = activity.plot;
        final float minValue = (float) activity.globalMin;
        final float maxValue = (float) activity.globalMax;
        // Floor keeps one decimal by truncating toward negative infinity: 63.47 becomes 634.7,
        // then 634, then 63.4; -1.25 becomes -1.3.
        plot.currentLevel = (float) Math.floor(level * 10F) / 10F;
        plot.minLevel = (float) Math.floor(minValue * 10F) / 10F;
        plot.maxLevel = (float) Math.floor(maxValue * 10F) / 10F;
        plot.invalidate();
    }
}
