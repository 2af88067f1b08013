/*
 * Static helpers that put drawables on views, either from a resource id or tinted with a color.
 * Resource ids and colors are resolved through ResourceUtils. The tinted setters reuse the view's
 * current drawable when there is one and tint only vector drawables, leaving other kinds as they
 * are.
 */
package app.ui.drawable;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import app.util.ResourceUtils;

public class ImageUtils {

    /**
     * mutate() gives the drawable its own state before wrapping, so the tint does not spread to
     * other drawables loaded from the same resource. A null drawable leaves the view unchanged.
     */
    public static void tintImage(ImageView imageView, Drawable drawable, int tintColor) {
        if (drawable == null) {
            return;
        } else {
            Drawable tintedDrawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(tintedDrawable, tintColor);
            imageView.setImageDrawable(tintedDrawable);
        }
    }

    /**
     * Only ImageView targets with a positive id change. Any exception while loading is swallowed,
     * and the view keeps its old image.
     */
    public static void setImageRes(View view, int drawableResId) {
        try {
            if (view != null) {
                if (drawableResId > 0) {
                    if (view instanceof ImageView) {
                        Drawable drawable =ResourceUtils.getDrawable(drawableResId);
                        ((ImageView) view).setImageDrawable(drawable);
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    public static void resetView(View view, int i) {
    }

    /**
     * The resource is loaded only when the view has no background. After a vector is tinted, the
     * foreground image is cleared so only the background shows; a non-vector drawable is set as it
     * is.
     */
    public static void setBackgroundTinted(ImageView imageView, @ColorRes int colorResId, @DrawableRes int drawableResId) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getBackground();
        if (drawable == null) {
            drawable = ResourceUtils.getDrawable(drawableResId);
        }
        if ((drawable instanceof VectorDrawable) || (drawable instanceof AnimatedVectorDrawable)) {
            drawable = tintDrawable(drawable, colorResId);
            imageView.setImageDrawable(null);
        }
        imageView.setBackground(drawable);
    }

    /**
     * Makes the same choice as setBackgroundTinted but for the image drawable; the background is
     * left alone.
     */
    public static void setImageTinted(ImageView imageView, @ColorRes int colorResId, @DrawableRes int drawableResId) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            drawable = ResourceUtils.getDrawable(drawableResId);
        }
        if ((drawable instanceof VectorDrawable) || (drawable instanceof AnimatedVectorDrawable)) {
            drawable = tintDrawable(drawable, colorResId);
        }
        imageView.setImageDrawable(drawable);
    }

    /**
     * Ignores a null view or a non-positive id; a failed load leaves the old background in place.
     */
    public static void setBackgroundRes(View view, int drawableResId) {
        try {
            if (view != null) {
                if (drawableResId > 0) {
                    Drawable drawable = ResourceUtils.getDrawable(drawableResId);
                    view.setBackground(drawable);
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * According to the given drawable and color resource,
     * return a tinted drawable.
     *
     * @param drawable Drawable
     * @param colorResId color resource id
     * @return tinted drawable
     */
    public static Drawable tintDrawable(@NonNull Drawable drawable, int colorResId) {
        // Wraps the drawable as given and applies the color resolved from colorResId.
        Drawable newDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(newDrawable, ResourceUtils.getColor(colorResId));
        return newDrawable;
    }
}
