/*
 * Turns an enter-key or touch press on a view into a shrink to 95% of its current scale, a restore
 * on release and then a click. A down event sets isPressed and starts the shrink; the matching up
 * starts the restore, calls the press listener, and then runs the click listener at once when
 * animation is disabled, or 80 ms later so that it lands after the restore. The key and touch
 * paths share isPressed, the saved scale and both animators, and each ignores a down while either
 * animator runs. Both handlers always return false, so the events still reach the view.
 */
package ui.touch;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmezo.aslauncher.util.KeyCodeUtil;

public class PressScaleHelper implements PressableView, Animator.AnimatorListener {

    /**
     * Pressed scale as a factor of the saved scale: a view at 1.1 shrinks to 1.045.
     */
    public static final float SCALE_PRESSED = .95f;
    private final View targetView;
    /**
     * Read at press time, so the restore returns to it even when the view was already zoomed
     * before the press.
     */
    private float originalScale;

    /**
     * Defaults to targetView; setAnimatedView lets another view do the scaling while clicks still
     * report targetView.
     */
    private View animatedView;

    private View.OnClickListener clickListener;
    private PressListener pressListener;
    /**
     * Set on a down and cleared on the matching up, so a second down cannot start another shrink.
     */
    private boolean isPressed;
    private boolean animationDisabled;
    private ObjectAnimator scaleDownAnimator;
    private ObjectAnimator scaleUpAnimator;
    private View.OnLongClickListener longClickListener;

    public PressScaleHelper(@NonNull View targetView) {
        this.targetView = targetView;
        this.animatedView = targetView;
    }

    /**
     * Keeps the animator in a field so the press handlers can check isRunning.
     */
    private void animateScaleDown(View target, float from, float to, int duration) {
        scaleDownAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                                target,
                                PropertyValuesHolder.ofFloat("scaleX", from, to),
                                PropertyValuesHolder.ofFloat("scaleY", from, to))
                        .setDuration(duration);
        scaleDownAnimator.start();
    }

    private void animateScaleUp(View target, float from, float to, int duration) {
        scaleUpAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                                target,
                                PropertyValuesHolder.ofFloat("scaleX", from, to),
                                PropertyValuesHolder.ofFloat("scaleY", from, to))
                        .setDuration(duration);
        scaleUpAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    /**
     * Posted by the key path once the restore has been started.
     */
    private void dispatchClick() {
        if (clickListener != null) {
            clickListener.onClick(targetView);
        }
    }

    /**
     * Posted by the touch path once the restore has been started.
     */
    private void dispatchClickDelayed() {
        if (clickListener != null) {
            clickListener.onClick(targetView);
        }
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void setPressListener(PressListener pressListener) {
        this.pressListener = pressListener;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // With neither listener set, key events are left alone entirely.
        if (longClickListener == null && clickListener == null) {
            return false;
        }
        if (!KeyCodeUtil.isEnterKey(keyCode)) {
            return false;
        }
        // Repeat events from a held key are dropped, so holding enter shrinks the view only once.
        if (event.getRepeatCount() != 0) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && !isPressed) {
            // A down during either animation is ignored and leaves isPressed false, so its up is
            // ignored as well.
            if (scaleUpAnimator != null && scaleUpAnimator.isRunning()) {
                return false;
            }
            if (scaleDownAnimator != null && scaleDownAnimator.isRunning()) {
                return false;
            }
            isPressed = true;
            if (!animationDisabled) {
                // Skipped when animation is disabled, so originalScale keeps its last value.
                originalScale = animatedView.getScaleX();
                animateScaleDown(
                        animatedView, originalScale, SCALE_PRESSED * originalScale, AppConstants.DURATION_SHORT_MS);
            }
            return false;
        }
        if (!isPressed) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (scaleUpAnimator != null && scaleUpAnimator.isRunning()) {
            return false;
        }
        if (!animationDisabled) {
            animateScaleUp(
                    animatedView,
                    SCALE_PRESSED * originalScale,
                    originalScale,
                    AppConstants.DURATION_SHORT_MS);
        }
        isPressed = false;
        // With a long-click listener set, the key path still animates but dispatches no click.
        if (longClickListener != null) {
            return false;
        }
        if (clickListener == null) {
            return false;
        }
        if (pressListener != null) {
            pressListener.onPress(targetView);
        }
        if (animationDisabled) {
            clickListener.onClick(targetView);
        } else {
            // Example: the shrink runs 0–80 ms after the down, the restore starts on the up, and
            // the click runs 80 ms after the up, as the restore ends.
            targetView.postDelayed(this::dispatchClick, AppConstants.DURATION_SHORT_MS);
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Unlike the key path, a long-click listener stops touch handling before any animation
        // starts.
        if (longClickListener != null) {
            return false;
        }
        if (clickListener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isPressed) {
            if (scaleUpAnimator != null && scaleUpAnimator.isRunning()) {
                return false;
            }
            if (scaleDownAnimator != null && scaleDownAnimator.isRunning()) {
                return false;
            }
            isPressed = true;
            if (!animationDisabled) {
                originalScale = animatedView.getScaleX();
                animateScaleDown(
                        animatedView, originalScale, SCALE_PRESSED * originalScale, AppConstants.DURATION_SHORT_MS);
            }
            return false;
        } else if (isPressed && event.getAction() == MotionEvent.ACTION_UP) {
            if (scaleUpAnimator != null && scaleUpAnimator.isRunning()) {
                return false;
            }
            if (!animationDisabled) {
                animateScaleUp(
                        animatedView,
                        SCALE_PRESSED * originalScale,
                        originalScale,
                        AppConstants.DURATION_SHORT_MS);
            }
            isPressed = false;
            if (longClickListener != null) {
                return false;
            }
            if (clickListener == null) {
                return false;
            }
            if (pressListener != null) {
                pressListener.onPress(targetView);
            }
            if (animationDisabled) {
                clickListener.onClick(targetView);
            } else {
                targetView.postDelayed(this::dispatchClickDelayed, AppConstants.DURATION_SHORT_MS);
            }
        }
        // Touch actions other than a down and the matching up, such as moves, change nothing.
        return false;
    }

    public void reset() {}

    public void setAnimationDisabled(boolean animationDisabled) {
        this.animationDisabled = animationDisabled;
    }

    public void setAnimatedView(View animatedView) {
        this.animatedView = animatedView;
    }
}
