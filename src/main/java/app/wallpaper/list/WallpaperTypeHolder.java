/*
 * Shows one wallpaper category tile in a sectioned list and opens the matching wallpaper screen
 * when the tile is clicked. The holder does not keep its item: it looks the item up in the shared
 * adapter's list by the position saved during binding, so onInstantBindViewHolder must run before
 * a click is handled. Focus changes scale the whole tile up or down, and binding fills in the
 * title and icon image.
 */
package app.wallpaper.list;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import launcher.support.common.helper.Logger;
import app.config3.LogUtil;
import app.util.ImageLoader;
import app.util.ViewAnimator;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.sysinfo.StringUtils;
import app.ad.data.CategoryItem;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.wallpaper.multi.MultiWallpaperActivity;
import com.jalmezo.aslauncher.ui.wallpaper.net.NetSingleWallpaperActivity;
import com.jalmezo.aslauncher.ui.wallpaper.video2.Video2WallpaperActivity;

public class WallpaperTypeHolder extends BaseViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
	private ZuiImageView iconView;
	private ZuiTextView titleView;
	private WallpaperHeaderAdapter adapter;
	/**
	 * Index into adapter.getItems() saved by the last onInstantBindViewHolder call; onClick looks
	 * the item up again by this index rather than holding the item itself.
	 */
	public int position;
    public WallpaperTypeHolder(ViewGroup parent, WallpaperHeaderAdapter adapter) {
    	super(Logger.inflate(parent, R.layout.view_wallpaper_type, parent,false));
        iconView = (ZuiImageView) itemView.findViewById(R.id.adapter_wallpaper_type_iv);
        titleView = (ZuiTextView) itemView.findViewById(R.id.adapter_wallpaper_type_tv);
        this.adapter = adapter;
        itemView.setOnClickListener(this::onClick);
        itemView.setOnFocusChangeListener(this::onFocusChange);
        iconView.roundCorner();
    }

    @Override
    public void onClick(View v) {
    	// The item is fetched at click time; a null entry makes the click do nothing, and so does
    	// a type that matches none of the four branches.
    	final CategoryItem item = adapter.getItems().get(position);
		if(item == null){
			return;
		}if(item.getType() == CategoryItem.TYPE_1){
			LogUtil.log("WP_Static_enter");
			// Each branch starts the activity from the clicked view's context, which is why the
			// BaseActivity check below is needed before the transition can be changed.
			Intent intent = new Intent(v.getContext(), NetSingleWallpaperActivity.class);
			v.getContext().startActivity(intent);
			// overridePendingTransition(0,0) turns off the switch animation, but only when the
			// context is a BaseActivity; any other context keeps the platform's default
			// transition.
			if(v.getContext() instanceof BaseActivity){
				((BaseActivity)v.getContext()).overridePendingTransition(0,0);
			}
		}else if(item.getType() == CategoryItem.TYPE_2){
			LogUtil.log("WP_Combination_enter");
			Intent intent = new Intent(v.getContext(), MultiWallpaperActivity.class);
            // TYPE_2 and TYPE_3 both open MultiWallpaperActivity; only the fixed "id" extra (999
            // here, 998 below) and the logged event tell them apart, while the title comes from
            // the item.
            intent.putExtra("id",999);
            intent.putExtra("title",item.getCateTitle());
			v.getContext().startActivity(intent);
			if(v.getContext() instanceof BaseActivity){
				((BaseActivity)v.getContext()).overridePendingTransition(0,0);
			}
		}else if(item.getType() == CategoryItem.TYPE_3){
			LogUtil.log("WP_Realtime_enter");
			Intent intent = new Intent(v.getContext(), MultiWallpaperActivity.class);
            intent.putExtra("id",998);
            intent.putExtra("title",item.getCateTitle());
			v.getContext().startActivity(intent);
			if(v.getContext() instanceof BaseActivity){
				((BaseActivity)v.getContext()).overridePendingTransition(0,0);
			}
		}else if(item.getType() == CategoryItem.TYPE_4){
			LogUtil.log("WP_Video_enter");
			Intent intent = new Intent(v.getContext(), Video2WallpaperActivity.class);
			v.getContext().startActivity(intent);
			if(v.getContext() instanceof BaseActivity){
				((BaseActivity)v.getContext()).overridePendingTransition(0,0);
			}
		}
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    	// On focus the tile animates from 1.0 to 1.1875, which is 18.75% larger, and on losing
    	// focus it animates from 1.1875 back to 1.0.
    	ViewAnimator.scaleBetweenXY(v,hasFocus?1.0f:1.1875f,hasFocus?1.1875f:1.0f);
    }

    /**
     * Left empty: all binding work happens in onInstantBindViewHolder.
     */
    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {

    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
    	// The position is saved before the null check, so onClick reads the same index and also
    	// returns early when the item is null.
    	position = bindInfo.getPosition();
    	final CategoryItem item = adapter.getItems().get(position);
    	if(item == null){
    		return;
		}
    	// An empty or null title leaves whatever text the view already shows.
    	if(!StringUtils.isEmpty(item.getCateTitle())) {
			titleView.setText(item.getCateTitle());
		}
		// The icon load runs whether or not a title was set.
		ImageLoader.loadImage(item.getCatImg(), iconView);

    }
}
