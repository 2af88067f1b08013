/*
 * Builds one USB-disk thumbnail row and handles its focus, click and key events. On bind it
 * records the row position, loads the image from the model's download URL and shows a selected or
 * unselected icon. Focus scales the row between 1.0 and 1.1875. A click toggles the item, asks the
 * adapter to redraw that row, syncs the adapter's selection set and then notifies the listener.
 * Pressing down when nothing focusable lies below reports the bottom to the listener.
 */
package app.udisk.adapter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.util.ImageLoader;
import app.util.ViewAnimator;
import app.wallpaper.model.WallpaperItem;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

import java.io.File;

public class UDiskViewHolder extends BaseViewHolder implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {
    public ZuiImageView iconView;
    public ZuiImageView selectIconView;
    public ZuiImageView badgeView;
    public ZuiRelativeLayout itemLayout;
    public UDiskAdapter.OnItemActionListener listener;
    public UDiskAdapter adapter;
    /**
     * Set on every instant bind; click and key handlers read it, so they act on whichever row was
     * bound into this holder last.
     */
    public int position;

    public UDiskViewHolder(ViewGroup parent, UDiskAdapter adapter, UDiskAdapter.OnItemActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_u_disk_item, parent, false));
        this.adapter = adapter;
        this.listener = listener;
        itemLayout = (ZuiRelativeLayout) itemView;
        iconView = (ZuiImageView) itemLayout.findViewById(R.id.u_disk_iv_bg);
        selectIconView = (ZuiImageView) itemLayout.findViewById(R.id.u_disk_iv_select);
        itemLayout.roundCorner();
        itemLayout.setOnFocusChangeListener(this);
        itemLayout.setOnClickListener(this);
        itemLayout.setOnKeyListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus animates from 1.0 up to 1.1875 (about 19% larger); losing focus animates
        // back from 1.1875 to 1.0.
        ViewAnimator.scaleBetweenXY(view, hasFocus ? 1.0f : 1.1875f, hasFocus ? 1.1875f : 1.0f);
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {

    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        this.position = bindInfo.getPosition();
        WallpaperItem item = adapter.getItemAt(bindInfo.getPosition());
        final File file = new File(item.getModel().getDownloadUrl());
        item.getModel().getDownloadUrl();
        ImageLoader.loadImage(item.getModel().getDownloadUrl(), iconView);
        // The icon follows the item's own select flag, which onClick and clearSelection change
        // before the row is redrawn.
        selectIconView.setBackgroundResource(item.isSelect() ? R.drawable.icon_u_disk_select : R.drawable.icon_u_disk_unselect);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            View focusedView = itemView.findFocus();
            // If the downward focus search returns the focused view itself, focus cannot move
            // further down, so this row counts as the bottom.
            if (focusedView != null && focusedView.focusSearch(View.FOCUS_DOWN) == focusedView) {
                if (listener != null) {
                    listener.onBottomReached(position); // 使用类内部记录的 position
                }
            }
        }
        // Returning false leaves the key event unconsumed, so normal focus handling still runs
        // after the bottom is reported.
        return false;
    }   @Override
    public void onClick(View v) {
        // Toggle first, then redraw the row, then copy the new flag into the adapter set, so the
        // icon and the selection count agree before the listener runs.
        adapter.getItem(position).toggleSelect();
        adapter.onItemChanged(position);
        adapter.setSelected(position, adapter.getItem(position).isSelect());
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }
}
