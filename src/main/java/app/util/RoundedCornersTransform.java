/*
 * A Glide transformation that center-crops a bitmap to the requested size and then draws it as a
 * rounded rectangle onto an ARGB_8888 bitmap of the same size, taken from Glide's bitmap pool or
 * created when the pool returns null. The radius is scaled once in the constructor and used for
 * all four corners.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class RoundedCornersTransform extends CenterCrop {

    private float radius;

    public RoundedCornersTransform(int radius) {
        // Stored already scaled by ResourceUtils.scaleRadius, so getRadius returns the scaled
        // value, not the argument.
        this.radius = ResourceUtils.scaleRadius(radius);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        Bitmap bitmap1 = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (null == bitmap1) {
            bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap1); // canvas 绘制修建后的图形
        Paint paint = new Paint(); // 存放绘制图形的画笔

        // Paint 设置修建图片
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle equals the source size and the shader is untransformed, so the image maps
        // pixel for pixel; CLAMP only matters at the edges.
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, this.radius, this.radius, paint);
        return bitmap1;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // Center-crop runs first, so the corners are cut from the already cropped output size.
        return roundBitmap(pool, super.transform(pool, bitmap, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
