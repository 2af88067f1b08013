/*
 * Glide bitmap transformation that shrinks an image by a sampling factor and then blurs it, trying
 * RenderScript first and falling back to a pure-Java blur. Instances with equal radius and
 * sampling are equal and write the same disk cache key, so Glide can reuse cached results across
 * them. Constructors that take no pool get it from the Glide singleton for the context.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private static String charsetName = "UTF-8";
    private static final String ID = "com.sample.glidetest.BlurTransformation";
    private static Charset utf8Charset = Charset.forName(charsetName);
    private static final byte[] idBytes = ID.getBytes(utf8Charset);
    /**
     * Defaults used by the shorter constructors: radius 25, and sampling 1, which keeps the full
     * size.
     */
    private static int defaultRadius = 25;
    private static int defaultSampling = 1;
    private Context context;
    private BitmapPool bitmapPool;
    private int sampling;
    private int radius;

    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), defaultRadius, defaultSampling);
    }

    public BlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, defaultSampling);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation(Context context, BitmapPool pool) {
        this(context, pool, defaultRadius, defaultSampling);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, defaultSampling);
    }

    public BlurTransformation(Context context, BitmapPool bitmapPool, int radius , int sampling) {
        // Only the application context is kept, so holding this transformation does not retain an
        // activity.
        this.context = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampling  = sampling;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Combines a fixed seed with radius and sampling, which matches equals because equals
        // compares only those two fields.
        return 31 * (31 * -1101041951 + radius) + sampling;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,@NonNull  Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division sets the working size: a 200x120 image with sampling 4 gives 50x30.
        // Sampling must be at least 1.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        // Reuses a pooled ARGB_8888 bitmap of the reduced size when one is available, and
        // allocates a new one otherwise.
        Bitmap bitmap1 = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if(bitmap1 == null){
            bitmap1 = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap1);
        // Scaling the canvas by 1/sampling makes the full-size source fit the smaller target when
        // it is drawn at the origin.
        canvas.scale(1 / (float)sampling, 1 / (float)sampling);
        Paint paint = new Paint();
        // 设置位图过滤
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        Bitmap result = null;
        try {
            // 此处为 Android 平台的高斯模糊
            result = RSBlur.blur(context, bitmap1, radius);
        } catch (RSRuntimeException e) {
            // RenderScript 不可用时改用 Java 实现的模糊
            result = FastBlur.blur(bitmap1, radius, true);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The ID is written together with radius and sampling, so the disk cache key changes with
        // them.
        messageDigest.update(idBytes);
        messageDigest.update(("(radius=" + radius + ", sampling=" + sampling + ")").getBytes(utf8Charset));
    }

}
