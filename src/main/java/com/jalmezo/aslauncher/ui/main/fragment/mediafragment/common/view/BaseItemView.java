/*
 * Builds a card in code: an image with a one-line title under it, sized by the subclass's
 * getImageWidth and getImageHeight. The card listens to its own focus and clicks. Focus animates
 * the image scale and the title colour and reports the item as selected. A click reports the item
 * and then opens it through AppLauncher, and bind sets or clears the item those handlers use.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ad.data.ContentInfo;
import app.callback.StateListener;
import app.util.AppLauncher;
import app.util.ImageLoader;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

/**
 * A focusable content card of the media rows: an image with the item's name below it. Focus
 * enlarges the image and brightens the name; a click opens the bound item. Subclasses give the
 * image size, in design units.
 */
public abstract class BaseItemView extends ZuiRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Told when a card of the row is clicked.
     */
    public interface OnMediaItemViewListener {
        void onViewClick(View view);
    }

    /**
     * Focused images grow by this factor, so a 220-unit image becomes about 261.
     */
    public static final float focusScale = 1.1875f;

    protected ZuiImageView imageView;
    protected ZuiTextView titleView;
    public ContentInfo mediaItem;
    /**
     * Receives both clicks and selections; it may stay null.
     */
    private StateListener listener;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        // The enlarged image draws outside the card.
        setClipChildren(false);
        imageView = new ZuiImageView(context);
        // The generated id lets the title be placed BELOW the image.
        imageView.setId(View.generateViewId());
        imageView.setScaleType(ZuiImageView.ScaleType.CENTER_CROP);
        addView(imageView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The size getters run here, inside a subclass's super constructor call, so they must not
        // depend on subclass fields, which are not set yet.
        imageView.setGonSize(getImageWidth(), getImageHeight());
        imageView.roundCorner();
        titleView = new ZuiTextView(context);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, imageView.getId());
        addView(titleView, titleParams);
        // The title is never wider than the image.
        titleView.setGonMaxWidth(getImageWidth());
        titleView.setGonTextSize(26);
        titleView.setGonMarginTop(16);
        // The title is white at partial alpha until the card is focused.
        titleView.setTextColor(0x98FFFFFF);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    protected abstract int getImageWidth();

    protected abstract int getImageHeight();

    @Override
    public void onClick(View v) {
        // An empty card ignores clicks: no listener call and no launch.
        if (mediaItem == null) {
            return;
        }
        if (listener != null) {
            listener.onItemClicked(mediaItem);
        }
        AppLauncher.openItem(mediaItem);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Animates from the resting size to the focused size, or back again.
        ViewAnimator.scaleBetweenXY(imageView, hasFocus ? 1f : focusScale, hasFocus ? focusScale : 1f);
        titleView.setTextColor(hasFocus ? 0xFFFFFFFF : 0x98FFFFFF);
        if (hasFocus && listener != null) {
            // Called only when focus is gained, and with mediaItem even if it is null.
            listener.onItemSelected(mediaItem);
        }
    }

    /**
     * A null item clears the card but keeps the item bound before.
     */
    public void bind(ContentInfo newInfo) {
        if (newInfo == null) {
            // The item is set to null as well, so later clicks do nothing.
            mediaItem = null;
            titleView.setText("");
            imageView.setImageResource(R.color.translucent_black_5);
            return;
        }
        mediaItem = newInfo;
        titleView.setText(newInfo.getName());
        ImageLoader.loadImage(newInfo.getIcon(), imageView);
    }

    public void setOnMediaItemViewListener(StateListener listener) {
        this.listener = listener;
    }
}
