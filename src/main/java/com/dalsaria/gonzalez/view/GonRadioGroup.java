/*
 * A RadioGroup whose GonView size, margin and padding members all forward to a GonViewHelper
 * created for this view. It has only the (Context) and (Context, AttributeSet) constructors,
 * matching what the platform RadioGroup offers. The one-argument form passes null attrs to the
 * other. The helper is created after super and then loads the attributes, and it holds the state
 * every getter and setter shares.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import c.e.a.GonView;
import c.e.a.f.GonViewHelper;

public class GonRadioGroup extends RadioGroup implements GonView {

    /**
     * Created once in initHelper during construction and not reassigned; it is null until the
     * super constructor returns.
     */
    private GonViewHelper helper;

    public GonRadioGroup(Context context) {
        this(context, null);
    }

    /**
     * There is no defStyleAttr here; super gets only context and attrs, and the helper setup then
     * follows in the same order as the other wrappers.
     */
    public GonRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new GonViewHelper(this);
    }

    /**
     * Each getter returns the helper's value rather than reading the group's layout params.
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
     * Unlike GonProgressBar and GonRadioButton, the single value goes to the helper's one-argument
     * overload instead of being spread over four sides here.
     */
    @Override
    public void setGonPadding(int gonPaddingAll) {
        helper.setGonPadding(gonPaddingAll);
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
     * applyLayoutParams runs before super.setLayoutParams, so the helper handles the params before
     * the group stores them.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
