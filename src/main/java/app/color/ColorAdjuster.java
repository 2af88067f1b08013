/*
 * Declares three int-to-int color adjustments and two boolean state queries.
 */
package app.color;

public interface ColorAdjuster {
    int intensify(int color);

    boolean isIntensified();

    int soften(int color);

    int dim(int color);

    boolean isDimmed();
}
