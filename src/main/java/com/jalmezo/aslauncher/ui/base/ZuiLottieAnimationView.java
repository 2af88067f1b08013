/*
 * A Lottie animation view that also acts as a GonComponent by forwarding every Gon size, margin
 * and padding getter and setter to a GonViewHelper wrapped around this view. Every constructor
 * ends up calling the LottieAnimationView three-argument constructor. It then creates the helper
 * and lets the helper read the inflation attributes, in that order. When layout params are set,
 * the superclass stores them first and the helper is told afterwards. Playback itself is left
 * entirely to the Lottie superclass.
 */
package com.jalmezo.aslauncher.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

import com.airbnb.lottie.LottieAnimationView;

public class ZuiLottieAnimationView extends LottieAnimationView implements GonComponent {
    /**
     * Created once per instance in the constructor, after the superclass constructor returns;
     * every Gon method reads it.
     */
    private GonViewHelper gonDelegate;

    /**
     * Constructor for building from code: a null attribute set and a zero default style attribute
     * flow through to the superclass and the helper.
     */
    public ZuiLottieAnimationView(Context context) {
        this(context, null);
    }

    public ZuiLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper must be built before initAttributes runs on it; attrs may be null here.
     */
    public ZuiLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonDelegate();
        gonDelegate.initAttributes(context, attrs);
    }

    @TargetApi(21)
    public ZuiLottieAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initGonDelegate();
        gonDelegate.initAttributes(context, attrs);
    }

    /**
     * Wraps this view in a new helper; only the constructors call it.
     */
    private void initGonDelegate() {
        gonDelegate = new GonViewHelper(this);
    }

    /**
     * From here down, each Gon getter and setter is a one-line pass-through, and the helper owns
     * the values.
     */
    @Override
    public int getGonHeight() {
        return gonDelegate.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return gonDelegate.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return gonDelegate.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return gonDelegate.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return gonDelegate.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonDelegate.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonDelegate.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return gonDelegate.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return gonDelegate.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return gonDelegate.getGonWidth();
    }

    @Override
    public void setGonHeight(int height) {
        gonDelegate.setGonHeight(height);
    }

    @Override
    public void setGonMargin(int margin) {
        gonDelegate.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonDelegate.setGonMargin(left, top, right, bottom);
    }

    @Override
    public void setGonMarginBottom(int marginBottom) {
        gonDelegate.setGonMarginBottom(marginBottom);
    }

    @Override
    public void setGonMarginLeft(int marginLeft) {
        gonDelegate.setGonMarginLeft(marginLeft);
    }

    @Override
    public void setGonMarginRight(int marginRight) {
        gonDelegate.setGonMarginRight(marginRight);
    }

    @Override
    public void setGonMarginTop(int marginTop) {
        gonDelegate.setGonMarginTop(marginTop);
    }

    @Override
    public void setGonPadding(int padding) {
        gonDelegate.setGonPadding(padding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonDelegate.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        gonDelegate.setGonPaddingBottom(paddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        gonDelegate.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        gonDelegate.setGonPaddingRight(paddingRight);
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        gonDelegate.setGonPaddingTop(paddingTop);
    }

    @Override
    public void setGonSize(int width, int height) {
        gonDelegate.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
        gonDelegate.setGonWidth(width);
    }

    /**
     * Calling super first means the helper's onLayoutParamsChanged sees the params that were just
     * applied.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        gonDelegate.onLayoutParamsChanged();
    }
}
