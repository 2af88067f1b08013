/*
 * Draws a button that is also a progress bar. While downloading, onDraw paints a faded full track
 * with a clipped solid part for the progress; otherwise it paints a plain fill. The current text
 * is centred on top either way. Each setter stores its value and calls invalidate, so the next
 * draw picks it up, and progress is kept between 0 and 100.
 */
package com.jalmezo.aslauncher.ui.wallpaper.progressbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Button that is its own download progress bar: in the normal state (0) it is filled with the
 * background colour; while downloading (1) the filled part grows with the progress over a faded
 * track. The current text is drawn centred; sizes are in pixels.
 */
public class AnimDownloadProgressButton extends View {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int backgroundColor = 0xFFFFFFFF;
    private boolean rounded;
    private float roundRadius;
    private int state = STATE_NORMAL;
    private float progress;
    /**
     * Progress is clamped to this value, and the percent and the bar width are computed against
     * it.
     */
    private final int maxProgress = 100;
    private CharSequence currentText = "";

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 30 pixels until setTextSize changes it.
        textPaint.setTextSize(30);
    }

    public void roundCorner() {
        rounded = true;
        invalidate();
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setmBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setState(int state) {
        // Only STATE_DOWNLOADING changes the drawing; any other value draws as normal.
        this.state = state;
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        currentText = text == null ? "" : text;
        invalidate();
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped: -5 stores 0 and 130 stores 100.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    /**
     * Sets the progress and shows it as the text followed by the percentage, e.g. "25 %".
     */
    public void setProgressText(String text, float progress) {
        setProgress(progress);
        // The clamped value is used and cut to an int, so ("Loading ", 42.7) gives "Loading 42 %".
        // No space is added between the text and the number.
        setCurrentText(text + (int) (this.progress * 100 / maxProgress) + " %");
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = rounded ? roundRadius : 0;
        bounds.set(0, 0, getWidth(), getHeight());
        if (state == STATE_DOWNLOADING) {
            fillPaint.setColor(backgroundColor);
            // setColor also resets the alpha to the colour's own, so the faded alpha is set after
            // it.
            fillPaint.setAlpha(0x66);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            canvas.save();
            // With a width of 400 px and progress 25, the solid part is clipped at 100 px.
            canvas.clipRect(0, 0, getWidth() * progress / maxProgress, getHeight());
            fillPaint.setAlpha(0xFF);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            canvas.restore();
        } else {
            // setColor here restores full colour alpha after an earlier downloading draw.
            fillPaint.setColor(backgroundColor);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically. With height 80, ascent -28 and descent 7, the baseline is
        // 40 + 10.5 = 50.5.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(currentText, 0, currentText.length(), getWidth() / 2f, baseline, textPaint);
    }
}
