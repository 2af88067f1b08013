/*
 * An image view that, after the normal image is drawn, draws an extra bitmap into an offscreen
 * layer and keeps only the part inside a rectangle the size of the view. onSizeChanged keeps that
 * rectangle matched to the latest positive size, and setBitmap supplies the bitmap.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZuiRoundImageView extends ZuiImageView {
    private Paint paint;
    private RectF bounds;
    private Bitmap bitmap;
    private PorterDuffXfermode xfermode;

    public ZuiRoundImageView(Context context) {
        super(context);
        initPaint();
    }

    public ZuiRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ZuiRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        // DST_IN keeps the layer's existing pixels only where the later rectangle is drawn.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        bounds = new RectF();
        bounds.left = 0;
        bounds.top = 0;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The new layer holds only the bitmap, apart from what super drew, so DST_IN touches just
        // the bitmap.
        canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0xFF, Canvas.ALL_SAVE_FLAG);
        paint.setXfermode(null);
        if (bitmap != null) {
            // The bitmap's top-left corner sits at the view's centre by integer division: a 200 by
            // 101 view places it at (100, 50).
            canvas.drawBitmap(bitmap, getWidth() / 2, getHeight() / 2, paint);
        }

        paint.setXfermode(xfermode);
        canvas.drawRect(bounds, paint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes leave the previous bounds in place.
        if (w > 0 && h > 0) {
            bounds.right = w;
            bounds.bottom = h;
            invalidate();
        }
    }

    /**
     * Only stores the bitmap; it appears on the next onDraw.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
