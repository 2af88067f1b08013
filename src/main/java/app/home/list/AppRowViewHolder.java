/*
 * Binds one row of app tiles on the home list and handles focus, click and long press on those
 * tiles. On bind it takes its row from the adapter's items, shows one AppItemView per app and
 * registers itself as their listener. The app info type decides what a click does: installed apps
 * are launched, and other types open the about, wallpaper or download screens, the system apps
 * dialog or a device feature. A long press on an installed app opens AppActionDialog, whose
 * choices come back here, as do launches from AllAppsDialog. Focus, click and show events are
 * reported with one-based row and column positions.
 */
package app.home.list;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.appinfo.AppInfoVm;
import app.config3.LogUtil;
import app.device.TvApp;
import app.device.info.ReportEvent;
import app.device2.DeviceUtils;
import launcher.support.common.helper.Logger;
import app.home.dialog.AllAppsDialog;
import app.home.dialog.AppActionDialog;
import app.report.EventReporter;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.util.AppUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.ui.about.AboutActivity;
import com.jalmezo.aslauncher.ui.base.view.AppItemView;
import com.jalmezo.aslauncher.ui.download.DownloadDialogShowActivity;
import com.jalmezo.aslauncher.ui.wallpaper.MyWallpaperActivity;

import java.util.List;

public class AppRowViewHolder extends BaseViewHolder implements AppItemView.OnAppItemViewListener, AppActionDialog.ActionListener, AllAppsDialog.AppLaunchListener {
    public AppListAdapter adapter;
    public AllAppsDialog allAppsDialog;
    /**
     * Index of this row in the adapter; it is updated on every bind and again on long press, and
     * it is used for reporting and for the last-row layout.
     */
    public int currentPosition;
    public List<AppInfoVm> apps;

    public AppRowViewHolder(ViewGroup parent, AppListAdapter adapter) {
        super(Logger.inflate(parent, R.layout.view_app_list_view_row, parent, false));
        this.adapter = adapter;
    }

    /**
     * Apps without info are skipped without a report. Built-in types get a fixed label, and any
     * other type reports its package and app name. Positions go out one-based, so row 0, column 2
     * is sent as 1 and 3.
     */
    private void trackAppEvent(ReportEvent event, AppInfoVm appInfoVm, int column) {
        if (appInfoVm == null || appInfoVm.getAppInfo() == null) {
            return;
        }
        event.putParam("page_type", String.valueOf(7));
        if (appInfoVm.getAppInfo().getType() == 2) {
            event.putParam("content_name", "关于我们");
        } else if (appInfoVm.getAppInfo().getType() == 1) {
            event.putParam("content_name", "壁纸");
        } else if (appInfoVm.getAppInfo().getType() == 9) {
            event.putParam("content_name", "系统");
        } else if (appInfoVm.getAppInfo().getType() == 4) {
            event.putParam("content_name", "对焦");
        } else if (appInfoVm.getAppInfo().getType() == 5) {
            event.putParam("content_name", "梯形矫正");
        } else if (appInfoVm.getAppInfo().getType() == 6) {
            event.putParam("content_name", "对齐幕布");
        } else if (appInfoVm.getAppInfo().getType() == 7) {
            event.putParam("content_name", "自动避障");
        } else if (appInfoVm.getAppInfo().getType() == 8) {
            event.putParam("content_name", "自动梯形校正");
        } else {
            event.putParam("content_id", appInfoVm.getAppInfo().getPackageName());
            event.putParam("content_name", appInfoVm.getAppInfo().getAppname());
        }
        ReportEvent rowEvent = event.putParam("row_position", String.valueOf(currentPosition + 1));
        rowEvent.putParam("column_position", String.valueOf(column + 1));
        EventReporter.getInstance().report(event);
    }


    @Override
    public void onEdit(AppInfoVm appInfoVm) {
        // Only installed apps, type 0, are launched from the edit action; other types do nothing.
        if (appInfoVm.getAppInfo().getType() == 0) {
            LogUtil.log("APP_open");
            AppUtils.launchApp(appInfoVm.getAppInfo().getPackageName(), itemView.getContext());
        }
    }

    @Override
    public void onItemClick(View view, final AppInfoVm appInfoVm) {
        // Inside this method itemView is the clicked tile cast from view, not the holder's row
        // view, so contexts and the delayed post below come from the tile.
        AppItemView itemView = (AppItemView) view;
        ReportEvent contentClick = new ReportEvent();
        contentClick.setEventSuffix("content_click").markClick();
        // The click event is reported before acting on the click, so it is sent whatever the click
        // then does.
        trackAppEvent(contentClick, appInfoVm, itemView.getPosition());
        if (appInfoVm.getAppInfo().getType() == 0) {
            LogUtil.log("APP_open");
            AppUtils.launchApp(appInfoVm.getAppInfo().getPackageName(), view.getContext());
            EventReporter.getInstance().report(ReportEvent.create()
                    .putParam("source", "7")
                    .putParam("packagename", appInfoVm.getAppInfo().getPackageName())
                    .putParam("app_name", appInfoVm.getAppInfo().getAppname())
                    .putParam("is_install", String.valueOf(1))
                    .setEventSuffix("app_open")
                    .setAction("open"));
        } else if (appInfoVm.getAppInfo().getType() == 2) {
            LogUtil.log("APP_about");
            Intent intent = new Intent(itemView.getContext(), AboutActivity.class);
            itemView.getContext().startActivity(intent);
        } else if (appInfoVm.getAppInfo().getType() == 1) {
            LogUtil.log("APP_wallpaper");
            Intent intent = new Intent(itemView.getContext(), MyWallpaperActivity.class);
            itemView.getContext().startActivity(intent);
        } else if (appInfoVm.getAppInfo().getType() == 9) {
            LogUtil.log("APP_SystemFile");
            // The dialog is created on first use and kept on this holder, so later clicks reuse
            // it; its show() rebuilds the app list each time.
            if (allAppsDialog == null)  allAppsDialog = new AllAppsDialog(itemView.getContext(), this);
            allAppsDialog.show();
        } else if (appInfoVm.getAppInfo().getType() == 3) {
            LogUtil.log("APP_download");
            EventReporter.getInstance().report(ReportEvent.create()
                    .putParam("source", "7")
                    .putParam("packagename", appInfoVm.getAppInfo().getPackageName())
                    .putParam("app_name", appInfoVm.getAppInfo().getAppname())
                    .putParam("is_install", String.valueOf(0))
                    .setEventSuffix("app_open")
                    .setAction("open"));
            // Built against the main activity with FLAG_ACTIVITY_NEW_TASK; the package name and
            // app id travel as the pk and appid extras.
            Intent intent = new Intent(ASApplication.mainActivity, DownloadDialogShowActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("pk", appInfoVm.getAppInfo().getPackageName());
            intent.putExtra("appid", appInfoVm.getAppInfo().getAppid());
            itemView.getContext().startActivity(intent);
        } else if (appInfoVm.getAppInfo().getType() == 4) {
            TvApp.getInstance().getDevice().openAutoFocus(ASApplication.mainActivity);
        } else if (appInfoVm.getAppInfo().getType() == 5) {
            TvApp.getInstance().getDevice().openKeystone(ASApplication.mainActivity);
        } else if (appInfoVm.getAppInfo().getType() == 6) {
            TvApp.getInstance().getDevice().openAlignCurtain(ASApplication.mainActivity);
        } else if (appInfoVm.getAppInfo().getType() == 7) {
            TvApp.getInstance().getDevice().openAvoidSettings(ASApplication.mainActivity);
        } else if (appInfoVm.getAppInfo().getType() == 8) {
            TvApp.getInstance().getDevice().startAutoTrapezoid(ASApplication.mainActivity);
            if (view != null) {
                // The toast is posted 1200 ms after the correction is started, on the clicked
                // tile.
                itemView.postDelayed(() -> Toast.makeText(ASApplication.getInstance(), "Keystone correction completed", Toast.LENGTH_LONG).show(), 1200);
            }
        }
    }

    @Override
    public void onItemFocus(View view, AppInfoVm appInfoVm) {
        AppItemView itemView = (AppItemView) view;
        ReportEvent contentClick = new ReportEvent();
        contentClick.setEventSuffix("content_select").markSelect();
        trackAppEvent(contentClick, appInfoVm, itemView.getPosition());
    }

    @Override
    public void onUninstall(AppInfoVm appInfoVm) {
        LogUtil.log("APP_uninstall");
        AppUtils.uninstall(appInfoVm.getAppInfo().getPackageName());
    }

    @Override
    public void onAppClick(AppInfoVm appInfo, int p) {
        try {
            LogUtil.log("APP_open");
            // Launches with the application context; any exception from the launch is caught and
            // not passed on, and p is not used.
            AppUtils.launchApp(appInfo.getAppInfo().getPackageName(), ASApplication.getInstance().getApplicationContext());
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpdate(AppInfoVm appInfoVm) {
        // Started from the main activity with isUpdate set to true alongside the package name;
        // unlike the download click, no app id is sent.
        Intent intent = new Intent(ASApplication.mainActivity, DownloadDialogShowActivity.class);
        intent.putExtra("isUpdate", true);
        intent.putExtra("pk", appInfoVm.getAppInfo().getPackageName());
        ASApplication.mainActivity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, AppInfoVm appInfoVm) {
        // Only installed apps, type 0, get the action menu.
        if (appInfoVm.getAppInfo().getType() != 0) return;
        currentPosition = getSeizePosition().getPosition();
        // The menu opens above the tile only on the last row of a list with more than one row;
        // e.g. with 3 rows it opens above for row 2 and below for rows 0 and 1.
        AppActionDialog appActionDialog = new AppActionDialog(view.getContext(), this, appInfoVm,adapter.getItems().size() != 1 && currentPosition == adapter.getItems().size() - 1);
        appActionDialog.showAt(view);
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        // The position from bindInfo is stored, but the row's apps are read at the position from
        // getSeizePosition().
        currentPosition = bindInfo.getPosition();
        List<AppInfoVm> apps = (List<AppInfoVm>) adapter.getItems().get(getSeizePosition().getPosition());
        this.apps = apps;
        // All children are hidden first so that a short row, e.g. 2 apps, leaves the spare tiles
        // gone; the row layout must have at least as many children as the row has apps.
        for (int i = 0; ((ZuiRelativeLayout) itemView).getChildCount() > i; i++) {
            ((ZuiRelativeLayout) itemView).getChildAt(i).setVisibility(View.GONE);
        }
        ReportEvent contentShow = ReportEvent.create();
        contentShow.setEventSuffix("content_show");
        for (int i = 0; apps.size() > i; i++) {
            AppItemView appItemView = (AppItemView) ((ZuiRelativeLayout) itemView).getChildAt(i);
            appItemView.setVisibility(View.VISIBLE);
            appItemView.setOnAppItemViewListener(this);
            appItemView.setData(apps.get(i));
            appItemView.setPosition(i);
            // One event object is reused for every tile in the row, and trackAppEvent fills it
            // with each tile's own column.
            contentShow.markShow().disableReport();
            trackAppEvent(contentShow, apps.get(i), i);
            // Tiles in the last row get a bottom margin of 120 and all others 0, so rebinding a
            // holder to a different row resets the margin.
            if (currentPosition == adapter.getItems().size() - 1) {
                appItemView.setGonMarginBottom(120);
            } else {
                appItemView.setGonMarginBottom(0);
            }
        }
    }


    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {

    }

}
