/*
 * Binds one AppInfoGroups item as a horizontally paged 3-by-4 app grid with a row of
 * page-indicator dots. Each instant bind builds a fresh SiteEditPageAdapter and loads the group's
 * pages into it. It maps every page to one view type and registers an EditPageAdapterFactory with
 * this holder as listener. Item events therefore travel from EditPageHolder through this holder to
 * the SiteEditPagerListener. The dots are rebuilt on every bind and re-highlighted from
 * scroll-state changes and page callbacks.
 */
package site.edit.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.appinfo.AppInfoGroups;
import app.appinfo.AppInfoVm;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;

import base.callback.ItemCallback;
import launcher.support.common.helper.Logger;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiLinearLayout;
import com.jalmezo.aslauncher.control.view.FitCompatibleViewPagerRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

import site.edit.adapter.EditPageAdapterFactory;
import site.edit.adapter.EditPageHolder;
import site.edit.page.SiteEditPageAdapter;

public class SiteEditPagerHolder extends BaseViewHolder implements EditPageHolder.EditPageListener {

    /**
     * Replaced on every bind, so it always refers to the adapter of the group last bound.
     */
    public SiteEditPageAdapter pageAdapter;
    public FitCompatibleViewPagerRecyclerView pager;
    public ZuiLinearLayout indicatorLayout;

    /**
     * Number of pages in the bound group, which is also the number of indicator dots.
     */
    public int pageCount;

    private SiteEditPagerAdapter adapter;
    private SiteEditPagerListener listener;

    public SiteEditPagerHolder(ViewGroup parent, SiteEditPagerAdapter adapter) {
        super(Logger.inflate(parent, R.layout.fragment_site_edit, parent, false));
        this.adapter = adapter;
        pager = itemView.findViewById(R.id.fragment_site_edit_rv);
        indicatorLayout = itemView.findViewById(R.id.fragment_site_edit_ll);
    }

    public static void refreshIndicator(SiteEditPagerHolder holder, int position) {
        holder.highlightIndicator(position);
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

    }

    /**
     * All binding work happens here, and the lazy bind does nothing.
     */
    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        adapter.getItems().size();
        int index = getSeizePosition().getPosition();
        AppInfoGroups data = adapter.getItems().get(index);
        // pageAdapter is assigned inside this argument, so it is already set when setMapper and
        // registerBinder run below.
        pager.setAdapterAndConfig(
                SimpleLazyBindAdapter.newInstance(pageAdapter = new SiteEditPageAdapter()),
                new FitCompatibleViewPagerRecyclerView.GridConfig() {
                    @Override
                    public int getColumns() {
                        return 3;
                    }

                    @Override
                    public int getRows() {
                        return 4;
                    }
                });
        // every page uses the same view type
        pageAdapter.setMapper(itemlist -> {
            // Must equal the view type passed to registerBinder, or no binder is found for the
            // pages.
            return -214340;
        });
        // Passing this as the listener sends page item events back through this holder's
        // onItemClick and onItemLongClick.
        pageAdapter.registerBinder(-214340, new EditPageAdapterFactory(indicatorLayout.getContext(), pageAdapter, this));

        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                pager.getLayoutManager();
                int pos = pager.getSelectedPosition();
                SiteEditPagerHolder.refreshIndicator(SiteEditPagerHolder.this, pos);
            }
        });

        pager.setPageListener(new ItemCallback<Integer>() {
            @Override
            public void onItem(Integer pos) {
                refreshIndicator(SiteEditPagerHolder.this, pos);
            }
        });

        // Each element of getAppInfos is one page's app list, so its size is the page count.
        pageAdapter.setItems(data.getAppInfos());
        pageAdapter.onDataChanged();
        this.pageCount = data.getAppInfos().size();
        buildIndicators();
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        // A single page, or none, shows no dots.
        if (pageCount <= 1) {
            return;
        }
        int index = 0;
        while (pageCount > index) {
            ZuiImageView iView = new ZuiImageView(indicatorLayout.getContext());

            // A freshly built view has no layout params yet, so WRAP_CONTENT LinearLayout params
            // are created before the size and margin setters run.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iView.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iView.setLayoutParams(lp);
            }

            iView.setGonWidth(12);
            iView.setGonHeight(12);
            iView.setGonMargin(8);
            // The first dot starts focused, matching the pager's initial page.
            iView.setBackgroundResource(index == 0 ? R.drawable.site_edit_page_tab_circle_focus : R.drawable.site_edit_page_tab_circle_nor);
            indicatorLayout.addView(iView);
            index++;
        }
    }

    /**
     * Gives the dot at highlightPos the focus drawable and every other dot the normal drawable. A
     * position outside the dot range leaves every dot normal.
     */
    private void highlightIndicator(int highlightPos) {
        if (indicatorLayout.getChildCount() <= 1) {
            return;
        }
        int index = 0;
        while (indicatorLayout.getChildCount() > index) {
            View itemV = indicatorLayout.getChildAt(index);
            itemV.setBackgroundResource(index == highlightPos ? R.drawable.site_edit_page_tab_circle_focus : R.drawable.site_edit_page_tab_circle_nor);
            index++;
        }
    }

    /**
     * Calls are dropped while no listener has been set.
     */
    @Override
    public void onItemClick(View view, int pos, AppInfoVm data) {
        if (listener != null) {
            listener.onItemClick(view, pos, data);
        }
    }

    @Override
    public void onItemLongClick(View view, int pos, AppInfoVm data) {
        if (listener != null) {
            listener.onItemLongClick(view, pos, data);
        }
    }

    public void setListener(SiteEditPagerListener listener) {
        this.listener = listener;
    }

    public interface SiteEditPagerListener {
        void onItemClick(View view, int pos, AppInfoVm data);

        void onItemLongClick(View view, int pos, AppInfoVm data);
    }
}
