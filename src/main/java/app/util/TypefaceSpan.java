/*
 * A span that sets the given typeface on the paint both when text is measured and when it is
 * drawn, so layout widths match the rendered glyphs.
 */
package app.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 使用自定义字体
 */

public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface){
        this.typeface = typeface;
    }

    private void applyTypeface(Paint paint, Typeface typeface) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

}
