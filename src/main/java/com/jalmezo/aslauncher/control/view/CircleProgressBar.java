/*
 * Draws a round progress dial as two filled discs and a pie wedge. The wedge sweeps clockwise from
 * the top in proportion to progress over totalProgress. The constructor reads the styled
 * attributes before building the paint, because initPaint copies the colour read there.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.base.launcher.R;
import app.config.AppConfig;

public class CircleProgressBar extends ZuiView {

    private Paint paint;

    private int color;
    private float ringWidth;
    private float progressOffset;

    private int totalProgress = 100;
    private int progress = 0;

    private int ringMargin = 25;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);

        // Attributes are looked up by position in the styleable array, and the defaults apply when
        // an attribute is absent.
        ringWidth = attributes.getDimension(0, AppConfig.getInstance().scale(230));
        color = attributes.getColor(1, 0x1ad8d8d8);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#434546"));
        // The centre and radius both come from half the view size, so the outer disc fills the
        // view exactly only when width equals height.
        canvas.drawCircle(getHeight()/2, getWidth()/2, getWidth()/2, paint);

        paint.setColor(Color.parseColor("#4A4C4D"));
        canvas.drawCircle(getHeight()/2, getWidth()/2,  AppConfig.getInstance().scale(75), paint);

        paint.setColor(color);
        RectF RectFangle = new RectF();
        RectFangle.left = getHeight()/2 - getWidth()/2;
        RectFangle.top = getWidth()/2 - getWidth()/2;
        RectFangle.right = getWidth()/2 + getWidth()/2;
        RectFangle.bottom = getWidth()/2 + getWidth()/2;
        // Casting to float avoids integer division, which would give zero for any progress below
        // the total. For example, 25 of 100 sweeps 90 degrees from -90 (twelve o'clock) to three
        // o'clock, and useCenter true fills it as a wedge.
        canvas.drawArc(RectFangle, -90, (float)progress / totalProgress * 360, true, paint);//绘制圆弧
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets the progress be set from a non-UI thread.
        this.postInvalidate();
    }

    public void setTotalProgress(int totalProgress) {
        // Does not redraw, so a new total shows only on the next draw.
        this.totalProgress = totalProgress;
    }
}
