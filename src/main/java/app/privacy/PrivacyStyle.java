/*
 * Source-retained annotation carrying the int constants 12 and 14.
 */
package app.privacy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrivacyStyle {

    int SPAN_SMALL = 12;

    int SPAN_LARGE = 14;

}
