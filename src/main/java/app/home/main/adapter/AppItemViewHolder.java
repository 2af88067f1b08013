/*
 * Binds one launcher app tile inside a horizontal or vertical recycler list and reacts to user
 * actions on it. Binding records the item's position, fills the AppItemView and builds a show
 * event. Focus and click report select and click events through the shared reportContentEvent
 * helper. A click dispatches on the app's type code to launch the package, open the add dialog or
 * call a device feature, and a long click opens the edit dialog. appendItem puts a chosen app into
 * the adapter's list and passes it to DeviceUtils, keeping the list at no more than 100 entries.
 */
package app.home.main.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.appinfo.AppInfoVm;

import c.n.d.rx.EventBus;

import app.device.TvApp;

import app.device.info.ReportEvent;

import app.device2.DeviceUtils;
import app.util.AppUtils;

import app.event2.AppItemAlphaViewEvent;

import app.launcher.appmenu.AllAppsDialog;

import app.launcher.appmenu.ItemActionDialog;

import app.config3.LogUtil;

import app.report.EventReporter;

import app.sectionlist.BaseViewHolder;

import app.sectionlist.BindInfo;

import app.sectionlist.SectionViewHolder;

import androidx.annotation.RequiresApi;

import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.ui.base.view.AppItemView;

public class AppItemViewHolder extends BaseViewHolder implements AppItemView.OnAppItemViewListener, AllAppsDialog.OnItemChosenListener {

    public MainAppAdapter adapter;
    /**
     * Adapter position from the last onInstantBindViewHolder call; reports, the alpha event and
     * the edit dialog all read it, so it holds the default 0 until the holder is first bound.
     */
    public int position;

    public AppItemView appItemView;
    public ZuiHorizontalRecyclerView horizontalRecyclerView;
    public ZuiVerticalRecyclerView verticalRecyclerView;
    /**
     * Both dialogs are created lazily on first use and then reused for later actions on this
     * holder.
     */
    public ItemActionDialog editDialog;
    public AllAppsDialog addDialog;

    /**
     * The item view is always a new AppItemView; the parent is kept only when it is one of the two
     * Zui recycler types, otherwise both list fields stay null.
     */
    public AppItemViewHolder(ViewGroup parent, MainAppAdapter adapter, MainAppAdapter.OnItemRemoveListener listener) {
        super(new AppItemView(parent.getContext()));
        this.adapter = adapter;

        appItemView = (AppItemView) itemView;
        appItemView.setOnAppItemViewListener(this);
        appItemView.setOnMainFragmentItemAdapterListener(listener);
        if (parent instanceof ZuiHorizontalRecyclerView) {
            //横向列表
            horizontalRecyclerView = (ZuiHorizontalRecyclerView) parent;
        } else if (parent instanceof ZuiVerticalRecyclerView) {
            //竖直列表
            verticalRecyclerView = (ZuiVerticalRecyclerView) parent;
        }
    }

    /**
     * Left empty, so a replace request from the item view has no effect here.
     */
    @Override
    public void replaceItem(AppInfoVm appInfoVm, int position) {

    }

    @Override
    public void onItemClick(View view, AppInfoVm appInfoVm) {
        appInfoVm.toString();
        // The click is reported before the type dispatch, so every click is reported, including
        // clicks whose type matches no branch.
        ReportEvent event = new ReportEvent();
        event.setEventSuffix("content_click").markClick();
        reportContentEvent(event, appInfoVm);
        // Type 0 is launched by package name and also sends an app_open report with source 8 and
        // is_install 1.
        if (appInfoVm.getAppInfo().getType() == 0) {
            LogUtil.log("MyAPP_open");
            AppUtils.launchApp(appInfoVm.getAppInfo().getPackageName(), view.getContext());

            EventReporter.getInstance().report(ReportEvent.create()
                    .putParam("source", "8")
                    .putParam("packagename", appInfoVm.getAppInfo().getPackageName())
                    .putParam("app_name", appInfoVm.getAppInfo().getAppname())
                    .putParam("is_install", String.valueOf(1))
                    .setEventSuffix("app_open")
                    .setAction("open"));
        } else if (appInfoVm.getAppInfo().getType() == 100) {
            LogUtil.log("MyAPP_add");
            // Built once with this holder as its chosen-item listener, then reused on every later
            // click of this tile.
            if (addDialog == null) {
                addDialog = new AllAppsDialog(appItemView.getContext(), this);
            }
            addDialog.show();
        } else if (appInfoVm.getAppInfo().getType() == 4) {
            TvApp.getInstance().getDevice().openAutoFocus(ASApplication.instance);
        } else if (appInfoVm.getAppInfo().getType() == 5) {
            TvApp.getInstance().getDevice().openKeystone(ASApplication.instance);
        } else if (appInfoVm.getAppInfo().getType() == 6) {
            TvApp.getInstance().getDevice().openAlignCurtain(ASApplication.instance);
        } else if (appInfoVm.getAppInfo().getType() == 7) {
            TvApp.getInstance().getDevice().openAvoidSettings(ASApplication.instance);
        } else if (appInfoVm.getAppInfo().getType() == 8) {
            TvApp.getInstance().getDevice().startAutoTrapezoid(ASApplication.instance);
            // The toast is skipped when the view is null, and is shown 1200 ms after
            // startAutoTrapezoid returns, on the clicked view's handler.
            if (view != null) {
                view.postDelayed(() ->
                        Toast.makeText(ASApplication.getContext(), "Keystone correction completed", Toast.LENGTH_LONG).show(), 1200);
            }
        } else if ((appInfoVm.getAppInfo().getType() == 4 || appInfoVm.getAppInfo().getType() == 5)) {
            Intent intent = new Intent(appInfoVm.getAppInfo().getLauncherAction());
            ASApplication.instance.startActivity(intent);
        }
    }

    @RequiresApi(api = 19)
    @Override
    public void onItemFocus(View view, AppInfoVm appInfoVm) {
        // A null model skips reporting entirely; click and long click have no such guard.
        if (appInfoVm == null) {
            return;
        }
        ReportEvent event = new ReportEvent();
        event.setEventSuffix("content_select").markSelect();
        reportContentEvent(event, appInfoVm);
    }

    @Override
    public void onItemLongClick(View view, AppInfoVm appInfoVm) {
        // Items with a null or empty package name ignore long clicks.
        if (!TextUtils.isEmpty(appInfoVm.getAppInfo().getPackageName())) {
            LogUtil.log("MyAPP_edit");
            itemView.setTag(System.currentTimeMillis());
            //发送透明度通知
            EventBus.getDefault().post(new AppItemAlphaViewEvent(true, position));
            if (editDialog == null) {
                editDialog = new ItemActionDialog(view.getContext());
            }
            // The single edit dialog is rebound to this holder and its current position on each
            // long click.
            editDialog.bind(this, position);
        }
    }

    @Override
    public void appendItem(AppInfoVm appInfoVm) {
        // At exactly 100 entries editing is switched off and the last entry, at index 99, is
        // overwritten in place, so the list does not grow. Otherwise the new app goes just before
        // the last entry: with 5 entries it is inserted at index 4 and the old last entry moves to
        // index 5.
        if (adapter.getItems().size() == 100) {
            //已满
            adapter.setEditable(false);
            adapter.getItems().set(adapter.getItems().size() - 1, appInfoVm);
            adapter.onItemChanged(adapter.getItems().size() - 1);
            DeviceUtils.addApp(appInfoVm.getAppInfo(), adapter.getItems().size() - 1);
        } else {
            adapter.onItemInserted(adapter.getItems().size() - 1);
            adapter.getItems().add(adapter.getItems().size() - 1, appInfoVm);
            DeviceUtils.addApp(appInfoVm.getAppInfo(), adapter.getItems().size() - 1);
        }
        //点击添加按钮，设置透明度恢复
        EventBus.getDefault().post(new AppItemAlphaViewEvent(true));
    }

    /**
     * Empty; all binding work happens in onInstantBindViewHolder.
     */
    @Override
    public void onLazyBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {

    }

    @RequiresApi(api = 19)
    @Override
    public void onInstantBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
        // Stored first because loadPreviewImage, reportContentEvent and later user actions all
        // read this position.
        position = bindInfo.getPosition();
        appItemView.setPosition(position);
        AppInfoVm appInfoVm = adapter.getItem(bindInfo.getPosition());
        appItemView.loadPreviewImage(position);
        appItemView.setData(appInfoVm);
        // A null item is still passed to setData but produces no show event.
        if (appInfoVm != null) {
            ReportEvent event = ReportEvent.create();
            event.setEventSuffix("content_show");
            event.markShow().disableReport();
            reportContentEvent(event, appInfoVm);
        }
    }

    @RequiresApi(api = 19)
    private void reportContentEvent(ReportEvent event, AppInfoVm model) {
        // Events for a null model, or for a model without app info, are dropped without reporting.
        if (model == null || model.getAppInfo() == null) {
            return;
        }
        event.putParam("page_type", String.valueOf(8))
                .putParam("page_name", "常用应用");
        // Special tile types get a fixed Chinese content name and no content_id; every other type,
        // including 0, reports its package name as content_id and its app name as content_name.
        if (model.getAppInfo().getType() == 2) {
            event.putParam("content_name", "关于我们");
        } else if (model.getAppInfo().getType() == 8) {
            event.putParam("content_name", "自动梯形校正");
        } else if (model.getAppInfo().getType() == 9) {
            event.putParam("content_name", "系统");
        } else if (model.getAppInfo().getType() == 1) {
            event.putParam("content_name", "壁纸");
        } else if (model.getAppInfo().getType() == 4) {
            event.putParam("content_name", "对焦");
        } else if (model.getAppInfo().getType() == 5) {
            event.putParam("content_name", "梯形矫正");
        } else if (model.getAppInfo().getType() == 6) {
            event.putParam("content_name", "对齐幕布");
        } else if (model.getAppInfo().getType() == 7) {
            event.putParam("content_name", "自动避障");
        } else if (model.getAppInfo().getType() == 100) {
            event.putParam("content_name", "添加");
        } else {
            event.putParam("content_id", model.getAppInfo().getPackageName())
                    .putParam("content_name", model.getAppInfo().getAppname());
        }
        // The row is always 1, and the column is the 1-based adapter position, so position 3
        // reports column 4.
        event.putParam("row_position", String.valueOf(1))
                .putParam("column_position", String.valueOf(position + 1));

        EventReporter.getInstance().report(event);
    }
}
