/*
 * Defines the ordered memory-pressure levels from none (-1) through low (1) to critical (4), kept
 * only in source.
 */
package process.clean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CleanState {
    int STATE_NONE = -1;
    int STATE_LOW = 1;
    int STATE_MEDIUM = 2;
    int STATE_HIGH = 3;
    int STATE_CRITICAL = 4;
}
