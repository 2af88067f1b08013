/*
 * Binds one wallpaper thumbnail per adapter position and reports that position to the adapter's
 * select listener. Binding stores the position and loads the item's value as an image. Gaining
 * focus scales the cell and notifies the listener, and any touch event also notifies it. A
 * callback that comes before the first bind reports position 0, the int default.
 */
package app.wallpaper.list;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import launcher.support.common.helper.Logger;

import app.model.image.KeyValuePair;
import app.config.AppConfig;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.util.ImageLoader;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

public class WallpaperCombViewHolder extends BaseViewHolder implements View.OnFocusChangeListener,
                                                                    View.OnClickListener, View.OnTouchListener, View.OnKeyListener {
    private WallpaperCombAdapter adapter;

    public WallpaperCombAdapter.OnWallpaperSelectListener listener;

    public ZuiImageView image;
    /**
     * Set on every bind, so a reused holder always reports the row it was most recently bound to.
     */
    public int position;

    public WallpaperCombViewHolder(ViewGroup parent, WallpaperCombAdapter adapter,WallpaperCombAdapter.OnWallpaperSelectListener selectListener) {
        super(Logger.inflate(parent, R.layout.view_comb_wallpaper, parent, false));
        this.adapter = adapter;
        this.listener=selectListener;
        image=itemView.findViewById(R.id.combWallpaper_iv);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnTouchListener(this);
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

    }
    /**
     * Focused cells grow to 1.1875 times their size, e.g. a 308-pixel base width becomes 365.75.
     */
    private static final float FOCUS_SCALE = 1.1875f;

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        position = info.getPosition();
        KeyValuePair keyValuePair=adapter.getItemAt(position);
        String t=keyValuePair.getValue()+"";
        // The 308 by 173 base size goes through AppConfig's scaleWidth and scaleHeight before the
        // image is loaded.
        ImageLoader.loadImageSized(keyValuePair.getValue(),image, AppConfig.getInstance().scaleWidth(308),AppConfig.getInstance().scaleHeight(173));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus animates from 1 to 1.1875, and losing focus runs the same pair in reverse
        // back to 1.
        float startScale = hasFocus ? 1F : FOCUS_SCALE;
        float endScale = hasFocus ? FOCUS_SCALE : 1F;
        ViewAnimator.scaleBetweenXY(itemView, startScale, endScale);

        if(hasFocus&&listener!=null){
            listener.onWallpaperSelected(position);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every motion event the cell receives, so one tap can notify the listener more
        // than once. Returning false leaves the event to the view's normal handling.
        if(listener!=null){
            listener.onWallpaperSelected(position);
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
