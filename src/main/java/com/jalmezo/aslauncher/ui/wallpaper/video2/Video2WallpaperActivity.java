/*
 * Shows a two-pane picker: a category list on the left and a paged grid of video wallpapers on the
 * right. The presenter is bound in onCreate and first asked for page 1 in onFirstShow. Each result
 * arrives in showWallpapers, which builds the category list once and hands every page to the grid.
 * Choosing another category clears the grid and reloads page 1. The grid asks for later pages
 * through its scroll listener, which ends in loadPage. An AddNumEvent on the event bus clears the
 * grid, and the subscription is removed in onDestroy.
 */
package com.jalmezo.aslauncher.ui.wallpaper.video2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.player.ui.list.SimpleLazyBindAdapter;
import app.wallpaper.list.WallpaperLeftAdapter;
import app.wallpaper.list.WallpaperLeftViewHolder;
import app.wallpaper.video2.Video2WallpaperPresenter;
import app.wallpaper.video2.WallpaperContract;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import app.sectionlist.DividerDecoration;
import app.event2.AddNumEvent;
import app.ad.data.CategoryInfo;
import app.api.model.PagedResult;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import app.config.AppConfig;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.wallpaper.video2.view.Video2WallpaperContentView;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class Video2WallpaperActivity extends BaseActivity implements
        WallpaperContract.WallpaperView,
        WallpaperLeftViewHolder.OnLeftItemSelectListener{

    /**
     * Stays null until the first showWallpapers; that null check is what keeps the left list from
     * being set up again on later pages.
     */
    public WallpaperLeftAdapter listAdapter;

    @Inject public Video2WallpaperPresenter presenter;
    /**
     * Copied from the latest PagedResult; only total is read back here, for the title counter.
     */
    private long currentPage;
    private long pageCount;
    private long total;
    public Video2WallpaperContentView contentView;

    /**
     * Holds -1 until a selection or a result sets it, and is passed as is to the presenter on the
     * first load.
     */
    public int categoryId = -1;
    public ZuiVerticalRecyclerView leftRecyclerView;

    public ZuiTextView titleView;


    private SubscriptionManager<AddNumEvent> subscription;

    /**
     * The last page handed to the presenter; onShowRetry asks for it again.
     */
    public int pageIndex = 1;


    /**
     * Static accessors that let the anonymous listeners in initView reach the private loadPage and
     * total.
     */
    public static void changePage (Video2WallpaperActivity container, int pageRequestIndex) {
        container.loadPage(pageRequestIndex);
    }

    public static long getTotalOf (Video2WallpaperActivity container) {
        return container.total;
    }

    /**
     * Events are moved to the main thread, so cancelLoading can touch the grid. The manager is
     * kept in a field so onDestroy can unsubscribe that same instance.
     */
    private void subscribeRefresh () {
        subscription = EventBus.getInstance().subscribe(AddNumEvent.class);
        subscription.getSource()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RefreshObserver(
                        this,
                        Objects.requireNonNull(this.subscription)));
    }

    /**
     * An inner class of SubscriptionManager, so manager.super() ties each observer to the manager
     * it was built with. Every AddNumEvent clears the grid through cancelLoading.
     */
    public static class RefreshObserver extends SubscriptionManager<AddNumEvent>.ResponseSubscriber<AddNumEvent> {
        public final Video2WallpaperActivity activity;

        public RefreshObserver (Video2WallpaperActivity activity, SubscriptionManager<AddNumEvent> manager) {
            manager.super();
            this.activity = activity;
        }

        @Override
        public void handleValue(AddNumEvent event) {
            this.activity.cancelLoading();
        }
    }

    private void focusFirstItem() {
        leftRecyclerView.requestFocus();
        leftRecyclerView.setSelectedPosition(0);
    }

    /**
     * Does nothing while presenter is null. pageIndex changes only when a request is actually
     * sent, so a retry repeats a real request.
     */
    private void loadPage (int pageRequestIndex) {
        if (presenter != null) {
            pageIndex = pageRequestIndex;
            presenter.loadPage(pageRequestIndex, categoryId);
        }
    }

    private void initView() {
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.rv);
        leftRecyclerView = findViewById(R.id.left_rv);

        // Turns on the grid's edge handling for unhandled D-pad keys. Every edge callback below
        // returns false, so those keys fall back to the grid's default behaviour.
        contentView.setInterceptEdge(true);


        contentView.setOnVerticalListContentScrollListener(new Video2WallpaperContentView.ScrollListener() {
            @Override
            public void onReachEnd() {


            }


            @Override
            public void onPageRequested(int pageIndex) {
                // The grid passes currentPage + 1 here, and it blocks repeat requests until
                // setPageData arrives.
                changePage(Video2WallpaperActivity.this, pageIndex);
            }
        });

        contentView.setEdgeListener(new Video2WallpaperContentView.EdgeListener() {
            @Override
            public boolean onRightEdge() {
                return false;
            }

            @Override
            public boolean onDownEdge() {
                return false;
            }

            @Override
            public boolean onLeftEdge() {
                return false;
            }

            @Override
            public void onPositionChanged(int position) {
                // Called on every grid selection. For example, position 4 with a total of 120
                // shows "5/120". A total of zero or less, as before any result, hides the title.
                if (titleView == null)
                    return;
                if (getTotalOf(Video2WallpaperActivity.this) <= 0) {
                    ViewUtils.hide(titleView);
                } else {
                    ViewUtils.show(titleView);
                    titleView.setText(String.format("%d%s%d",
                        position + 1,
                        "/",
                        getTotalOf(Video2WallpaperActivity.this)));
                }
            }

            @Override
            public boolean onUpEdge() {
                return false;
            }
        });

    }

    @Override
    public void cancelLoading() {
        if (contentView != null) {
            contentView.clearData();
        }
    }

    @Override
    public void onItemSelected(int position, CategoryInfo categoryInfo) {
        // Selecting the category already shown is ignored, so moving focus back onto it does not
        // reload. categoryInfo must not be null.
        if (this.categoryId == categoryInfo.getId())
            return;

        this.categoryId = categoryInfo.getId();


        if (contentView != null) {
            contentView.clearData();
        }
        loadPage(1);
    }

    /**
     * Stores the paging figures and categoryId from the result. The grid gets every page, but the
     * category list is filled only on the first call.
     */
    @Override
    public void showWallpapers(int categoryId, PagedResult pagedResult, List<CategoryInfo> categoryInfoList) {

        currentPage = pagedResult.getPage();
        pageCount = pagedResult.getPageCount();
        total = pagedResult.getTotal();
        this.categoryId = categoryId;

        if (listAdapter == null) {
            listAdapter = new WallpaperLeftAdapter(this, contentView);

            SimpleLazyBindAdapter adapter = SimpleLazyBindAdapter.newInstance(listAdapter);
            leftRecyclerView.setAdapter(adapter);
            leftRecyclerView.setItemAnimator(null);
            leftRecyclerView.addItemDecoration(new DividerDecoration(
                    this,
                    0,
                    AppConfig.getInstance().scaleWidth(84),
                    AppConfig.getInstance().scaleHeight(2),
                    ResourceUtils.getColor(R.color.translucent_white_30)));

            // The 100 ms delay means the focus request runs after setItems below has filled the
            // list, not while it is still empty.
            leftRecyclerView.postDelayed(() -> focusFirstItem(), 100);

            listAdapter.setItems(categoryInfoList);
            listAdapter.onDataChanged();
        }


        contentView.setPageData(pagedResult);
        // Only the first page resets the grid selection to the top; later pages are appended
        // without moving it.
        if (this.currentPage == 1) {
            contentView.setSelectedPosition(0);
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpager_video);
        // Injection must come before presenter.bind, which would fail on a null presenter.
        getViewerComponent().injectVideo2Wallpaper(this);

        presenter.bind(this);
        initView();
        subscribeRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unsubscribe(AddNumEvent.class, subscription);
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // The first request happens here rather than in onCreate.
        loadPage(1);
    }

    @Override
    public void onShowRetry(String retryContext) {
        // retryContext is not used; the last requested page and current category are asked for
        // again.
        loadPage(pageIndex);
    }

    @Override
    public void showErrorView(String errorMsg) {
        super.showErrorView(errorMsg);
        // Clearing also resets the grid's paging to -1, so scrolling cannot request further pages
        // until new data arrives.
        contentView.clearData();
    }
}
