/*
 * Two constants whose values equal AspectRatio's FIT_WIDTH and FIT_HEIGHT, so they select the same
 * layout rules.
 */
package player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AspectRatioFit {
    int FIT_WIDTH = 2;
    int FIT_HEIGHT = 3;
}
