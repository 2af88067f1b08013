/*
 * Scales a view between two factors and plays a short slide-and-return nudge along one axis,
 * taking the scaling timing and curve from FocusConfig, with ease-out cubic and ease-in quintic
 * curves alongside.
 */
package bribevo.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import app.screen.ScreenHelper;

public class ScaleAnimator {
    public static void animateScale(View view, float from, float to) {
        // Property animation changes scaleX and scaleY themselves; the else branch only transforms
        // drawing, so setFillAfter keeps the end scale on screen after it finishes.
        if(FocusConfig.getInstance().isFocusable()) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", from, to),
                    PropertyValuesHolder.ofFloat("scaleY", from, to));
            animator.setInterpolator(FocusConfig.getInstance().getInterpolator());
            animator.setDuration(FocusConfig.getInstance().getDuration()).start();
        } else {
            // The pivot is the view's centre in pixels, halved with integer division, so a width
            // of 101 gives a pivot of 50.
            ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to, view.getWidth() / 2, view.getHeight() / 2);
            scaleAnimation.setDuration(FocusConfig.getInstance().getDuration());
            scaleAnimation.setFillAfter(true);
            view.startAnimation(scaleAnimation);
        }
    }

    public static void animateSlide(View view, boolean horizontal, boolean forward) {
        // Moves from 0 to 100 scaled by ScreenHelper and back to 0; forward goes negative, which
        // is left or up.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(horizontal ? "translationX" : "translationY",
                        0, ScreenHelper.scaleSize(forward ? -100 : 100), 0));
        animator.setDuration(300);
        animator.setInterpolator(new EaseOutCubicInterpolator());
        animator.start();
    }

    public static class EaseOutCubicInterpolator implements Interpolator {
        private EaseOutCubicInterpolator() {}

        @Override
        public float getInterpolation(float v) {
            // --v sets v to v - 1 before multiplying, giving (v - 1)^3 + 1, so 0.5 maps to 0.875.
            return (--v) * v * v + 1;
        }
    }

    public static class EaseInQuintInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float v) {
            return v * v * v * v * v;
        }
    }


}
