/*
 * Shows one music ContentInfo as a focusable tile with a rounded image, a title, a subtitle and a
 * track-count label. Every constructor runs initViews, which inflates the layout, finds the
 * children and makes the tile its own focus and click listener. bind fills the children and stores
 * the item in mediaItem, which the click and focus handlers read. Focus enlarges the image, shifts
 * the texts and reports the item to the optional StateListener; a click reports the item, then
 * opens it through AppLauncher.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import app.font.FontUtil;
import app.callback.StateListener;
import app.util.AppLauncher;
import app.util.ImageLoader;
import app.util.ViewAnimator;
import app.ad.data.ContentInfo;
import app.config.AppConfig;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class HomeFiveMusicItemView extends ZuiRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {


    private RelativeLayout contentLayout;
    private ZuiRelativeLayout rootLayout;

    private StateListener listener;

    private ZuiTextView timeView;

    private ZuiImageView imageView;
    private ZuiTextView titleView;
    private ZuiTextView subtitleView;
    /**
     * Item from the last bind, or null before any bind and after bind(null).
     */
    public ContentInfo mediaItem;
    /**
     * Focused image size: 1.1875 is 118.75% on each axis.
     */
    public static final float focusScale = 1.1875f;

    public HomeFiveMusicItemView(Context context) {
        super(context);
        this.initViews();
    }

    public HomeFiveMusicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public HomeFiveMusicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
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
        // Start and end swap with hasFocus, so a blur animates from focusScale back to 1, where
        // the focus animation ended.
        ViewAnimator.scaleBetweenXY(imageView, hasFocus ? 1f : focusScale, hasFocus ? focusScale : 1f);

        // Offsets go through AppConfig scaleWidth and scaleHeight so they follow the screen scale;
        // on focus contentLayout moves from 0 to scaled -20 in X and from 0 to scaled 30 in Y, and
        // a blur returns it to 0.
        ViewAnimator.translateX(contentLayout, hasFocus ? AppConfig.getInstance().scaleWidth(0) : AppConfig.getInstance().scaleWidth(-20), hasFocus ? AppConfig.getInstance().scaleWidth(-20) : AppConfig.getInstance().scaleWidth(0));
        ViewAnimator.translateY(contentLayout, hasFocus ? AppConfig.getInstance().scaleHeight(0) : AppConfig.getInstance().scaleHeight(30), hasFocus ? AppConfig.getInstance().scaleHeight(30) : AppConfig.getInstance().scaleHeight(0));


        // Colors are ARGB white with different alpha: the title goes from 0x98 to opaque 0xFF on
        // focus, the subtitle from 0x65 to 0x99.
        titleView.setTextColor(hasFocus ? 0xFFFFFFFF : 0x98FFFFFF);
        subtitleView.setTextColor(hasFocus ? 0x99FFFFFF : 0x65FFFFFF);
        if (hasFocus) {
            titleView.setTypeface(FontUtil.getDefaultTypeface());
        } else {
            titleView.setTypeface(FontUtil.getFallbackTypeface());
        }
        // The track label moves right by scaled 30 while the content block moves left, and both
        // move down by scaled 30.
        ViewAnimator.translateX(timeView, hasFocus ? AppConfig.getInstance().scaleWidth(0) : AppConfig.getInstance().scaleWidth(30), hasFocus ? AppConfig.getInstance().scaleWidth(30) : AppConfig.getInstance().scaleWidth(0));
        ViewAnimator.translateY(timeView, hasFocus ? AppConfig.getInstance().scaleHeight(0) : AppConfig.getInstance().scaleHeight(30), hasFocus ? AppConfig.getInstance().scaleHeight(30) : AppConfig.getInstance().scaleHeight(0));
        if (hasFocus) {
            titleView.postSelect();
        } else {
            titleView.cancelSelect();
        }
        // Selection is reported only on gaining focus, and mediaItem may be null here if nothing
        // was bound.
        if (hasFocus) {
            if (listener != null) {
                listener.onItemSelected(mediaItem);
            }
        }
    }

    public void initViews() {
        // Focusability lets onFocusChange run; unclipped children let the enlarged image draw past
        // the tile's bounds.
        setFocusable(true);
        setClipChildren(false);

        LayoutInflater.from(getContext()).inflate(R.layout.view_home_common_five_music_item, this);
        imageView = findViewById(R.id.view_img_vi);
        imageView.roundCorner();
        titleView = findViewById(R.id.view_img_title_tv);
        subtitleView = findViewById(R.id.view_img_subtitle_tv);
        rootLayout = findViewById(R.id.rootView);
        contentLayout = findViewById(R.id.rl);
        timeView = findViewById(R.id.movie_time_tv);

        // Another OnFocusChangeListener or OnClickListener set on the tile from outside would
        // replace these handlers.
        setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    public void bind(ContentInfo newInfo) {
        // A null item shows an empty placeholder and clears mediaItem, so a click opens nothing.
        if (newInfo == null) {
            mediaItem = null;
            titleView.setText("");
            subtitleView.setText("");
            imageView.setBackgroundResource(R.color.translucent_black_5);
            imageView.setImageResource(R.color.translucent_black_5);
            // The track count is hidden here and made visible again by a later bind.
            timeView.setVisibility(GONE);
            return;

        }
        mediaItem = newInfo;
        titleView.setText(newInfo.getName());
        subtitleView.setText(newInfo.getSubName());
        ImageLoader.loadImage(newInfo.getIcon(), imageView);
        // A track count of 12 shows "12 Tracks".
        timeView.setText((newInfo.getTracks()) + " Tracks");
        timeView.setVisibility(VISIBLE);
    }

    public void setOnMediaItemViewListener(StateListener listener) {
        this.listener = listener;
    }

}
