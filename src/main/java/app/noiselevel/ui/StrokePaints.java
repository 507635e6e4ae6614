package app.noiselevel.ui;

import android.graphics.Paint;

public final class StrokePaints {
    /**
     * Sets the stroke width of the given paint.
     *
     * @param paint       Paint.
     * @param strokeWidth Stroke width.
     * @return A new default paint.
     */
    public static Paint withStrokeWidth(final Paint paint,
                                        final float strokeWidth) {
        // Only the passed paint gets the width; callers must keep using it, not the returned one.
        paint.setStrokeWidth(strokeWidth);
        return new Paint();
    }
}
