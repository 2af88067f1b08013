/*
 * Shows one wallpaper grid cell. On bind it loads the download URL of the WallpaperItem's model at
 * that position into the image, and on focus it scales the rounded container up or down. Items are
 * read from the WallpaperGridAdapter passed in, so the adapter must hold the item for each
 * position it binds.
 */
package app.wallpaper.list;

import android.view.View;
import android.view.ViewGroup;

import launcher.support.common.helper.Logger;

import app.config.AppConfig;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.util.ImageLoader;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

@SuppressWarnings("unchecked")
public class WallpaperItemViewHolder extends BaseViewHolder implements
        View.OnFocusChangeListener, View.OnClickListener {
    public WallpaperGridAdapter adapter;

    public ZuiRelativeLayout container;
    public ZuiImageView image;
    public int position;

    public WallpaperItemViewHolder(ViewGroup parent, WallpaperGridAdapter adapter) {
        super(Logger.inflate(parent, R.layout.view_wallpaper_item, parent, false));
        this.adapter = adapter;
        // The layout's root view must be a ZuiRelativeLayout, or this cast throws
        // ClassCastException.
        this.container = (ZuiRelativeLayout) itemView;
        this.image = container.findViewById(R.id.iv);
        this.container.roundCorner();

        container.setOnFocusChangeListener(this);
        container.setOnClickListener(this);
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

    }
    /**
     * Focus grows the cell to 1.1875 times its size, and losing focus reverses the same animation
     * back to 1.
     */
    private static final float FOCUS_SCALE = 1.1875f;

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        position = info.getPosition();
        // 410 by 230 is the base size, passed through AppConfig's scaleWidth and scaleHeight.
        ImageLoader.loadImageSized(adapter.getItemAt(info.getPosition()).getModel().getDownloadUrl(), image, AppConfig.getInstance().scaleWidth(410), AppConfig.getInstance().scaleHeight(230));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float startScale = hasFocus ? 1F : FOCUS_SCALE;
        float endScale = hasFocus ? FOCUS_SCALE : 1F;
        ViewAnimator.scaleBetweenXY(v, startScale, endScale);
    }

    @Override
    public void onClick(View v) {
    }
}
