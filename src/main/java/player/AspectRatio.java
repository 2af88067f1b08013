/*
 * Integer constants that select the layout rule in AbstractPlayer; SOURCE retention keeps the
 * annotation out of class files.
 */
package player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AspectRatio {
    int ORIGINAL = 1;
    int FIT_WIDTH = 2;
    int FIT_HEIGHT = 3;
    int RATIO_16_9 = 4;
    int RATIO_4_3 = 5;
    int FILL = 6;
}
