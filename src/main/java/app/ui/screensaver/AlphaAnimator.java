/*
 * Runs a 500 ms alpha animation on a view and picks a fade-in or a fade-out from a mode value;
 * animateRandom only forwards MODE_NONE to animateAlpha.
 */
package app.ui.screensaver;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.Random;

/**
 * 透明度动画
 */
public class AlphaAnimator {
    public static final int MODE_NONE = -1;
    public static final int MODE_ZERO = 0;
    public static final int MODE_SIX = 0x6;

    /**
     * Holds the most recently started animator; each call to animateAlpha replaces it.
     */
    private ObjectAnimator animator;
    private Random random = new Random();

    public void animateRandom(View target) {
        animateAlpha(target, MODE_NONE);
    }


    public void animateAlpha(View target, int shuffleMode) {
        // A null view is ignored, and no animator is created.
        if (target == null) {
            return;
        }
        // 小于 0 时随机取值，否则按 0 处理
        int mode = shuffleMode < MODE_ZERO ? random.nextInt(5) % 5 : MODE_ZERO;
        // Only a mode equal to MODE_SIX fades the view from opaque to transparent; any other mode
        // fades it in from 30% to full opacity.
        if (mode != MODE_SIX) {
            animator = ObjectAnimator.ofFloat(target, View.ALPHA, .3f, 1f);
        } else {
            animator = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f);
        }
        animator.setDuration(500);
        animator.start();
    }
}
