/*
 * Build.MODEL values that TvApp.createDevice switches on. A model must match one exactly,
 * including case and spaces, or DefaultDevice is used.
 */
package app.device.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModelIds {
    String MODEL_H1 = "H1";
    String MODEL_M1 = "M1";
    String MODEL_DBZ1_PRO = "DBZ1 Pro";
    String MODEL_DBX3 = "DBX3";
    String MODEL_DBC2 = "DBC2";
}
