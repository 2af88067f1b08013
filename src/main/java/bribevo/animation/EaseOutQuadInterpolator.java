/*
 * Ease-out quadratic curve (2 - t) * t: 0 maps to 0, 0.5 to 0.75 and 1 to 1.
 */
package bribevo.animation;

import android.animation.TimeInterpolator;

public class EaseOutQuadInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (2 - input) * input;
    }
}
