/*
 * Produces and transforms bitmaps: blur downsamples a source onto a screen-sized canvas and then
 * blurs it, and createBlurredDrawable scales and blurs a bitmap into a drawable. captureScreen
 * stores the decor view's drawing cache in a static field, which getScreenshot reads and
 * recycleScreenshot releases. A capture must therefore come before a read, and after recycling
 * every read returns null until the next capture.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import jp.wasabeef.glide.transformations.internal.FastBlur;

import androidx.annotation.Nullable;

import com.jalmezo.aslauncher.application.ASApplication;

/**
 * Description:获取Bitmap和Bitmap变形的工具类
 */
public class BitmapUtil {

    // 最近一次截取的屏幕内容
    private static Bitmap screenshot;

    /**
     * 高斯模糊图片
     * @param originReader 原图
     * @param radius       虚化半径
     * @param configs      缩放比例
     */
    public static Bitmap blur(@Nullable Bitmap originReader, float radius, float configs) {
        if (originReader == null) {
            return null;
        }
        int width = ResourceUtils.getScreenWidth();
        int height = ResourceUtils.getScreenHeight();
        // The output size comes from the screen, not from the source. With configs 4 on a
        // 1080x1920 screen it is 270x480, and the canvas scale below shrinks the drawn source by
        // the same factor.
        Bitmap outBitmap = Bitmap.createBitmap((int) (width / configs), (int) (height / configs),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outBitmap);

        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.scale(1 / configs, 1 / configs);
        canvas.drawBitmap(originReader, 0, 0, paint);
        Bitmap result = null;
        try {
            result = FastBlur.blur(outBitmap, (int) radius, true);
        } catch (Throwable e) {
            e.printStackTrace();
            // If blurring throws, the caller gets the original full-size bitmap instead of the
            // downsampled copy.
            result = originReader;
        }
        return result;
    }

    /**
     * 截取当前屏幕内容
     */
    public static Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Destroying the cache first makes buildDrawingCache render the view's current state
        // instead of keeping an earlier cache.
        view.destroyDrawingCache();
        view.buildDrawingCache();
        screenshot = view.getDrawingCache();
        return screenshot;
    }

    /**
     * 将位图按比例缩小并模糊，转换为 BitmapDrawable
     */
    public static BitmapDrawable createBlurredDrawable(Bitmap bitmap, int factor, int blurRadius) {
        if (bitmap == null) {
            return null;
        }
        try {
            // This uses integer division, so a 1080-wide bitmap with factor 4 becomes 270 wide. A
            // factor of 0 throws, which ends in the catch and returns null.
            final Bitmap buffer = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / factor,
                    bitmap.getHeight() / factor, true);
            final Bitmap blurredBitmap = FastBlur.blur(buffer, blurRadius, true);
            return new BitmapDrawable(ASApplication.instance.getResources(), blurredBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取屏幕截屏
     */
    public static Bitmap getScreenshot() {
        return screenshot;
    }

    public static void recycleScreenshot() {
        if (screenshot != null) {
            screenshot.recycle();
            screenshot = null;
        }
    }
}
