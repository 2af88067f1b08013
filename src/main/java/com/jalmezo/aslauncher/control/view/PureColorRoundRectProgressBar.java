/*
 * Draws a horizontal rounded bar with a back track, a front fill clipped to the progress fraction,
 * and optional centred text. While progress is below the maximum, the track uses backColor, or
 * initColor with optional alpha when an init colour is set and progress is not positive. Once
 * progress reaches the maximum, the whole bar is filled with initColor if set, else frontColor.
 * The corner radius is half the height unless setCornerR supplies one. The track scales that
 * radius through AppConfig, while the front fill and full bar use it as given.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;

import androidx.annotation.Nullable;

import app.config.AppConfig;

/**
 * 绘制2个圆角的的progressBar，一个front，一个带进度的相对来说前面的back
 */

public class PureColorRoundRectProgressBar extends ZuiView {
    /**
     * With these starting values no front is drawn, because the maximum is 0, and the track is
     * drawn, because -1 < 0.
     */
    private float progress = -1;
    private float maxProgress = 0;
    private int backColor;
    private int frontColor;
    private Paint paint;
    private RectF bounds;
    private int textColor = 0;

    private int cornerR = -1;//默认是自适应高度的半径


    private int textSize = 17;
    private String text = "";

    /**
     * -1 means no init colour; as an int it equals opaque white 0xFFFFFFFF, so that colour reads
     * as unset.
     */
    private int initColor = -1;

    /**
     * -1 leaves the paint alpha alone; any other value is a 0 to 1 fraction scaled to 0 to 255.
     */
    private float colorAlpha = -1f;


    public PureColorRoundRectProgressBar(Context context) {
        super(context);
        initView();
        initPaint();
    }

    public PureColorRoundRectProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initPaint();
    }


    private int measureTextWidth(String text) {
        return (int) paint.measureText(text);
    }

    private void initView() {
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        bounds = new RectF();
    }


    public void setProgressAndMax(float progress, float maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.invalidate();
    }

    public int getCornerR() {
        return cornerR;
    }

    public int getInitColor() {
        return initColor;
    }


    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < maxProgress) {
            // A positive progress always switches back to backColor, even when an init colour is
            // set.
            if (initColor == -1 || progress > 0) {
                bounds.left = 1;
                bounds.top = 1;
                bounds.right = getWidth() - 1;
                bounds.bottom = getHeight() - 1;
                paint.setColor(backColor);
                if (cornerR == -1) {
                    canvas.drawRoundRect(bounds, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(bounds, AppConfig.getInstance().scale(cornerR), AppConfig.getInstance().scale(cornerR), paint);
                }
            } else {
                bounds.left = 1;
                bounds.top = 1;
                bounds.right = getWidth() - 1;
                bounds.bottom = getHeight() - 1;
                paint.setColor(initColor);
                if (colorAlpha != -1) {
                    // For example, 0.5 gives an alpha of 127. Full opacity is restored right after
                    // this draw.
                    paint.setAlpha((int) (255*colorAlpha));
                }
                if (cornerR == -1) {
                    canvas.drawRoundRect(bounds, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(bounds, AppConfig.getInstance().scale(cornerR), AppConfig.getInstance().scale(cornerR), paint);
                }
                if (colorAlpha != -1) {
                    paint.setAlpha(255);
                }
            }

        }
        // A zero maximum skips the front entirely, which also avoids dividing by zero in the clip
        // width.
        if (maxProgress != 0) {
            if (progress < maxProgress) {
                //截相对于圆角只画一段front
                canvas.save();
                paint.setColor(frontColor);
                bounds.left = 1;
                bounds.top = 1;
                bounds.right = getWidth() - 1;
                bounds.bottom = getHeight() - 1;
                // The full rounded rect is drawn but only the clipped part shows, so the left end
                // stays round and the right edge is cut straight. Width 200 at 30 of 120 shows 50
                // pixels. Save and restore drop the clip before the text is drawn.
                canvas.clipRect(0, 0, getWidth() * progress / maxProgress, getHeight(), Region.Op.INTERSECT);
                if (cornerR == -1) {
                    canvas.drawRoundRect(bounds, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(bounds, cornerR, cornerR, paint);
                }
                canvas.restore();
            } else {
                if (initColor != -1) {
                    paint.setColor(initColor);
                    bounds.left = 1;
                    bounds.top = 1;
                    bounds.right = getWidth() - 1;
                    bounds.bottom = getHeight() - 1;
                    if (cornerR == -1) {
                        canvas.drawRoundRect(bounds, getHeight() / 2, getHeight() / 2, paint);
                    } else {
                        canvas.drawRoundRect(bounds, cornerR, cornerR, paint);
                    }
                } else {
                    paint.setColor(frontColor);
                    bounds.left = 1;
                    bounds.top = 1;
                    bounds.right = getWidth() - 1;
                    bounds.bottom = getHeight() - 1;
                    if (cornerR == -1) {
                        canvas.drawRoundRect(bounds, getHeight() / 2, getHeight() / 2, paint);
                    } else {
                        canvas.drawRoundRect(bounds, cornerR, cornerR, paint);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(AppConfig.getInstance().scale(textSize));
            paint.setColor(textColor);
            // Centres the text horizontally: width 200 with text 60 wide starts at 70.
            int xPos = (getWidth() - measureTextWidth(text)) / 2;
            Paint.FontMetricsInt measureInt = paint.getFontMetricsInt();
            // The font top is negative and the bottom positive relative to the baseline, so this
            // centres the glyph box. Height 40 with top -16 and bottom 4 gives baseline (40 − 4 +
            // 16) / 2 = 26.
            int yPos = (int) ((getHeight() - measureInt.bottom - measureInt.top) / 2);
            canvas.drawText(text, xPos, yPos, paint);
        }
    }

    public void setBackColor(int color) {
        this.backColor = color;
        invalidate();
    }

    /**
     * Neither this setter nor the corner, init colour, text colour or size setters invalidate, so
     * changes appear on the next redraw.
     */
    public void setColorAlph(@FloatRange(from = 0.0,to = 1.0) float colorAlph) {
        this.colorAlpha = colorAlph;
    }

    public void setCornerR(int cornerR) {
        this.cornerR = cornerR;
    }

    public void setFrontColor(int color) {
        this.frontColor = color;
        invalidate();
    }

    public void setInitColor(int initColor) {
        this.initColor = initColor;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
