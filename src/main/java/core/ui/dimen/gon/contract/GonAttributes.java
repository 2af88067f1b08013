/*
 * A design-unit text contract whose methods match GonListHelper's public setters; there, each
 * drawable call replaces one side and a null drawable clears it.
 */
package core.ui.dimen.gon.contract;

import android.graphics.drawable.Drawable;

/**
 * The text side of a Gon view: text size, maximum size and a drawable on each side, all in design
 * units. Each drawable is drawn at the given width and height, the last value being its padding
 * to the text.
 */
public interface GonAttributes {
    void drawGonLeft(Drawable drawable, int width, int height, int padding);

    void drawGonTop(Drawable drawable, int width, int height, int padding);

    void drawGonRight(Drawable drawable, int width, int height, int padding);

    void drawGonBottom(Drawable drawable, int width, int height, int padding);

    void setGonTextSize(int textSize);

    void setGonMaxWidth(int maxWidth);

    void setGonMaxHeight(int maxHeight);
}
