/*
 * Shows one news ContentInfo as a focusable tile with a rounded image, an author avatar, a title
 * and the author's nickname. Every constructor runs initViews, which inflates the layout, finds
 * the children and makes the tile its own focus and click listener. bind stores the item in
 * mediaItem and fills the image, avatar and texts from it and its author, and a click opens that
 * item through AppLauncher. Focus changes only animate and restyle: the image scales, the texts
 * shift, and the title's typeface, color and selection switch.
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

public class HomeThreeNewsItemView extends ZuiRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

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
     * Focused image size: 1.107 is 110.7% on each axis.
     */
    public static final float focusScale = 1.107f;

    public HomeThreeNewsItemView(Context context) {
        super(context);
        this.initViews();
    }

    public HomeThreeNewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public HomeThreeNewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    @Override
    public void onClick(View v) {
        // With no bound item a click does nothing.
        if (mediaItem == null) {
            return;
        }
        AppLauncher.openItem(mediaItem);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Start and end swap with hasFocus, so a blur animates from focusScale back to 1, where
        // the focus animation ended.
        ViewAnimator.scaleBetweenXY(imageView, hasFocus ? 1f : focusScale, hasFocus ? focusScale : 1f);

        if (hasFocus) {
            titleView.setTypeface(FontUtil.getDefaultTypeface());
        } else {
            titleView.setTypeface(FontUtil.getFallbackTypeface());
        }
        ViewAnimator.translateX(contentLayout, hasFocus ? AppConfig.getInstance().scaleWidth(0) : AppConfig.getInstance().scaleWidth(-20), hasFocus ? AppConfig.getInstance().scaleWidth(-20) : AppConfig.getInstance().scaleWidth(0));
        // On focus contentLayout moves from 0 to scaled -20 in X and from 0 to scaled 17 in Y,
        // using AppConfig so the offsets follow the screen scale; a blur returns it to 0.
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
    }

    public void initViews() {
        setFocusable(true);
        // Unclipped children let the enlarged image draw past the tile's bounds.
        setClipChildren(false);

        // Inflating with this tile as the root attaches the children, so the lookups below must
        // follow it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_common_three_news_item, this);
        imageView = findViewById(R.id.view_img_vi);
        imageView.roundCorner();
        titleView = findViewById(R.id.view_img_title_tv);
        timeView = findViewById(R.id.movie_time_tv);
        avatarView = findViewById(R.id.up_name_iv);
        contentLayout = findViewById(R.id.rl);
        rootLayout = findViewById(R.id.rootView);
        // 头像默认设为圆角
        avatarView.roundCorner();
        avatarView.setRoundRadius(100);
        subtitleView = findViewById(R.id.view_img_subtitle_tv);

        setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    public void bind(ContentInfo newInfo) {
        // A null item shows placeholders, hides the time view and clears mediaItem.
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
        newInfo.getIcon();
        newInfo.getAuthor().getAvatar();
        ImageLoader.loadImage(newInfo.getIcon(), imageView);
        // The avatar and the nickname both come through getAuthor(), so a bound item must carry an
        // author.
        ImageLoader.loadImage(newInfo.getAuthor().getAvatar(), avatarView);
        subtitleView.setText(newInfo.getAuthor().getNickname());
    }

    public void setOnMediaItemViewListener(StateListener listener) {
        this.listener = listener;
    }

}
