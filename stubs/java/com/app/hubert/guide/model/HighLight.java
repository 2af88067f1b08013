/*
 * Stand-in for NewbieGuide's HighLight (not served here): an area of the screen left undimmed,
 * with its shape, corner radius and the guide layout placed next to it.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private final RelativeGuide relativeGuide;

    HighLight(RectF rectF, Shape shape, int round, RelativeGuide relativeGuide) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    public RectF getRectF() {
        return rectF;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
