package app.noiselevel.ui;

import android.graphics.Paint;

public final class AlignedPaints {

    /**
     * Sets the text alignment of the given paint.
     *
     * @param paint Paint.
     * @param align Align.
     * @return A new default paint.
     */
    public static Paint withTextAlign(final Paint paint,
                                      final Paint.Align align) {
        // Only the passed paint gets the alignment; callers must keep that paint.
        paint.setTextAlign(align);
        return new Paint();
    }
}
