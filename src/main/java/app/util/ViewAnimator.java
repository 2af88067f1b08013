package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import app.util.anim.ViewAnimHelper;

import b.r.b.a.a_2;
import b.r.b.a.c_2;

public class ViewAnimator {
    /**
     * The default duration in milliseconds for the helpers that set one. Helpers without .s(...)
     * use the builder's own default.
     */
    private static int DURATION = 200;
    private final static float NORMAL_SCALE = 1.0f;
    private static float SCALE_FACTOR = 1.15f;

    private static ObjectAnimator shakeAnimator;

    public static final Interpolator ACCELERATE_INTERPOLATOR = new c_2();
    public static final Interpolator DECELERATE_INTERPOLATOR = new a_2();
    /**
     * Quintic ease-out: f = input - 1, result f^5 + 1. For example, input 0.5 gives f = -0.5, so
     * -0.03125 + 1 = 0.96875, which means most of the motion happens early.
     */
    public static final Interpolator QUINTIC_OUT_INTERPOLATOR = new Interpolator() {
        @Override public float getInterpolation(float input) {
            float f = input - 1.0f;
            return f * f * f * f * f + 1.0f;
        }
    };


    public static void bounceIn(View v) {
        scaleIn(v, SCALE_FACTOR);
    }

    /**
     * The order of values here is the reverse of scalePulse, running factor to 1.0 with t/u and
     * y/z swapped. Keep the pair consistent when editing either method.
     */
    public static void scaleIn(final View v, float factor) {
        c.b.a.a.a_2.F(v).C(View.SCALE_X).D(View.SCALE_Y)
                .t(NORMAL_SCALE).u(NORMAL_SCALE)
                .y(factor).z(factor)
                .s(DURATION)
                .r()
                .b()
                .start();
    }

    public static void translateXY(final View v, float x, float y) {
        // In this and the other translate helpers, the 1.0 "scale" constant is reused as the
        // translation value, so these moves run between 1 px and the given x and y.
        c.b.a.a.a_2.F(v).C(View.TRANSLATION_X).D(View.TRANSLATION_Y)
                .y(NORMAL_SCALE).z(NORMAL_SCALE)
                .t(x).u(y)
                .s(DURATION)
                .r()
                .b()
                .start();
    }

    public static void translateXYAnimated(final View v, float x, float y, long durationMillis, Interpolator interpolator) {
        new ViewAnimHelper.Builder().G(v).s(durationMillis)
                .C(View.TRANSLATION_X)
                .D(View.TRANSLATION_Y)
                .y(NORMAL_SCALE).z(NORMAL_SCALE)
                .t(x).u(y)
                .x(interpolator)
                .r()
                .b().start();
    }

    public static void translateXYInterpolated(final View v, float x, float y, Interpolator interpolator) {
        c.b.a.a.a_2.F(v).C(View.TRANSLATION_X).D(View.TRANSLATION_Y)
                .y(NORMAL_SCALE).z(NORMAL_SCALE)
                .t(x).u(y)
                .x(interpolator)
                .r()
                .b()
                .start();
    }

    public static void pulse(final View v) {
        ViewAnimator.scalePulse(v, SCALE_FACTOR);
    }

    public static void scalePulse(final View v, float factor) {
        c.b.a.a.a_2.F(v).C(View.SCALE_X).D(View.SCALE_Y)
                .y(NORMAL_SCALE).z(NORMAL_SCALE)
                .t(factor).u(factor)
                .s(DURATION)
                .r()
                .b()
                .start();
    }

    public static void scaleXY(final View v, float x, float y) {
        c.b.a.a.a_2.F(v).C(View.SCALE_X).D(View.SCALE_Y)
                .y(NORMAL_SCALE).z(NORMAL_SCALE)
                .t(x).u(y)
                .s(DURATION)
                .r()
                .b()
                .start();
    }

    public static void scaleAnimated(final View v, float x, float y, long durationMillis, Interpolator interpolator) {
        new ViewAnimHelper.Builder().G(v).s(durationMillis)
                .C(View.SCALE_X)
                .D(View.SCALE_Y)
                .y(NORMAL_SCALE).z(NORMAL_SCALE)
                .t(x).u(y)
                .x(interpolator)
                .r()
                .b().start();
    }

    public static void scaleInterpolated(final View v, float x, float y, Interpolator interpolator) {
        c.b.a.a.a_2.F(v).C(View.SCALE_X).D(View.SCALE_Y)
                .y(NORMAL_SCALE).z(NORMAL_SCALE)
                .t(x).u(y)
                .x(interpolator)
                .r()
                .b()
                .start();
    }

    public static void scaleFromTo(final View v, float from, float to) {
        c.b.a.a.a_2.F(v).C(View.SCALE_X).D(View.SCALE_Y)
                .y(from).z(from)
                .t(to).u(to)
                .s(DURATION)
                .r()
                .b()
                .start();
    }

    /**
     * @param duration milliseconds
     * @param delay    milliseconds
     */
    public static AnimatorSet playTogetherTimed(long duration, long delay, Animator... anim) {
        AnimatorSet set = ViewAnimator.playTogether(anim);
        set.setDuration(duration);
        set.setStartDelay(delay);
        return set;
    }

    public static AnimatorSet playTogetherWithListener(Animator.AnimatorListener listener, Animator... anim) {
        AnimatorSet set = ViewAnimator.playTogether(anim);
        set.addListener(listener);
        return set;
    }

    public static AnimatorSet playTogether(Animator... anim) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim);
        set.setInterpolator(ViewAnimHelper.DEFAULT_INTERPOLATOR);
        // The default is 150 ms. playTogetherTimed overrides it afterwards, so the order of calls
        // matters.
        set.setDuration(150L); // default
        return set;
    }

    public static void scaleUp(final View v, float from) {
        c.b.a.a.a_2.F(v).C(View.SCALE_X).y(from).t(NORMAL_SCALE)
                .D(View.SCALE_Y).z(from).u(NORMAL_SCALE)
                .r()
                .b()
                .start();
    }

    public static void scaleBetweenXY(final View v, float x, float y) {
        c.b.a.a.a_2.F(v).C(View.SCALE_X).y(x).t(y)
                .D(View.SCALE_Y).z(x).u(y)
                .r()
                .b()
                .start();
    }

    public static void scaleX(final View v, float from, float to) {
        c.b.a.a.a_2.F(v).C(View.SCALE_X).y(from).t(to)
                .r()
                .b()
                .start();
    }

    public static void translateX(final View v, float from, float to) {
        c.b.a.a.a_2.F(v).C(View.TRANSLATION_X).y(from).t(to)
                .s(DURATION)
                .r()
                .b()
                .start();
    }

    public static void translateXWithListener(final View v, float from, float to,
                                              int duration,
                                              Interpolator interpolator,
                                              Animator.AnimatorListener listener) {
        c.b.a.a.a_2.F(v).C(View.TRANSLATION_X).y(from).t(to)
                .s(duration)
                .x(interpolator)
                .p(listener)
                .r()
                .b()
                .start();
    }

    public static void translateXInterpolated(final View v, float from, float to, Interpolator interpolator) {
        c.b.a.a.a_2.F(v).C(View.TRANSLATION_X).y(from).t(to)
                .x(interpolator)
                .r()
                .b()
                .start();
    }

    public static void translateY(final View v, float from, float to) {
        c.b.a.a.a_2.F(v).D(View.TRANSLATION_Y).z(from).u(to)
                .s(DURATION)
                .r()
                .b()
                .start();
    }

    public static void translateYAnimated(final View v, float from, float to, int duration, Interpolator interpolator) {
        c.b.a.a.a_2.F(v).D(View.TRANSLATION_Y).z(from).u(to)
                .s(duration)
                .x(interpolator)
                .r()
                .b()
                .start();
    }

    public static void translateYInterpolated(final View v, float from, float to, Interpolator interpolator) {
        c.b.a.a.a_2.F(v).D(View.TRANSLATION_Y).z(from).u(to)
                .x(interpolator)
                .r()
                .b()
                .start();
    }

    /**
     * Only one shake runs at a time across all views: a running shake is cancelled before the new
     * one replaces it in the shared field.
     */
    public static void shakeX(final View v) {
        if (v == null) return;
        // check running
        if (shakeAnimator != null) {
            if (shakeAnimator.isRunning()) {
                shakeAnimator.cancel();
            }
        }
        // start
        shakeAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_X,
                -3f,
                        0f,
                        3f,
                        0f
        );

        // add listener
        shakeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // reset to null
                setShakeAnimator(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // set repeat count
        shakeAnimator.setRepeatCount(1);

        // set duration
        shakeAnimator.setDuration(300);

        shakeAnimator.start();
    }

    public static void shakeY(final View v) {
        if (v == null) return;

        if (shakeAnimator != null) {
            if (shakeAnimator.isRunning()) {
                shakeAnimator.cancel();
            }
        }
        shakeAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y,
                -3f,
                0f,
                3f,
                0f
        );
        shakeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setShakeAnimator(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        shakeAnimator.setRepeatCount(1);

        shakeAnimator.setDuration(300);

        shakeAnimator.start();
    }

    public static ObjectAnimator setShakeAnimator(ObjectAnimator shakeAnimator) {
        return ViewAnimator.shakeAnimator = shakeAnimator;
    }

    public static void fadeOutTo(final View v, float value) {
        c.b.a.a.a_2.F(v).C(View.ALPHA).y(NORMAL_SCALE).t(value)
                .r().b().start();
    }

    public static void fadeBetween(final View v, float from, float to) {
        c.b.a.a.a_2.F(v).C(View.ALPHA).y(from).t(to)
                .r().b().start();
    }

    public static void fadeBetweenDuration(final View v, float from, float to, int duration) {
        c.b.a.a.a_2.F(v).s(duration).C(View.ALPHA).y(from).t(to)
                .r().b().start();
    }

    public static void fadeBetweenAnimated(final View v, float from, float to, long durationMillis, Animator.AnimatorListener listener) {
        new ViewAnimHelper.Builder().G(v).s(durationMillis)
                .C(View.ALPHA)
                .y(from).t(to)
                .p(listener)
                .r()
                .b().start();
    }


    public static void fadeOutToWithListener(final View v, float value, Animator.AnimatorListener listener) {
        c.b.a.a.a_2.F(v).C(View.ALPHA).y(NORMAL_SCALE).t(value)
                .p(listener)
                .r().b().start();
    }

    public static void fadeIn(final View v) {
        c.b.a.a.a_2.F(v).C(View.ALPHA).y(0f).t(NORMAL_SCALE)
                .r().b().start();
    }

    public static void fadeOut(final View v) {
        c.b.a.a.a_2.F(v).C(View.ALPHA).y(NORMAL_SCALE).t(0f)
                .r().b().start();
    }

    public static void fadeOutWithListener(final View v, Animator.AnimatorListener listener) {
        c.b.a.a.a_2.F(v).C(View.ALPHA).y(NORMAL_SCALE).t(0f)
                .p(listener)
                .r().b().start();
    }

    public static void animateProperty(final View v, Property<?, Float> property, float from, float to) {
        new ViewAnimHelper.Builder().G(v).C(property)
                .y(from).t(to)
                .r()
                .b().start();
    }
}
