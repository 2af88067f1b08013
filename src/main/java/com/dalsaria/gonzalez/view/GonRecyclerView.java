/*
 * A RecyclerView that exposes GonView size, margin and padding members by forwarding each one to a
 * GonViewHelper bound to this view. The one- and two-argument constructors chain down, with null
 * attrs and then a defStyle of 0, to a three-argument form. That form runs the RecyclerView
 * constructor, creates the helper and has it load the XML attributes. Layout params pass through
 * the helper before the platform stores them.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.e.a.GonView;
import c.e.a.f.GonViewHelper;

public class GonRecyclerView extends RecyclerView implements GonView {

    /**
     * Set only by initHelper during construction; it stays null while the RecyclerView super
     * constructor runs.
     */
    private GonViewHelper helper;

    public GonRecyclerView(Context context) {
        this(context, null);
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle is passed to RecyclerView as given, and it is 0 when reached from the two-argument
     * form. The helper must exist before loadAttributes is called on it.
     */
    public GonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new GonViewHelper(this);
    }

    /**
     * Values come from the helper, which owns the GonView state for this list.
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

    /**
     * Setters only forward, and any relayout after a change is left to the helper.
     */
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
     * The single value goes to the helper's one-argument overload, as in GonRadioGroup.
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
     * The helper is handed params before super.setLayoutParams stores them on the view.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
