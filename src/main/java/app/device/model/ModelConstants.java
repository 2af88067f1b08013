/*
 * A constant holder declared as a source-retained annotation type, so its fields are implicitly
 * public static final. TvApp does not match these model strings against Build.MODEL.
 */
package app.device.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModelConstants {

    String MODEL_EMOTN_H1 = "EMOTN_H1";

    String MODEL_EMOTN_M1 = "EMOTN_M1";

    String MODEL_DBZ1_PRO = "DBZ1 Pro";

    String MODEL_DBX3 = "DBX3";

    String MODEL_DBC2 = "DBC2";

    String SOURCE_GOOGLE_PLAY = "google_play";

    String TAG_TEST = "test";

    String TAG_ANDROID = "android";

    String TAG_GOOGLE = "google";

    String TAG_TOPTECH = "toptech";
}
