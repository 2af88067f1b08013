/*
 * Common contract of the Gon views, which implement it by delegating to GonViewHelper. Getters
 * return what was stored, or GonViewHelper.UNSET if nothing was. Padding setters apply at once,
 * while size and margin setters take effect through the view's layout params.
 */
package core.shared.support.gon.api;

/**
 * A view sized in Gon design units (1920x1080): width, height, margins and paddings, scaled to the
 * screen when applied. Getters return the design values.
 */
public interface GonComponent {
    int getGonWidth();

    int getGonHeight();

    int getGonMarginLeft();

    int getGonMarginTop();

    int getGonMarginRight();

    int getGonMarginBottom();

    int getGonPaddingLeft();

    int getGonPaddingTop();

    int getGonPaddingRight();

    int getGonPaddingBottom();

    /**
     * Negative sizes such as MATCH_PARENT pass through GonViewHelper unscaled.
     */
    void setGonSize(int width, int height);

    void setGonWidth(int width);

    void setGonHeight(int height);

    void setGonMargin(int margin);

    void setGonMargin(int left, int top, int right, int bottom);

    void setGonMarginLeft(int left);

    void setGonMarginTop(int top);

    void setGonMarginRight(int right);

    void setGonMarginBottom(int bottom);

    void setGonPadding(int padding);

    void setGonPadding(int left, int top, int right, int bottom);

    void setGonPaddingLeft(int left);

    void setGonPaddingTop(int top);

    void setGonPaddingRight(int right);

    void setGonPaddingBottom(int bottom);
}
