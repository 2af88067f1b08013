/*
 * Fades a dialog's backdrop and content in on show and out on dismiss, and holds back the real
 * dismissal until the backdrop fade-out ends. show and dismiss set the shown flag, then
 * animateVisibility builds an alpha animator for the inherited background view and one for the
 * content, taken from the createContentAnimator hook or a default alpha fade. Both animators
 * report to this class: a start makes the matching view visible, and only the end of the
 * background animator while shown is false calls the parent dismiss. setContentTarget is needed
 * before show, since the default content fade and the skip path both use contentView.
 */
package app.launcher.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import app.player.ui.ViewerDialog;
import app.util.ResourceUtils;

import com.mobox.launcher.R;

public class FadeDialog extends ViewerDialog implements Animator.AnimatorListener {

    /**
     * Length in milliseconds of the background fade and of the default content fade.
     */
    private static final int ANIMATION_DURATION = 200;

    private ObjectAnimator backgroundAnimator;

    private ObjectAnimator contentAnimator;

    private View contentView;

    /**
     * True from show until dismiss; onAnimationEnd reads it so that a finished fade-in does not
     * close the dialog.
     */
    public boolean shown;

    /**
     * Delay in milliseconds applied only to the background fade-out, so on hide the content fades
     * first; with 100, the content runs 0–200 ms, the background 100–300 ms, and the dialog closes
     * at about 300 ms.
     */
    private int startDelay;

    private boolean useBlur;

    /**
     * When true, show sets both layers opaque and visible at once, but dismiss still fades them
     * out.
     */
    private boolean skipAnimation;

    /**
     * When true, setContentTarget leaves the background drawable as the caller set it.
     */
    private boolean customBackground;

    public FadeDialog(Context context) {
        super(context);
    }

    /**
     * Stops running fades before new ones start, so two animators never drive the same alpha at
     * once.
     */
    private void cancelAnimations() {
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        if (contentAnimator != null) {
            contentAnimator.cancel();
        }
    }

    public void animateVisibility(boolean visible) {

        cancelAnimations();

        backgroundAnimator =
                ObjectAnimator.ofPropertyValuesHolder(
                                background,
                                PropertyValuesHolder.ofFloat(
                                        View.ALPHA, visible ? 0f : 1f, visible ? 1f : 0f))
                        .setDuration(ANIMATION_DURATION);
        backgroundAnimator.setStartDelay(visible ? 0 : startDelay);
        backgroundAnimator.addListener(this);
        backgroundAnimator.start();

        // Subclass hook; an animator it returns is started as is, without this class added as
        // listener, so onAnimationStart does not make the content visible for it.
        contentAnimator = createContentAnimator(visible);
        if (contentAnimator != null) {
            contentAnimator.start();
        } else {
            contentAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(
                                    contentView,
                                    PropertyValuesHolder.ofFloat(
                                            View.ALPHA, visible ? 0f : 1f, visible ? 1f : 0f))
                            .setDuration(ANIMATION_DURATION);
            contentAnimator.addListener(this);
            contentAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        shown = false;
        cancelAnimations();
        // With no background there is nothing to fade, so the dialog closes at once.
        if (background == null) {
            super.dismiss();
            return;
        }
        animateVisibility(false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation == contentAnimator) {
            contentView.setVisibility(View.VISIBLE);
        } else if (animation == backgroundAnimator) {
            background.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the background animator decides dismissal; with the default content fade of the
        // same 200 ms, the background ends no earlier than the content.
        if (animation == backgroundAnimator && !shown) {
            super.dismiss();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void show() {
        shown = true;
        // Any exception thrown while showing is swallowed, and shown stays true.
        try {
            super.show();
            if (background == null) {
                return;
            }
            if (skipAnimation) {
                // Skipping the animation shows both layers at full opacity at once.
                cancelAnimations();
                background.setAlpha(1f);
                background.setVisibility(View.VISIBLE);
                contentView.setAlpha(1f);
                contentView.setVisibility(View.VISIBLE);
            } else {
                animateVisibility(true);
            }
        } catch (Exception ignore) {
        }
    }

    public ObjectAnimator createContentAnimator(boolean visible) {
        return null;
    }

    /**
     * Stores the content view and, unless customBackground is set, gives the background a blur
     * drawable or a half-transparent black colour; useBlur and customBackground are read only
     * here, so set them first.
     */
    public void setContentTarget(View contentTarget) {
        contentView = contentTarget;
        if (!customBackground) {
            if (useBlur) {
                background.setBackgroundResource(R.drawable.bg_blur_image);
            } else {
                background.setBackgroundColor(ResourceUtils.getColor(R.color.alpha_fifty_percent_black_bg));
            }
        }
    }

    public void setUseBlur(boolean useBlur) {
        this.useBlur = useBlur;
    }

    public void setStartDelay(int startDelay) {
        this.startDelay = startDelay;
    }

    public void setSkipAnimation(boolean skipAnimation) {
        this.skipAnimation = skipAnimation;
    }

    public void setCustomBackground(boolean customBackground) {
        this.customBackground = customBackground;
    }
}
