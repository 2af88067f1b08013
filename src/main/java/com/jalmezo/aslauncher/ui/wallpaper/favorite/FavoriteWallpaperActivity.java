/*
 * Runs the favorite-wallpaper screen: a left category list beside a three-column grid of the
 * chosen category's favorites. onCreate injects and binds the presenter, finds the views and
 * subscribes to favorite-change and delete events on the main thread. onFirstShow then asks for
 * page 1. The presenter answers through showWallpapers, which builds the category list once and
 * then fills or empties the grid. Category picks, deletions, grid page requests and bus events all
 * lead into loadPage, and onDestroy drops the subscriptions.
 */
package com.jalmezo.aslauncher.ui.wallpaper.favorite;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.event2.WallpaperEntityEvent;
import app.event2.WallpaperFavoriteEvent;
import app.ad.data.CategoryInfo;
import app.api.model.PagedResult;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.wallpaper.list.WallpaperLeftAdapter;
import app.wallpaper.list.WallpaperLeftViewHolder;
import ui.wallpaper.favorite.FavoriteWallpaperContract;
import ui.wallpaper.favorite.FavoriteWallpaperPresenter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import app.sectionlist.DividerDecoration;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import app.config.AppConfig;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiLinearLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.wallpaper.favorite.view.FavoriteWallpaperContentView;

import java.util.List;

import javax.inject.Inject;

public class FavoriteWallpaperActivity extends BaseActivity implements FavoriteWallpaperContract.FavoriteWallpaperView, WallpaperLeftViewHolder.OnLeftItemSelectListener {

    /**
     * Filled by injection in onCreate; loadPage and the entity observer do nothing while it is
     * null.
     */
    @Inject
    public FavoriteWallpaperPresenter presenter;

    public FavoriteWallpaperContentView contentView;
    public ZuiLinearLayout emptyView;
    public ZuiTextView titleView;
    public ZuiVerticalRecyclerView leftList;
    /**
     * The bus registrations are kept so that unsubscribeEvents can hand the same objects back.
     */
    public SubscriptionManager<WallpaperFavoriteEvent> refreshObserver;
    public SubscriptionManager<WallpaperEntityEvent> entityObserver;

    /**
     * Last page number passed to loadPage; onShowRetry asks for it again.
     */
    public int pageIndex = 1;
    private long currentPage;
    private long lastPage;
    private long total;
    /**
     * Category id being shown; starts at 6 and is replaced by showWallpapers and by
     * onItemSelected.
     */
    public int category = 6;

    public WallpaperLeftAdapter adapter;

    /**
     * Called by the refresh observer and by the grid's page requests.
     */
    void refreshPage(int pageIndex) {
        loadPage(pageIndex);
    }

    /**
     * Both streams are observed on the Android main thread, so the handlers run there while they
     * reach this activity's views and presenter.
     */
    private void subscribeEvents() {
        refreshObserver = EventBus.getInstance().register(WallpaperFavoriteEvent.class);
        refreshObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FavoriteRefreshObserver(this, refreshObserver));
        entityObserver = EventBus.getInstance().register(WallpaperEntityEvent.class);
        entityObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FavoriteEntityObserver(this, entityObserver));
    }

    /**
     * The null checks let this run even if subscribeEvents never did.
     */
    private void unsubscribeEvents() {
        if (refreshObserver != null) {
            EventBus.getInstance().unregister(WallpaperFavoriteEvent.class, refreshObserver);
        }
        if (entityObserver != null) {
            EventBus.getInstance().unregister(WallpaperEntityEvent.class, entityObserver);
        }
    }

    private void focusFirstItem() {
        leftList.requestFocus();
        leftList.setSelectedPosition(0);
    }

    /**
     * Stores the page index before calling the presenter, which is given only the category; the
     * reply comes back through showWallpapers.
     */
    private void loadPage(int i) {
        if (presenter != null) {
            this.pageIndex = i;
            presenter.loadWallpapers(category);
        }
    }

    private void initView() {

        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.rv);
        emptyView = findViewById(R.id.activity_wallpaper_favorite_empty_ll);
        leftList = findViewById(R.id.left_rv);

        // Turns on edge key handling in the grid; every edge callback below returns false, so
        // those keys stay unhandled.
        contentView.setInterceptEdge(true);
        contentView.setOnVerticalListContentScrollListener(new FavoriteWallpaperContentView.ScrollListener() {
            @Override
            public void onEndReached() {

            }

            // The grid calls this with the next page number when the selection nears the end of
            // the loaded items.
            @Override
            public void onPageRequested(int pageIndex) {
                refreshPage(pageIndex);
            }
        });
        contentView.setEdgeListener(new FavoriteWallpaperContentView.EdgeListener() {

            @Override
            public boolean onTopEdge() {
                return false;
            }

            @Override
            public boolean onLeftEdge() {
                return false;
            }

            @Override
            public boolean onRightEdge() {
                return false;
            }

            @Override
            public boolean onBottomEdge() {
                return false;
            }

            @Override
            public void onPositionChanged(int i) {

            }
        });
    }

    /**
     * Copies the paging counters from the result, then builds the category list only on the first
     * call; later calls only update the grid.
     */
    @Override
    public void showWallpapers(int category, PagedResult data, List<CategoryInfo> categories) {
        currentPage = data.getPage();
        lastPage = data.getPageCount();
        total = data.getTotal();
        this.category = category;
        if (adapter == null) {
            adapter = new WallpaperLeftAdapter(this, contentView);
            leftList.setAdapter(SimpleLazyBindAdapter.newInstance(adapter));
            leftList.setItemAnimator(null);

            leftList.addItemDecoration(new DividerDecoration(this, 0,
                    AppConfig.getInstance().scaleWidth(84), AppConfig.getInstance().scaleHeight(2),
                    ResourceUtils.getColor(R.color.translucent_white_30)));

            // The posted task runs after the items set below are in the adapter, so focus lands on
            // the first category 100 ms later.
            leftList.postDelayed(() -> focusFirstItem(), 100);
            adapter.setItems(categories);
            adapter.onDataChanged();
        }

        // An empty result clears the grid, shows the empty layout and gives focus to the category
        // list. Otherwise the page goes to the grid, and on page 1 the first cell is selected.
        if (total == 0) {
            contentView.clearPage();
            ViewUtils.show(emptyView);
            leftList.requestFocus();
        } else {
            ViewUtils.hide(emptyView);
            contentView.appendPage(data);
            if (currentPage == 1) {
                contentView.setSelectedPosition(0);
            }
        }
    }

    /**
     * Reselecting the category already shown does nothing; a new one clears the grid and loads its
     * page 1.
     */
    @Override
    public void onItemSelected(int position, CategoryInfo info) {
        if (category == info.getId()) {
            return;
        }
        category = info.getId();
        if (contentView != null) {
            contentView.clearPage();
        }
        loadPage(1);
    }

    /**
     * After a delete, a toast is shown and page 1 is loaded again, so the grid no longer holds the
     * removed wallpaper.
     */
    @Override
    public void onDeleted() {
        showToast(ResourceUtils.getString(R.string.wallpaper_favorite_hint_removed));
        loadPage(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpager_favorite);
        // Injection must come before presenter.bind, because presenter is null until then.
        getViewerComponent().injectFavoriteWallpaper(this);
        presenter.bind(this);
        initView();
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeEvents();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        loadPage(1);
    }

    /**
     * Retries the page last requested, in the current category.
     */
    @Override
    public void onShowRetry(String message) {
        loadPage(pageIndex);
    }

    /**
     * Also empties the grid and resets its paging, so a later result starts from an empty grid.
     */
    @Override
    public void showErrorView(String message) {
        super.showErrorView(message);
        contentView.clearPage();
    }


    /**
     * The empty layout stays hidden while loading; showWallpapers shows it again if the result is
     * empty.
     */
    @Override
    public void showLoadingDialog(String message) {
        super.showLoadingDialog(message);
        ViewUtils.hide(emptyView);
    }
}
