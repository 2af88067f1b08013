/*
 * Bitmap helpers: decodes a resource into a bitmap, and renders a view's current drawing into a
 * fresh ARGB_8888 bitmap wrapped as a drawable.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Bitmaps from resources, and snapshots of views as drawables.
 */
public class DrawableUtils {

    public static Bitmap getBitmap(Context context, int drawableResId) {
        // decodeResource returns null for a resource that is not a bitmap, such as a vector
        // drawable.
        return BitmapFactory.decodeResource(context.getResources(), drawableResId);
    }

    /** What the view shows now, at its laid-out size; null before it has been laid out. */
    public static Drawable fromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the view into the bitmap rather than onto the screen; the result is a
        // snapshot that later changes to the view do not reach.
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }
}
