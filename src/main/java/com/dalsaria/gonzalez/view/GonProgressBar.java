/*
 * A ProgressBar whose size, margins and padding are read and written through a GonViewHelper bound
 * to this view. Each constructor path ends the same way: the platform constructor runs, the helper
 * is created, and the helper loads values from the XML attribute set. The GonView getters and
 * setters forward straight to that helper, so the helper holds the state they share.
 * setLayoutParams shows each new params object to the helper before the platform stores it.
 */
package com.dalsaria.gonzalez.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import c.e.a.GonView;
import c.e.a.f.GonViewHelper;

public class GonProgressBar extends ProgressBar implements GonView {

    /**
     * Assigned only in initHelper, which only the constructors call, so it is set once per
     * instance and is still null while the super constructor runs.
     */
    private GonViewHelper helper;

    /**
     * Chains with null attrs, which still reaches initHelper and loadAttributes, so a bar built in
     * code also gets a working helper.
     */
    public GonProgressBar(Context context) {
        this(context, null);
    }

    public GonProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper is built after super returns because it is given this. loadAttributes must come
     * after initHelper because it is called on the helper field, which is null until then.
     */
    public GonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    /**
     * The platform ProgressBar constructor that takes defStyleRes exists only from API 21, hence
     * the TargetApi mark. The body keeps the same init order as the three-argument form.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GonProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new GonViewHelper(this);
    }

    /**
     * Size, margin and padding values come from the helper rather than being read from the view's
     * current layout params.
     */
    @Override
    public int getGonHeight() {
        return helper.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return helper.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return helper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return helper.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return helper.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return helper.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return helper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return helper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return helper.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return helper.getGonWidth();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        helper.setGonHeight(gonHeight);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        helper.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        helper.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        helper.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        helper.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        helper.setGonMarginRight(gonMarginRight);
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        helper.setGonMarginTop(gonMarginTop);
    }

    /**
     * Spreads one value over four sides here, so setGonPadding(8) becomes helper.setGonPadding(8,
     * 8, 8, 8) instead of using a one-argument helper overload.
     */
    @Override
    public void setGonPadding(int gonPaddingAll) {
        helper.setGonPadding(gonPaddingAll, gonPaddingAll, gonPaddingAll, gonPaddingAll);
    }

    @Override
    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        helper.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        helper.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        helper.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        helper.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        helper.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        helper.setGonSize(gonWidth, gonHeight);
    }

    @Override
    public void setGonWidth(int gonWidth) {
        helper.setGonWidth(gonWidth);
    }

    /**
     * The helper is given params before super.setLayoutParams stores them, so whatever it does
     * with them is done before the view adopts them.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
