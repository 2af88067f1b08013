/*
 * Header row for the wallpaper section with two focusable tiles, LAN and USB, that open upload
 * screens. A click logs an event and then opens the LAN transfer activity. For USB it opens the
 * transfer setup when a non-primary storage volume is found, and otherwise shows a toast. Focus
 * scales a tile and swaps its fill, icon and text color. Binding shows the section title only when
 * the adapter reports more than one item.
 */
package app.wallpaper.list;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import launcher.support.common.helper.Logger;

import app.config3.LogUtil;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.util.StorageUtil;
import app.util.ViewAnimator;
import app.util.ViewUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.filefast.FileFastTransmissionActivity;
import com.jalmezo.aslauncher.ui.udisk.UTransmissionSetActivity;

import java.util.List;
import java.util.Set;

public class WallpaperSettingsViewHolder extends BaseViewHolder implements
        View.OnFocusChangeListener, View.OnKeyListener, View.OnClickListener {
    public WallpaperSectionAdapter adapter;

    public int position;

    public ZuiRelativeLayout lanLayout;
    public ZuiTextView usbLabel;
    public ZuiRelativeLayout usbLayout;
    public ZuiTextView settingsTitle;

    public boolean usbAvailable;

    public WallpaperSettingsViewHolder(ViewGroup parent, WallpaperSectionAdapter adapter) {
        super(Logger.inflate(parent, R.layout.view_wallpager_setting_header, parent, false));

        lanLayout = (ZuiRelativeLayout) itemView.findViewById(R.id.lan_rl);
        usbLabel = (ZuiTextView) itemView.findViewById(R.id.usb_tv);
        usbLayout = (ZuiRelativeLayout) itemView.findViewById(R.id.usb_rl);
        settingsTitle = (ZuiTextView) itemView.findViewById(R.id.view_wallpaper_settings_header_title2);

        lanLayout.roundCorner();
        // Only the LAN tile gets this key listener, and since onKey returns false, keys still
        // reach normal handling.
        lanLayout.setOnKeyListener(this);
        lanLayout.setOnClickListener(this);
        lanLayout.setOnFocusChangeListener(this);

        usbLayout.roundCorner();
        usbLayout.setOnClickListener(this);
        usbLayout.setOnFocusChangeListener(this);

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v == lanLayout) {

            LogUtil.log("WP_Upload_LAN");

            v.getContext().startActivity(new Intent(v.getContext(), FileFastTransmissionActivity.class));
        } else if (v == usbLayout) {

            LogUtil.log("WP_Upload_USB");

            // Checked on each click, so a drive inserted after binding is still detected.
            if (hasUsbDevice()) {
                UTransmissionSetActivity.start(v.getContext());
            } else {
                Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.no_u_disk), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

    }

    private static final float FOCUS_SCALE_LARGE = 1.1875f;

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        position = info.getPosition();
        // Checked on every bind, so the title follows the adapter's current getItemCount2.
        if (adapter.getItemCount2() > 1) {
            ViewUtils.show(settingsTitle);
        } else {
            ViewUtils.hide(settingsTitle);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus animates from 1 to 1.1875 and losing focus reverses it, for whichever tile fired.
        float startScale = hasFocus ? 1F : FOCUS_SCALE_LARGE;
        float endScale = hasFocus ? FOCUS_SCALE_LARGE : 1F;
        ViewAnimator.scaleBetweenXY(v, startScale, endScale);
        if (v == lanLayout) {
            // A focused tile turns opaque white, and an unfocused one falls back to white at 0x0D
            // alpha, about 5 percent. The next two lines require child 0 to be a ZuiImageView and
            // child 1 a ZuiTextView.
            lanLayout.setBackgroundColor(hasFocus ? 0xFFFFFFFF : 0x0DFFFFFF);
            ((ZuiImageView) lanLayout.getChildAt(0)).setBackgroundResource(hasFocus ? R.drawable.icon_web_foc : R.drawable.icon_web_nor);
            ((ZuiTextView)lanLayout.getChildAt(1)).setTextColor(hasFocus?0xFF333333:0x99FFFFFF);
        } else if (v == usbLayout) {
            usbLayout.setBackgroundColor(hasFocus ? 0xFFFFFFFF : 0x0DFFFFFF);
            ((ZuiImageView) usbLayout.getChildAt(0)).setBackgroundResource(hasFocus ? R.drawable.icon_storage_foc : R.drawable.icon_storage_nor);
            ((ZuiTextView)usbLayout.getChildAt(1)).setTextColor(hasFocus?0xFF333333:0x99FFFFFF);
            // Only the USB tile has a separate label, and it is selected while the tile is
            // focused.
            if (hasFocus) {
                usbLabel.postSelect();
            } else {
                usbLabel.cancelSelect();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    private boolean hasUsbDevice() {
        Set<String> sets = StorageUtil.getVolumePaths(ASApplication.instance);
        // A null or empty set of volume paths means there is no storage beyond nothing at all, so
        // the answer is false.
        if (sets == null || sets.size() == 0) {
            return false;
        }
        // Dropping the primary storage path leaves only extra volumes. For example, primary plus
        // one drive leaves one path.
        sets.remove(StorageUtil.getPrimaryStoragePath());
        List<String> paths = StorageUtil.listMountedVolumes(ASApplication.instance);
        // On API 26 and above any remaining volume is enough. Earlier versions also need
        // listMountedVolumes to return at least one entry.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            return sets.size() > 0;
        }
        return sets.size() > 0 && paths.size() > 0;
    }
}
