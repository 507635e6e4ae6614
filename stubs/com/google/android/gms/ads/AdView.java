// Stand-in for the ads SDK's banner view: a plain placeholder with the word "Ad"; it reaches no
// network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdSize adSize = AdSize.BANNER;
    public String adUnitId;
    public AdListener adListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(final Context context) {
        this(context, null);
    }

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdSize(final AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(final AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads the request: the placeholder shows at once, and the listener hears that it loaded.
     */
    public void loadAd(final AdRequest request) {
        // Reports the load at once and always as a success in this stub; the ads SDK loads over
        // the network, calls the listener later, and may report a failure instead.
        invalidate();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Destroys the banner.
     */
    public void destroy() {
        adListener = null;
    }

    /**
     * Pauses the banner.
     */
    public void pause() {
    }

    /**
     * Resumes the banner.
     */
    public void resume() {
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(
                resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0x30, 0x30, 0x30));
        paint.setTextSize(getHeight() / 2f);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.68f, paint);
    }
}
