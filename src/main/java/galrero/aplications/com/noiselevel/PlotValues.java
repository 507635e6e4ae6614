/*
 * Custom view that draws each array in series across the full width, one slot per value, with
 * heights mapped by toY from 0 dB at the bottom to 140 dB at the top. The series arrays are read
 * at every draw, so whoever holds them changes the plot by writing into them and invalidating the
 * view. The empty default draws nothing.
 */
package galrero.aplications.com.noiselevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.noiselevel.ui.StrokePaints;

/**
 * Draws arrays of levels from 0 to 140 dB across its width, the first as bars or a line, the
 * second as a line, with its content description as title; the tag "bars" asks for bars.
 */
public class PlotValues extends View {

  public float[][] series = {};
  public final boolean bars;
  public final Paint[] paints = {new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG)};
  public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public PlotValues(Context context, AttributeSet attrs) {
    super(context, attrs);
    // getTag already holds the android:tag from the layout attributes at this point, and it is
    // read only once.
    this.bars = "bars".equals(this.getTag());
    final var density = this.getResources().getDisplayMetrics().density;
    this.paints[0].setColor(Color.rgb(0x43, 0xA0, 0x47));
    this.paints[1].setColor(Color.rgb(0xFB, 0x8C, 0x00));
    for (var paint : this.paints) {
      StrokePaints.withStrokeWidth(paint, 1.5f * density);
    }
    this.textPaint.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
    this.textPaint.setTextSize(12 * density);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final var height = this.getHeight();
    for (var s = 0; s < this.series.length; s++) {
      final var values = this.series[s];
      // Slot width: 32 bands on a 640 px view give 20 px each, and the bars are inset 1 px on each
      // side, leaving them 18 px wide.
      final var step = (float) this.getWidth() / values.length;
      for (var i = 0; i < values.length; i++) {
        final var y = this.toY(values[i]);
        if (this.bars && s == 0) {
          canvas.drawRect(i * step + 1, y, (i + 1) * step - 1, height, this.paints[s]);
        } else if (i > 0) {
          // Joins the centre of the previous slot, (i - 0.5) * step, to the centre of this one, so
          // a line plot starts at the second value.
          canvas.drawLine((i - 0.5f) * step, this.toY(values[i - 1]), (i + 0.5f) * step, y, this.paints[s]);
        }
      }
    }
    if (this.getContentDescription() != null) {
      canvas.drawText(this.getContentDescription().toString(), 4, this.textPaint.getTextSize(), this.textPaint);
    }
  }

  /**
   * Levels outside 0 to 140 dB, and -Infinity, are drawn at the edges.
   */
  public float toY(float level) {
    return this.getHeight() * (1 - Math.max(0, Math.min(level, PlotSLM.FULL_SCALE)) / PlotSLM.FULL_SCALE);
  }
}
