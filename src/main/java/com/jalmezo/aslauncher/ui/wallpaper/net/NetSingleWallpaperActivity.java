/*
 * Shows one category of network wallpapers as a paged grid beside a list of categories, and keeps
 * both in step with an injected presenter. Every request goes through loadPage, which records the
 * page and asks the presenter for that page of categoryId. The presenter answers through
 * showWallpapers, which stores the paging numbers, builds the category list once and hands the
 * page to the content view. Picking another category, an incoming AddNumEvent or an error view
 * clears the grid, and scrolling near the end of the grid asks for the next page. onCreate must
 * inject before binding the presenter, and initView must run before any data arrives.
 */
package com.jalmezo.aslauncher.ui.wallpaper.net;

import android.os.Bundle;

import app.config.AppConfig;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import app.ad.data.CategoryInfo;
import app.api.model.PagedResult;
import app.event2.AddNumEvent;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.wallpaper.list.WallpaperLeftAdapter;
import app.wallpaper.list.WallpaperLeftViewHolder;
import app.wallpaper.net.NetSingleWallpaperContract;
import app.wallpaper.net.NetSingleWallpaperPresenter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import app.sectionlist.DividerDecoration;

import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.wallpaper.net.view.NetSingleWallpaperContentView;

import java.util.List;

import javax.inject.Inject;

/**
 * 网络壁纸详情页
 *
 */
public class NetSingleWallpaperActivity extends BaseActivity implements NetSingleWallpaperContract.View,
        WallpaperLeftViewHolder.OnLeftItemSelectListener {

    /**
     * Starts at -1, so the first request from onFirstShow passes -1; showWallpapers then
     * overwrites it with the category the presenter reports.
     */
    public int categoryId = -1;
    /**
     * Last page asked for by loadPage, so onShowRetry repeats that same request.
     */
    public int page = 1;
    /**
     * 壁纸分页数据
     */
    private long currentPage;
    private long pageCount;
    /**
     * Item count from the last result; onPositionChanged hides the title while it is zero or less.
     */
    private long total;
    @Inject
    public NetSingleWallpaperPresenter presenter;

    public WallpaperLeftAdapter adapter;

    private SubscriptionManager<AddNumEvent> subscription;

    //壁纸类型的列表
    public ZuiVerticalRecyclerView leftRecyclerView;
    public NetSingleWallpaperContentView contentView;
    public ZuiTextView titleView;

    /**
     * 订阅AddNumEvent，收到后清空壁纸列表
     */
    private void observeUpdates() {
        // The manager is kept in a field because onDestroy needs this same instance to unregister.
        subscription = EventBus.getInstance().register(AddNumEvent.class);
        // Events are moved to the main thread before WallpaperObserver clears the grid, since
        // clearing touches views.
        subscription.getSource().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WallpaperObserver(this, subscription));
    }

    private void initView() {
        titleView = (ZuiTextView) findViewById(R.id.title_tv);
        contentView = (NetSingleWallpaperContentView) findViewById(R.id.rv);
        leftRecyclerView = (ZuiVerticalRecyclerView) findViewById(R.id.left_rv);
        contentView.setInterceptEdge(true);
        // The content view calls onLoadMore with currentPage + 1 once the selection nears the end
        // of the loaded items.
        contentView.setOnVerticalListContentScrollListener(new NetSingleWallpaperContentView.VerticalScrollListener() {
            @Override
            public void onLoadMore(int page) {
                loadPage(page);
            }

            @Override
            public void onNoMoreData() {
            }
        });
        // Every edge callback returns false, so arrow keys at the grid's edges are not consumed
        // here.
        contentView.setEdgeListener(new NetSingleWallpaperContentView.EdgeListener() {
            @Override
            public boolean onUp() {
                return false;
            }

            @Override
            public boolean onDown() {
                return false;
            }

            @Override
            public boolean onLeft() {
                return false;
            }

            @Override
            public boolean onRight() {
                return false;
            }

            @Override
            public void onPositionChanged(int position) {
                if (titleView != null) {
                    if (total <= 0) {
                        ViewUtils.hide(titleView);
                    } else {
                        ViewUtils.show(titleView);
                        // Shows a one-based counter, e.g. position 4 with total 50 reads 5/50.
                        titleView.setText(String.format("%d%s%d", position + 1, "/", total));
                    }
                }
            }
        });
    }

    private void focusLeftList() {
        leftRecyclerView.requestFocus();
        leftRecyclerView.setSelectedPosition(0);
    }

    private void loadPage(int page) {
        // Returns without recording the page while the presenter has not been injected.
        if (presenter == null) {
            return;
        }
        this.page = page;
        presenter.loadData(page, categoryId);
    }

    @Override
    public void clearWallpapers() {
        NetSingleWallpaperContentView view = contentView;
        if (view != null) {
            view.clearData();
        }
    }

    @Override
    public void onItemSelected(int position, CategoryInfo category) {
        // Reselecting the current category does nothing, so no duplicate request or list reset
        // happens.
        if (categoryId == category.getId()) {
            return;
        }
        //切换分类后从第一页重新加载
        categoryId = category.getId();
        NetSingleWallpaperContentView view = contentView;
        if (view != null) {
            // Old items are dropped before the request so pages of the previous category are not
            // mixed with the new first page.
            view.clearData();
        }
        loadPage(1);
    }

    @Override
    public void showWallpapers(int categoryId, PagedResult result, List<CategoryInfo> categories) {
        currentPage = result.getPage();
        pageCount = result.getPageCount();
        total = result.getTotal();
        this.categoryId = categoryId;
        // The category list and its divider are set up only on the first result; later results
        // keep this adapter, and the categories they carry are not applied.
        if (adapter == null) {
            adapter = new WallpaperLeftAdapter(this, contentView);
            leftRecyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(adapter));
            leftRecyclerView.setItemAnimator(null);
            leftRecyclerView.addItemDecoration(new DividerDecoration(this, 0, AppConfig.getInstance().scaleWidth(84),
                    AppConfig.getInstance().scaleHeight(2), ResourceUtils.getColor(R.color.translucent_white_30)));
            // Focusing the first category is deferred by 100 ms, so it runs after the adapter set
            // above is attached.
            leftRecyclerView.postDelayed(() -> focusLeftList(), 100L);
            adapter.setItems(categories);
            adapter.onDataChanged();
        }
        contentView.setPageData(result);
        // Only a first page resets the selection to the top; appended pages keep the current
        // position.
        if (currentPage == 1L) {
            contentView.setSelectedPosition(0);
        }
    }

    //界面生命周期
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpager_setting);
        // Injection has to come before presenter.bind, which reads the injected field.
        getViewerComponent().injectNetSingleWallpaper(this);
        presenter.bind(this);
        initView();
        observeUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(AddNumEvent.class, subscription);
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        loadPage(1);
    }

    @Override
    public void onShowRetry(String errorMessage) {
        // Repeats the last request, using the current categoryId.
        loadPage(page);
    }

    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        // Empties the grid so no stale items stay behind the error view.
        contentView.clearData();
    }
}
