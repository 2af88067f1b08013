/*
 * Blurs bitmaps with RenderScript and falls back to a pure-Java blur when the RenderScript runtime
 * fails.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

/**
 * Blur of bitmaps through glide-transformations: RenderScript when it is available, else the
 * Java stack blur.
 */
public class BlurUtils {

    /** Blurs a copy of bitmap; radius 1..25 (RenderScript's range). */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        // The work is done on a mutable ARGB_8888 copy, so the input bitmap stays unchanged; the
        // radius is truncated, so 12.9 becomes 12.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        try {
            return RSBlur.blur(context, copy, (int) radius);
        } catch (RSRuntimeException e) {
            return FastBlur.blur(copy, (int) radius, true);
        }
    }
}
