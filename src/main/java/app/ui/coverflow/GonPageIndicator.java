/*
 * Adds the Gon sizing interface to a circle page indicator by handing every size, margin and
 * padding call to one GonViewHelper built with this view. Each constructor lets the superclass
 * finish first, then creates the helper and has it read the layout attributes. Gon values are
 * therefore held only in the helper. The indicator stores no copy, and setLayoutParams tells the
 * helper when new params are set.
 */
package app.ui.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

public class GonPageIndicator extends CirclePageIndicator implements GonComponent {

    /**
     * Set once in each constructor and never replaced afterwards; every Gon method reads or writes
     * through it.
     */
    private GonViewHelper gonHelper;

    public GonPageIndicator(Context context) {
        super(context);
        initGonHelper();
        // Indicators created in code have no XML attributes, so null is passed in their place.
        gonHelper.initAttributes(context, null);
    }

    public GonPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    /**
     * defStyle goes only to the superclass; the helper sees the same attrs as with the
     * two-argument constructor.
     */
    public GonPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    private void initGonHelper() {
        gonHelper = new GonViewHelper(this);
    }

    @Override
    public int getGonHeight() {
        // The getters from here to getGonWidth return the helper's values unchanged; the indicator
        // adds no conversion of its own.
        return gonHelper.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public void setGonHeight(int height) {
        // The setters from here to setGonWidth only forward their arguments, so any range checks
        // or unit handling happen in the helper, if anywhere.
        gonHelper.setGonHeight(height);
    }

    @Override
    public void setGonMargin(int allMargins) {
        gonHelper.setGonMargin(allMargins);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        gonHelper.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        gonHelper.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        gonHelper.setGonMarginRight(gonMarginRight);
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        gonHelper.setGonMarginTop(gonMarginTop);
    }

    @Override
    public void setGonPadding(int allPaddings) {
        gonHelper.setGonPadding(allPaddings);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        gonHelper.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        gonHelper.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        gonHelper.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        gonHelper.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public void setGonSize(int width, int height) {
        gonHelper.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The superclass stores the new params before the helper is told, so the notification
        // always comes after the change, never before it.
        super.setLayoutParams(layoutParams);
        gonHelper.onLayoutParamsChanged();
    }

}
