/*
 * Stand-in for NewbieGuide's GuidePage (not served here): one page of the guide, with its
 * highlights, background colour and whether a click anywhere closes it.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xb2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape, int round, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(rectF, shape, round, relativeGuide));
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }
}
