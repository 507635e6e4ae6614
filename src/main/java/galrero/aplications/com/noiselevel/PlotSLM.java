/*
 * Custom view that maps levels linearly onto its width, with 0 dB at the left and FULL_SCALE at
 * the right. It draws a bar to the current level, two marks at the minimum and maximum, and a
 * centred line of the three values. The public levels are read on every draw, so new values appear
 * after the view is invalidated.
 */
package galrero.aplications.com.noiselevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.noiselevel.ui.AlignedPaints;
import app.noiselevel.ui.StrokePaints;

import java.util.Locale;

/**
 * Draws the current level as a bar on a 0 to 140 dB scale, with the minimum and maximum marked.
 */
public class PlotSLM extends View {

  public static final float FULL_SCALE = 140f;

  public float currentLevel, minLevel, maxLevel;
  public final Paint barPaint = new Paint(), markPaint = new Paint(), textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public PlotSLM(Context context, AttributeSet attrs) {
    super(context, attrs);
    final var density = this.getResources().getDisplayMetrics().density;
    this.barPaint.setColor(Color.rgb(0x43, 0xA0, 0x47));
    this.markPaint.setColor(Color.rgb(0xFB, 0x8C, 0x00));
    StrokePaints.withStrokeWidth(this.markPaint, 3 * density);
    this.textPaint.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
    this.textPaint.setTextSize(14 * density);
    AlignedPaints.withTextAlign(this.textPaint, Paint.Align.CENTER);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final var height = this.getHeight();
    // The bar and marks take the top 60% of the height, and the text baseline sits 4 px above the
    // bottom edge.
    final var barBottom = height * 0.6f;
    canvas.drawRect(0, 0, this.toX(this.currentLevel), barBottom, this.barPaint);
    canvas.drawLine(this.toX(this.minLevel), 0, this.toX(this.minLevel), barBottom, this.markPaint);
    canvas.drawLine(this.toX(this.maxLevel), 0, this.toX(this.maxLevel), barBottom, this.markPaint);
    final var text = String.format(Locale.ROOT, "%.1f  (%.1f - %.1f)", this.currentLevel, this.minLevel, this.maxLevel);
    canvas.drawText(text, this.getWidth() / 2f, height - 4, this.textPaint);
  }

  public float toX(float level) {
    // Clamps before scaling: on a 700 px view, 70 dB lands at 350 px, 150 dB at 700 and -Infinity
    // at 0.
    return this.getWidth() * Math.max(0, Math.min(level, FULL_SCALE)) / FULL_SCALE;
  }
}
