/*
 * Turns each page's scroll position into a horizontal translation, a scale and a Y rotation; a
 * setting of 0 skips its effect and leaves that view property as it was.
 */
package app.ui.coverflow;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverFlowPageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.30f;
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SHIFT = 0.0f;
    public static final float MAX_SHIFT = 50.0f;

    public float scale;
    private float rotation;
    private float shift;
    private float translation;

    public CoverFlowPageTransformer(float scale, float rotation, float shift, float translation) {
        this.scale = scale;
        this.rotation = rotation;
        this.shift = shift;
        this.translation = translation;
    }

    private float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    @Override
    public void transformPage(View page, float position) {
        if (translation != 0) {
            // The offset grows with distance but stops at translation. With translation 100,
            // position -0.5 moves the page +50 and position 2 moves it -100.
            float offset = Math.min(translation, Math.abs(position * translation));
            page.setTranslationX(position < 0 ? offset : -offset);
        }

        if (scale != 0) {
            // With scale 0.5, position 1 gives 0.5, and position 2 gives 0, which is clamped up to
            // 0.3.
            float scaleFactor = clamp(1 - Math.abs(scale * position), MIN_SCALE, MAX_SCALE);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }

        if (rotation != 0) {
            float rotate = rotation * position;
            if (shift != 0) {
                float absShift = clamp(Math.abs(shift * position), MIN_SHIFT, MAX_SHIFT);
                // Rotation -30 with shift 20 at position 1 gives -30 + 20 = -10; negative
                // positions subtract the shift instead.
                rotate += position > 0 ? absShift : -absShift;
            }
            page.setRotationY(rotate);
        }
    }

}
