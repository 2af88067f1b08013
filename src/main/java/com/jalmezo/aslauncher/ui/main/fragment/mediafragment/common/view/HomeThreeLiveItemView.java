/*
 * Shows one live ContentInfo as a focusable tile with a rounded image, an author avatar, a title
 * and the author's nickname. Every constructor runs initViews, which inflates the layout, finds
 * the children and makes the tile its own focus and click listener. bind stores the item in
 * mediaItem and fills the image, avatar and texts from it and its author. Focus enlarges the
 * image, shifts the texts and restyles the title, then reports the item to the optional
 * StateListener; a click reports the item, then opens it through AppLauncher.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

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

public class HomeThreeLiveItemView extends ZuiRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener  {
    private RelativeLayout contentLayout;
    private ZuiRelativeLayout rootLayout;

    private ZuiImageView imageView;
    private ZuiImageView avatarView;

    private StateListener listener;

    private ZuiTextView titleView;
    private ZuiTextView subtitleView;
    private ZuiTextView timeView;

    /**
     * Item from the last bind, or null before any bind and after bind(null).
     */
    public ContentInfo mediaItem;
    /**
     * Focused image size: 1.107 is 110.7% on each axis, a smaller step than the music tile's
     * 1.1875.
     */
    public static final float focusScale = 1.107f;


    public HomeThreeLiveItemView(Context context) {
        super(context);
        this.initViews();
    }

    public HomeThreeLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public HomeThreeLiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    @Override
    public void onClick(View v) {
        // With no bound item a click neither notifies the listener nor launches anything.
        if (mediaItem == null) {
            return;
        }
        // The listener hears of the click before AppLauncher opens the item.
        if (listener != null) {
            listener.onItemClicked(mediaItem);
        }
        AppLauncher.openItem(mediaItem);

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Start and end swap with hasFocus, so each animation begins where the previous one ended.
        ViewAnimator.scaleBetweenXY(imageView, hasFocus ? 1f : focusScale, hasFocus ? focusScale : 1f);
        if (hasFocus) {
            titleView.setTypeface(FontUtil.getDefaultTypeface());
        } else {
            titleView.setTypeface(FontUtil.getFallbackTypeface());
        }
        ViewAnimator.translateX(contentLayout, hasFocus ? AppConfig.getInstance().scaleWidth(0) : AppConfig.getInstance().scaleWidth(-20), hasFocus ? AppConfig.getInstance().scaleWidth(-20) : AppConfig.getInstance().scaleWidth(0));
        // Vertical moves here use scaled 17, so on focus contentLayout goes from 0 to scaled -20
        // in X and from 0 to scaled 17 in Y, and a blur returns it to 0.
        ViewAnimator.translateY(contentLayout, hasFocus ? AppConfig.getInstance().scaleHeight(0) : AppConfig.getInstance().scaleHeight(17), hasFocus ? AppConfig.getInstance().scaleHeight(17) : AppConfig.getInstance().scaleHeight(0));

        // timeView moves right by scaled 30 while the content block moves left, and both move down
        // by scaled 17.
        ViewAnimator.translateX(timeView, hasFocus ? AppConfig.getInstance().scaleWidth(0) : AppConfig.getInstance().scaleWidth(30), hasFocus ? AppConfig.getInstance().scaleWidth(30) : AppConfig.getInstance().scaleWidth(0));

        ViewAnimator.translateY(timeView, hasFocus ? AppConfig.getInstance().scaleHeight(0) : AppConfig.getInstance().scaleHeight(17), hasFocus ? AppConfig.getInstance().scaleHeight(17) : AppConfig.getInstance().scaleHeight(0));

        // Colors are ARGB white with different alpha: the title goes from 0x98 to opaque 0xFF on
        // focus, the subtitle from 0x65 to 0x99.
        titleView.setTextColor(hasFocus ? 0xFFFFFFFF : 0x98FFFFFF);
        subtitleView.setTextColor(hasFocus ? 0x99FFFFFF : 0x65FFFFFF);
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
        setFocusable(true);
        // Focusability lets onFocusChange run; unclipped children let the enlarged image draw past
        // the tile's bounds.
        setClipChildren(false);

        // Inflating with this tile as the root attaches the children, so the lookups below must
        // follow it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_common_three_live_item, this);
        imageView = findViewById(R.id.view_img_vi);
        imageView.roundCorner();
        titleView = findViewById(R.id.view_img_title_tv);
        timeView = findViewById(R.id.movie_time_tv);
        avatarView = findViewById(R.id.up_name_iv);
        rootLayout = findViewById(R.id.rootView);
        avatarView.roundCorner();
        contentLayout = findViewById(R.id.rl);

        avatarView.setRoundRadius(100);
        subtitleView = findViewById(R.id.view_img_subtitle_tv);

        setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    public void bind(ContentInfo newInfo) {
        // A null item clears the texts and paints both images with the placeholder color;
        // mediaItem is cleared too.
        if (newInfo == null) {
            mediaItem = null;
            titleView.setText("");
            subtitleView.setText("");
            imageView.setBackgroundResource(R.color.translucent_black_5);
            imageView.setImageResource(R.color.translucent_black_5);
            avatarView.setBackgroundResource(R.color.translucent_black_5);
            avatarView.setImageResource(R.color.translucent_black_5);
            timeView.setVisibility(GONE);
            return;
        }
        mediaItem = newInfo;
        titleView.setText(newInfo.getName());
        ImageLoader.loadImage(newInfo.getIcon(), imageView);
        // This path dereferences getAuthor() for the avatar and the nickname, so a bound item must
        // carry an author.
        ImageLoader.loadImage(newInfo.getAuthor().getAvatar(), avatarView);

        newInfo.getAuthor().getAvatar();
        subtitleView.setText(newInfo.getAuthor().getNickname());
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the reports since both
     * callers check for null.
     */
    public void setOnMediaItemViewListener(StateListener listener) {
        this.listener = listener;
    }
}
