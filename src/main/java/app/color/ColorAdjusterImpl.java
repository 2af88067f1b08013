/*
 * Adjusts Android colors in HSV space: intensify raises saturation and lowers value by 0.3, soften
 * does the reverse, and dim lowers value by 0.1. The intensified and dimmed flags are kept apart,
 * set through chainable setters, and none of the adjust methods reads or changes them.
 */
package app.color;

import android.graphics.Color;

public class ColorAdjusterImpl implements ColorAdjuster {
    private boolean intensified;
    private boolean dimmed;

    @Override
    public int intensify(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // index 1 is saturation, index 2 is value
        hsv[1] = hsv[1] + 0.3f;
        hsv[2] = hsv[2] - 0.3f;
        // HSVToColor sets alpha to 0xFF, so any translucency in the input color is lost here and
        // in the other adjust methods.
        return Color.HSVToColor(hsv);
    }


    @Override
    public boolean isIntensified() {
        return intensified;
    }

    @Override
    public int soften(int color) {
        float[] hsvc = new float[3];
        Color.colorToHSV(color, hsvc);
        hsvc[1] = hsvc[1] - 0.3f;
        hsvc[2] = hsvc[2] + 0.3f;
        return Color.HSVToColor(hsvc);
    }

    @Override
    public int dim(int color) {
        float[] hsvc = new float[3];
        Color.colorToHSV(color, hsvc);

        // Only value changes; hue and saturation pass through as converted.
        hsvc[2] = hsvc[2] - 0.1f;
        return Color.HSVToColor(hsvc);
    }

    @Override
    public boolean isDimmed() {
        return dimmed;
    }


    /**
     * Returns this so setDimmed and setIntensified can be chained.
     */
    public ColorAdjusterImpl setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
        return this;
    }

    public ColorAdjusterImpl setIntensified(boolean intensified) {
        this.intensified = intensified;
        return this;
    }
}
