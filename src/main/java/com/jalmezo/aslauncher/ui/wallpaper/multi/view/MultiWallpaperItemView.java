/*
 * A focusable wallpaper tile that inflates view_item_wallpaper_multi, shows a thumbnail and a
 * count, and scales itself when focus changes. initView looks up the child views once. setImageUrl
 * and setCount do nothing when the child view is missing, and setImageUrl also does nothing for an
 * empty URL.
 */
package com.jalmezo.aslauncher.ui.wallpaper.multi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sysinfo.StringUtils;
import app.util.ImageLoader;
import app.util.ViewAnimations;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

/**
 * 壁纸图片封装
 */
public class MultiWallpaperItemView extends ZuiRelativeLayout implements View.OnFocusChangeListener {
    public ZuiImageView commentImage;
    public ZuiTextView countText;

    public MultiWallpaperItemView(Context context) {
        super(context);
        initView();
    }

    public MultiWallpaperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiWallpaperItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_wallpaper_multi, this);
        setFocusable(true);
        // The tile itself is offered focus before any of its children.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setOnFocusChangeListener(this);
        // With clipping off, children are not cut at this layout's padding or bounds.
        setClipToPadding( false);
        setClipChildren(false);
        commentImage=findViewById(R.id.view_item_comment_img);
        countText=findViewById(R.id.view_item_count_tv);
        roundCorner();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus scales from 1 to 19/16 = 1.1875; losing focus scales back from 1.1875 to
        // 1.
        float startScale = hasFocus ? 1f : 19.0f / 16.0f;
        float endScale = hasFocus ? 19.0f/ 16.0f : 1f;
        ViewAnimator.scaleBetweenXY(v, startScale, endScale);
        ViewAnimations.animateFocusScale(v, hasFocus);
    }

    public void setCount(long count) {
        try {
            if(countText!=null){
                // The long is turned into its decimal text, so 12 becomes "12".
                countText.setText(count+"");
            }
        }catch (Exception ignored){
        }
    }

    public void setImageUrl(String url) {
        // An empty URL loads nothing, so the image view keeps whatever it showed before.
        if(!StringUtils.isEmpty(url)) {
            if (commentImage != null) {
                ImageLoader.loadImage(url, commentImage);
            }
        }
    }
}
