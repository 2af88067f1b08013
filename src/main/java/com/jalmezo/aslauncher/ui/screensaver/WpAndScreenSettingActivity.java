/*
 * Settings screen with three focusable rows: one picks the screensaver start delay, one launches
 * ScreenSaverActivity at once, and one restores the default wallpaper after a confirmation dialog.
 * The delay is kept in AppPrefs under current_start_up_time as seconds, with 600 as the default
 * and 0 meaning the screensaver is off. loadData and the time dialog both map that value to a
 * label through getScreenTimeOptions. Confirming a restore asks the presenter for a wallpaper, and
 * showWallpaper stores it as both wallpaper and screensaver in the application and posts an event
 * for each.
 */
package com.jalmezo.aslauncher.ui.screensaver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.screensaver.WallpaperContracts;
import app.screensaver.WallpaperPresenter;
import app.ui.wallpaper.dialog.ScreenSetDialog;
import ui.dialog.confirm.RestoreDialog;
import app.util.ResourceUtils;
import app.event2.ScreenSaverEvent;
import app.event2.WallpaperEvent;
import app.ad.data.TimeSlot;
import app.model.image.GlobalWallpaper;
import app.model.image.KeyValuePair;
import app.prefs.AppPrefs;
import app.config3.LogUtil;
import app.device.info.ReportEvent;
import app.report.EventReporter;
import c.n.d.rx.EventBus;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WpAndScreenSettingActivity extends BaseActivity implements WallpaperContracts.View2, View.OnClickListener,
        View.OnFocusChangeListener, ScreenSetDialog.Listener, RestoreDialog.RestoreDialogListener {

    public ZuiRelativeLayout startUpTimeLayout;
    public ZuiRelativeLayout restartNowLayout;
    public ZuiRelativeLayout restoreDefaultLayout;
    public ZuiTextView startUpTimeText;
    @Inject
    public WallpaperPresenter presenter;

    /**
     * Created on first use and reused afterwards; its items are refilled each time it opens.
     */
    public ScreenSetDialog startUpTimeDialog;
    public RestoreDialog restoreDefaultDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_wallpaper_set);
        getViewerComponent().injectWpAndScreenSetting(this);
        presenter.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        restoreDefaultLayout = findViewById(R.id.restoreDefaultRat);
        startUpTimeLayout = findViewById(R.id.startUpTimeRat);
        restartNowLayout = findViewById(R.id.restartNowRat);
        startUpTimeText = findViewById(R.id.startUpTimeTV);

        startUpTimeLayout.roundCorner();
        restartNowLayout.roundCorner();
        restoreDefaultLayout.roundCorner();

        startUpTimeLayout.setOnClickListener(this);
        restartNowLayout.setOnClickListener(this);
        restoreDefaultLayout.setOnClickListener(this);

        startUpTimeLayout.setOnFocusChangeListener(this);
        restartNowLayout.setOnFocusChangeListener(this);
        restoreDefaultLayout.setOnFocusChangeListener(this);
    }

    @Override
    public void onShowRetry(String msg) {

    }

    @Override
    public void showWallpaper(GlobalWallpaper wp) {
        // Expects a non-empty image list. Only the first entry is checked, and a null entry skips
        // the whole update.
        KeyValuePair value = wp.getImageList().get(0);
        if (value != null) {
            showToast(ResourceUtils.getString(R.string.set_success));
            // Each setter runs before its event is posted, so listeners read the new value.
            // loadData then refreshes the delay label.
            ASApplication.getInstance().setWallpaper(wp);
            WallpaperEvent wallpaperEvent = new WallpaperEvent(wp);
            EventBus.getDefault().post(wallpaperEvent);
            ASApplication.getInstance().setScreenSaver(wp);
            ScreenSaverEvent screenSaverEvent = new ScreenSaverEvent(wp);
            EventBus.getDefault().post(screenSaverEvent);
            loadData();
        }
    }

    /**
     * 获取屏保时间
     */
    public List<TimeSlot> getScreenTimeOptions() {
        List<TimeSlot> list = new ArrayList<>();
        // Real times are in seconds. 10*60 = 600 matches the preference default, so with nothing
        // stored the 10-minute label is shown. The entry with 0 stands for never starting.
        list.add(new TimeSlot("10" + ResourceUtils.getString(R.string.unit_min_screensaver), 10 * 60));
        list.add(new TimeSlot("20" + ResourceUtils.getString(R.string.unit_min_screensaver), 20 * 60));
        list.add(new TimeSlot("30" + ResourceUtils.getString(R.string.unit_min_screensaver), 30 * 60));
        list.add(new TimeSlot("1" + ResourceUtils.getString(R.string.unit_hor_screensaver), 60 * 60));
        list.add(new TimeSlot(ResourceUtils.getString(R.string.never_start), 0));
        return list;
    }

    @Override
    public void onConfirm() {
        // Reporting failures are swallowed so the restore request still reaches the presenter.
        try {
            EventReporter.getInstance().report(ReportEvent.create()
                    .putParam("func_type", "set_screen_default")
                    .setEventSuffix("special_func")
                    .markClick());
        } catch (Exception e) {
        }
        presenter.loadWallpaper();
    }

    @Override
    public void onCancel() {

    }

    public void loadData() {
        // If the stored value matches no option, the label keeps whatever text the layout set.
        int currentTime = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
        List<TimeSlot> list = getScreenTimeOptions();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRealTime() == currentTime) {
                startUpTimeText.setText(list.get(i).getTime());
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startUpTimeRat:
                LogUtil.log("WP_Settings_choosetime");
                if (startUpTimeDialog == null) {
                    // The method reference sends the dialog's pick to onItemSelected.
                    startUpTimeDialog = new ScreenSetDialog(this, this::onItemSelected);
                }
                startUpTimeDialog.setItems(getScreenTimeOptions());
                startUpTimeDialog.show();
                break;
            case R.id.restartNowRat:
                LogUtil.log("WP_Settings_startnow");
                int currentTime = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
                // A delay of 0 means the screensaver is off, so it is not launched and a toast
                // explains why.
                if (currentTime == 0) {
                    showToast(ResourceUtils.getString(R.string.screensaver_closed));
                    return;
                }
                Intent intent = new Intent(view.getContext(), ScreenSaverActivity.class);
                view.getContext().startActivity(intent);
                // When the view's context is a BaseActivity, passing 0 and 0 turns off the open
                // animation.
                if (view.getContext() instanceof BaseActivity) {
                    ((BaseActivity) view.getContext()).overridePendingTransition(0, 0);
                }
                break;
            case R.id.restoreDefaultRat:
                LogUtil.log("WP_Settings_restore");
                if (restoreDefaultDialog == null) {
                    restoreDefaultDialog = new RestoreDialog(this, this);
                }
                restoreDefaultDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(TimeSlot item) {
        if (startUpTimeDialog != null) {
            startUpTimeDialog.dismiss();
        }
        // The choice is saved as seconds, and the label is set directly from the chosen slot
        // without another loadData pass.
        AppPrefs.getInstance().putInt("current_start_up_time", item.getRealTime());
        startUpTimeText.setText(item.getTime());

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focused rows get an opaque white background with black text; unfocused rows get a
        // translucent white background with translucent white text.
        int currentColor = hasFocus ? Color.WHITE : 0x33FFFFFF;
        v.setBackgroundColor(currentColor);
        // Assumes v is a ZuiRelativeLayout whose first two children are ZuiTextViews. Only the
        // three rows registered in initView are passed here.
        ZuiTextView vTitle = (ZuiTextView) ((ZuiRelativeLayout) v).getChildAt(0);
        vTitle.setTextColor(hasFocus ? 0XFF000000 : 0X99FFFFFF);
        ZuiTextView vDesc = (ZuiTextView) ((ZuiRelativeLayout) v).getChildAt(1);
        vDesc.setTextColor(hasFocus ? 0XFF000000 : 0X99FFFFFF);
    }
}
