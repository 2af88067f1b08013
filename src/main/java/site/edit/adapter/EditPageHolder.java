/*
 * Binds one grid page of the site editor. The page's app list is looked up in the shared
 * SiteEditPageAdapter by this holder's position. Each app is pushed into the matching AppItemView
 * child of the inflated layout, and this holder registers as that view's item listener. Item
 * events are forwarded to the EditPageListener with position 0, so setListener must run before any
 * event arrives.
 */
package site.edit.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.appinfo.AppInfoVm;

import launcher.support.common.helper.Logger;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.base.view.AppItemView;

import java.util.List;

import site.edit.page.SiteEditPageAdapter;

public class EditPageHolder extends SectionViewHolder implements AppItemView.OnAppItemViewListener {

    private SiteEditPageAdapter adapter;
    private View lastItemView;
    private EditPageListener listener;

    public EditPageHolder(ViewGroup parent, SiteEditPageAdapter adapter) {
        super(Logger.inflate(parent, R.layout.adapter_site_edit_page, parent, false));
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, AppInfoVm appInfoVm) {
        listener.onItemLongClick(v, 0, appInfoVm);
    }

    @Override
    public void onItemFocus(View v, AppInfoVm appInfoVm) {
    }

    @Override
    public void onItemLongClick(View v, AppInfoVm appInfoVm) {
        listener.onItemClick(v, 0, appInfoVm);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, BindInfo info) {
        // Each adapter item is the whole list of apps on one page, indexed by this holder's
        // position.
        List<AppInfoVm> lstApps = adapter.getItems().get(getSeizePosition().getPosition());
        int size = lstApps.size();
        for (int i = 0; i < size; i++) {
            AppItemView appItemView = (AppItemView) ((ViewGroup) holder.itemView).getChildAt(i);
            // A page with more apps than child views stops at the first missing child and returns
            // before the hiding loop runs.
            if (appItemView == null) {
                return;
            }
            appItemView.setOnAppItemViewListener(this);
            lastItemView = appItemView;
            appItemView.setVisibility(View.VISIBLE);
            appItemView.setData(lstApps.get(i));
        }
        ViewGroup page = (ViewGroup) holder.itemView;
        // Leftover cells are made INVISIBLE rather than GONE, so they still take up their grid
        // space. For example, 5 apps in a 12-cell page hide cells 5 through 11.
        for (int i = size; i < page.getChildCount(); i++) {
            page.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(EditPageListener listener) {
        this.listener = listener;
    }

    public interface EditPageListener {
        void onItemClick(View v, int position, AppInfoVm data);

        void onItemLongClick(View v, int position, AppInfoVm data);
    }
}
