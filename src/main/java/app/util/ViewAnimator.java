/*
 * Starts property animations on a single View through the animation Builder, which takes a first
 * and a second property with start and end values, plus optional duration, interpolator and
 * listener. Scale helpers drive SCALE_X and SCALE_Y as the pair, translate helpers use
 * TRANSLATION_X and TRANSLATION_Y, and fade helpers put ALPHA in the first slot only. The
 * playTogether helpers return an unstarted AnimatorSet for the caller to start. shakeX and shakeY
 * share one static ObjectAnimator, so starting either cancels a shake still running on any view.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import c.n.a.l.animation.ViewAnimator.Builder;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class ViewAnimator {
    /**
     * The default duration in milliseconds for the helpers that set one. Helpers without setDuration
     * use the builder's own default.
     */
    private static int DURATION = 200;
    private final static float NORMAL_SCALE = 1.0f;
    /**
     * Target scale for bounceIn and pulse: pulse grows a view from 1.0 to 1.15 times its size, and
     * bounceIn shrinks it back from 1.15 to 1.0.
     */
    private static float SCALE_FACTOR = 1.15f;

    /**
     * Shared by shakeX and shakeY; it is non-null only while a shake is in progress and is cleared
     * by that shake's end listener.
     */
    private static ObjectAnimator shakeAnimator;

    public static final Interpolator ACCELERATE_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final Interpolator DECELERATE_INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Quintic ease-out, (input - 1)^5 + 1. Input 0 gives 0, 0.5 gives 0.96875 and 1 gives 1, so
     * nearly all the movement happens early.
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
     * The order of values here is the reverse of scalePulse, running factor to 1.0 with the end and
     * start values swapped. Keep the pair consistent when editing either method.
     */
    public static void scaleIn(final View v, float factor) {
        // With the default factor, both axes run from 1.15 to 1.0 over DURATION, 200 ms.
        Builder.of(v).setFirstProperty(View.SCALE_X).setSecondProperty(View.SCALE_Y)
                .setFirstEnd(NORMAL_SCALE).setSecondEnd(NORMAL_SCALE)
                .setFirstStart(factor).setSecondStart(factor)
                .setDuration(DURATION)
                .build()
                .buildAnimator()
                .start();
    }

    public static void translateXY(final View v, float x, float y) {
        // Both translations start at NORMAL_SCALE, so the view first jumps to 1 px on each axis
        // and then moves to x, y; its current translation is not used as the start.
        Builder.of(v).setFirstProperty(View.TRANSLATION_X).setSecondProperty(View.TRANSLATION_Y)
                .setFirstStart(NORMAL_SCALE).setSecondStart(NORMAL_SCALE)
                .setFirstEnd(x).setSecondEnd(y)
                .setDuration(DURATION)
                .build()
                .buildAnimator()
                .start();
    }

    public static void translateXYAnimated(final View v, float x, float y, long durationMillis, Interpolator interpolator) {
        // Same movement as translateXY, but with a caller-supplied duration and interpolator, and
        // the view is set through setView on a new Builder.
        new Builder().setView(v).setDuration(durationMillis)
                .setFirstProperty(View.TRANSLATION_X)
                .setSecondProperty(View.TRANSLATION_Y)
                .setFirstStart(NORMAL_SCALE).setSecondStart(NORMAL_SCALE)
                .setFirstEnd(x).setSecondEnd(y)
                .setInterpolator(interpolator)
                .build()
                .buildAnimator().start();
    }

    public static void translateXYInterpolated(final View v, float x, float y, Interpolator interpolator) {
        // No setDuration is called, so the builder's own default duration applies.
        Builder.of(v).setFirstProperty(View.TRANSLATION_X).setSecondProperty(View.TRANSLATION_Y)
                .setFirstStart(NORMAL_SCALE).setSecondStart(NORMAL_SCALE)
                .setFirstEnd(x).setSecondEnd(y)
                .setInterpolator(interpolator)
                .build()
                .buildAnimator()
                .start();
    }

    public static void pulse(final View v) {
        ViewAnimator.scalePulse(v, SCALE_FACTOR);
    }

    public static void scalePulse(final View v, float factor) {
        Builder.of(v).setFirstProperty(View.SCALE_X).setSecondProperty(View.SCALE_Y)
                .setFirstStart(NORMAL_SCALE).setSecondStart(NORMAL_SCALE)
                .setFirstEnd(factor).setSecondEnd(factor)
                .setDuration(DURATION)
                .build()
                .buildAnimator()
                .start();
    }

    public static void scaleXY(final View v, float x, float y) {
        // Each axis goes from 1.0 to its own end value; for example, x 1.2 with y 0.8 widens the
        // view and flattens it.
        Builder.of(v).setFirstProperty(View.SCALE_X).setSecondProperty(View.SCALE_Y)
                .setFirstStart(NORMAL_SCALE).setSecondStart(NORMAL_SCALE)
                .setFirstEnd(x).setSecondEnd(y)
                .setDuration(DURATION)
                .build()
                .buildAnimator()
                .start();
    }

    public static void scaleAnimated(final View v, float x, float y, long durationMillis, Interpolator interpolator) {
        new Builder().setView(v).setDuration(durationMillis)
                .setFirstProperty(View.SCALE_X)
                .setSecondProperty(View.SCALE_Y)
                .setFirstStart(NORMAL_SCALE).setSecondStart(NORMAL_SCALE)
                .setFirstEnd(x).setSecondEnd(y)
                .setInterpolator(interpolator)
                .build()
                .buildAnimator().start();
    }

    public static void scaleInterpolated(final View v, float x, float y, Interpolator interpolator) {
        Builder.of(v).setFirstProperty(View.SCALE_X).setSecondProperty(View.SCALE_Y)
                .setFirstStart(NORMAL_SCALE).setSecondStart(NORMAL_SCALE)
                .setFirstEnd(x).setSecondEnd(y)
                .setInterpolator(interpolator)
                .build()
                .buildAnimator()
                .start();
    }

    public static void scaleFromTo(final View v, float from, float to) {
        // Unlike scaleXY, both axes share one start value and one end value.
        Builder.of(v).setFirstProperty(View.SCALE_X).setSecondProperty(View.SCALE_Y)
                .setFirstStart(from).setSecondStart(from)
                .setFirstEnd(to).setSecondEnd(to)
                .setDuration(DURATION)
                .build()
                .buildAnimator()
                .start();
    }

    /**
     * @param duration milliseconds
     * @param delay    milliseconds
     */
    public static AnimatorSet playTogetherTimed(long duration, long delay, Animator... anim) {
        // playTogether's 150 ms default is overwritten here, and AnimatorSet.setDuration applies
        // to every child animator; the set is returned unstarted.
        AnimatorSet set = ViewAnimator.playTogether(anim);
        set.setDuration(duration);
        set.setStartDelay(delay);
        return set;
    }

    public static AnimatorSet playTogetherWithListener(Animator.AnimatorListener listener, Animator... anim) {
        // Keeps the 150 ms default; the listener observes the set as a whole rather than each
        // child.
        AnimatorSet set = ViewAnimator.playTogether(anim);
        set.addListener(listener);
        return set;
    }

    public static AnimatorSet playTogether(Animator... anim) {
        AnimatorSet set = new AnimatorSet();
        // Children run in parallel, and the set-wide interpolator and 150 ms override whatever
        // each animator had.
        set.playTogether(anim);
        set.setInterpolator(c.n.a.l.animation.ViewAnimator.DEFAULT_INTERPOLATOR);
        set.setDuration(150L); // default
        return set;
    }

    public static void scaleUp(final View v, float from) {
        // Scales both axes from the given value to 1.0 with the builder's default duration,
        // growing when from is below 1 and shrinking when it is above.
        Builder.of(v).setFirstProperty(View.SCALE_X).setFirstStart(from).setFirstEnd(NORMAL_SCALE)
                .setSecondProperty(View.SCALE_Y).setSecondStart(from).setSecondEnd(NORMAL_SCALE)
                .build()
                .buildAnimator()
                .start();
    }

    public static void scaleBetweenXY(final View v, float x, float y) {
        // Both axes run from x to y: here x and y are the start and end scales, not the two axes.
        Builder.of(v).setFirstProperty(View.SCALE_X).setFirstStart(x).setFirstEnd(y)
                .setSecondProperty(View.SCALE_Y).setSecondStart(x).setSecondEnd(y)
                .build()
                .buildAnimator()
                .start();
    }

    public static void scaleX(final View v, float from, float to) {
        // Only the first property is set, so SCALE_Y keeps its current value.
        Builder.of(v).setFirstProperty(View.SCALE_X).setFirstStart(from).setFirstEnd(to)
                .build()
                .buildAnimator()
                .start();
    }

    public static void translateX(final View v, float from, float to) {
        Builder.of(v).setFirstProperty(View.TRANSLATION_X).setFirstStart(from).setFirstEnd(to)
                .setDuration(DURATION)
                .build()
                .buildAnimator()
                .start();
    }

    public static void translateXWithListener(final View v, float from, float to,
                                              int duration,
                                              Interpolator interpolator,
                                              Animator.AnimatorListener listener) {
        Builder.of(v).setFirstProperty(View.TRANSLATION_X).setFirstStart(from).setFirstEnd(to)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .setListener(listener)
                .build()
                .buildAnimator()
                .start();
    }

    public static void translateXInterpolated(final View v, float from, float to, Interpolator interpolator) {
        Builder.of(v).setFirstProperty(View.TRANSLATION_X).setFirstStart(from).setFirstEnd(to)
                .setInterpolator(interpolator)
                .build()
                .buildAnimator()
                .start();
    }

    public static void translateY(final View v, float from, float to) {
        // Y translations use the second property slot and leave the first slot unset.
        Builder.of(v).setSecondProperty(View.TRANSLATION_Y).setSecondStart(from).setSecondEnd(to)
                .setDuration(DURATION)
                .build()
                .buildAnimator()
                .start();
    }

    public static void translateYAnimated(final View v, float from, float to, int duration, Interpolator interpolator) {
        Builder.of(v).setSecondProperty(View.TRANSLATION_Y).setSecondStart(from).setSecondEnd(to)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .build()
                .buildAnimator()
                .start();
    }

    public static void translateYInterpolated(final View v, float from, float to, Interpolator interpolator) {
        Builder.of(v).setSecondProperty(View.TRANSLATION_Y).setSecondStart(from).setSecondEnd(to)
                .setInterpolator(interpolator)
                .build()
                .buildAnimator()
                .start();
    }

    public static void shakeX(final View v) {
        if (v == null) return;
        // check running
        if (shakeAnimator != null) {
            // The cancel must come before the field is replaced. cancel fires the old listener's
            // onAnimationEnd, which nulls the field, so the opposite order would null the new
            // animator.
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

            // Runs both on natural end and after cancel, so the field is cleared each time a shake
            // finishes.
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

        // Keyframes -3, 0, 3, 0 px start by setting the translation to -3 regardless of its
        // current value. Repeat count 1 plays them twice, so a shake lasts 2 × 300 = 600 ms and
        // ends at 0.
        shakeAnimator.start();
    }

    public static void shakeY(final View v) {
        if (v == null) return;

        if (shakeAnimator != null) {
            if (shakeAnimator.isRunning()) {
                shakeAnimator.cancel();
            }
        }
        // Same shake on the Y axis; because the field is shared, a running X shake on any view was
        // cancelled just above.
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
        // Assigns the shared field and returns the same value; the end listeners pass null to
        // clear it.
        return ViewAnimator.shakeAnimator = shakeAnimator;
    }

    public static void fadeOutTo(final View v, float value) {
        // Alpha always starts at fully opaque 1.0 here, whatever the view's current alpha, and
        // then moves to value.
        Builder.of(v).setFirstProperty(View.ALPHA).setFirstStart(NORMAL_SCALE).setFirstEnd(value)
                .build().buildAnimator().start();
    }

    public static void fadeBetween(final View v, float from, float to) {
        Builder.of(v).setFirstProperty(View.ALPHA).setFirstStart(from).setFirstEnd(to)
                .build().buildAnimator().start();
    }

    public static void fadeBetweenDuration(final View v, float from, float to, int duration) {
        // Of the fade helpers, only this one and fadeBetweenAnimated set a duration; the others
        // use the builder's default.
        Builder.of(v).setDuration(duration).setFirstProperty(View.ALPHA).setFirstStart(from).setFirstEnd(to)
                .build().buildAnimator().start();
    }

    public static void fadeBetweenAnimated(final View v, float from, float to, long durationMillis, Animator.AnimatorListener listener) {
        new Builder().setView(v).setDuration(durationMillis)
                .setFirstProperty(View.ALPHA)
                .setFirstStart(from).setFirstEnd(to)
                .setListener(listener)
                .build()
                .buildAnimator().start();
    }


    public static void fadeOutToWithListener(final View v, float value, Animator.AnimatorListener listener) {
        Builder.of(v).setFirstProperty(View.ALPHA).setFirstStart(NORMAL_SCALE).setFirstEnd(value)
                .setListener(listener)
                .build().buildAnimator().start();
    }

    public static void fadeIn(final View v) {
        Builder.of(v).setFirstProperty(View.ALPHA).setFirstStart(0f).setFirstEnd(NORMAL_SCALE)
                .build().buildAnimator().start();
    }

    public static void fadeOut(final View v) {
        Builder.of(v).setFirstProperty(View.ALPHA).setFirstStart(NORMAL_SCALE).setFirstEnd(0f)
                .build().buildAnimator().start();
    }

    public static void fadeOutWithListener(final View v, Animator.AnimatorListener listener) {
        Builder.of(v).setFirstProperty(View.ALPHA).setFirstStart(NORMAL_SCALE).setFirstEnd(0f)
                .setListener(listener)
                .build().buildAnimator().start();
    }

    public static void animateProperty(final View v, Property<?, Float> property, float from, float to) {
        // Animates any float property, such as View.ROTATION, in the first slot from the given
        // start to the given end, using the builder's default duration.
        new Builder().setView(v).setFirstProperty(property)
                .setFirstStart(from).setFirstEnd(to)
                .build()
                .buildAnimator().start();
    }
}
