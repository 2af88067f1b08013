/*
 * Screen listing the user's local wallpapers in sections, backed by an injected presenter that is
 * bound with this activity as its view. onCreate injects and binds the presenter, finds the views,
 * requests the first load and then registers six event-bus subscriptions. Each subscription is
 * handled by a small observer class in this package that clears the list, reloads it, imports an
 * image, deletes a wallpaper or toggles the blurred backdrop. Several fields are public so those
 * observers can reach the presenter and views directly, and onDestroy unregisters all six
 * subscriptions.
 */
package com.jalmezo.aslauncher.ui.wallpaper.local;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.ad.data.CategoryInfo;
import app.ad.data.GlobalWallpaperItem;
import app.event2.AddNumEvent;
import app.event2.FileOnUploadStatusEvent;
import app.event2.MountEvent;
import app.event2.PathTypeEvent;
import app.event2.ResourceEvent;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.receiver.StateHolder;
import app.wallpaper.list.WallpaperLeftViewHolder;
import app.wallpaper.list.WallpaperSectionAdapter;
import app.wallpaper.local.presenter.LocalWallpaperPresenter;
import app.wallpaper.local.presenter.WallpaperPresenterContract;
import app.wallpaper.model.WallpaperItem;

import app.config.AppConfig;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MyLocalSingleWallpaperActivity extends BaseActivity implements WallpaperPresenterContract.WallpaperView, WallpaperLeftViewHolder.OnLeftItemSelectListener {
    @Inject
    public LocalWallpaperPresenter presenter;

    public WallpaperSectionAdapter adapter;

    public ZuiVerticalRecyclerView recyclerView;

    public ZuiTextView titleView;

    public ZuiImageView backgroundView;

    public ZuiTextView subtitleView;

    /**
     * Each manager is the instance EventBus.register returned for one event type, and onDestroy
     * hands that same instance back to unregister.
     */
    private SubscriptionManager<MountEvent> selectionSubscription;

    private SubscriptionManager<AddNumEvent> searchSubscription;

    private SubscriptionManager<PathTypeEvent> blurSubscription;

    private SubscriptionManager<FileOnUploadStatusEvent> pageSubscription;

    public SubscriptionManager<ResourceEvent> entitySubscription;

    public SubscriptionManager<StateHolder> statusSubscription;

    /**
     * Static entry point the observers use to trigger a full reload, since initData is private.
     */
    public static void reloadData(MyLocalSingleWallpaperActivity activity) {
        activity.initData();
    }

    private void subscribeEvents() {
        //外碟插拔广播，仅在挂载状态改变时处理
        final int[] lastValue = {0};
        // lastValue is a one-element array so the anonymous filter and map can share and update
        // it. It holds 1 after a mount and -1 after an unmount, and it starts at 0 so the first
        // event always passes.
        selectionSubscription = EventBus.getInstance()
                .register(MountEvent.class);
        // Debounce keeps only the last event of a burst that has no 400 ms gap. The filter then
        // drops that event if its mount state equals the last one passed, and map records the new
        // state. Example with events spaced apart: mount gives 1 and passes (lastValue 1), a
        // second mount gives 1 and is dropped, and unmount gives -1 and passes (lastValue -1).
        selectionSubscription
                .getSource()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .filter(new Predicate<MountEvent>() {
                    @Override
                    public boolean test(MountEvent state) throws Exception {
                        int current = state.isMount() ? 1 : -1;
                        return current != lastValue[0];
                    }
                })
                .map(new Function<MountEvent, MountEvent>() {
                    @Override
                    public MountEvent apply(MountEvent state) {
                        lastValue[0] = state.isMount() ? 1 : -1;
                        return state;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribe(new RefreshObserver(this, Objects.requireNonNull(selectionSubscription)));
        // An AddNumEvent only empties the list; see ListResetObserver.
        searchSubscription = EventBus.getInstance()
                .register(AddNumEvent.class);
        searchSubscription
                .getSource()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribe(new ListResetObserver(this,
                        Objects.requireNonNull(searchSubscription)));
        blurSubscription = EventBus.getInstance()
                .register(PathTypeEvent.class);
        blurSubscription
                .getSource()
                .subscribe(new WallpaperRefreshObserver(this,
                        Objects.requireNonNull(blurSubscription)));
        //导入本地壁纸广播
        pageSubscription = EventBus.getInstance()
                .register(FileOnUploadStatusEvent.class);
        pageSubscription
                .getSource()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribe(new StatusObserver(this,
                        Objects.requireNonNull(pageSubscription)));

        entitySubscription = EventBus.getInstance()
                .register(ResourceEvent.class);
        entitySubscription
                .getSource()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                        .mainThread())
                .subscribe(new EntityObserver(this,
                        Objects.requireNonNull(entitySubscription)));
        //背景模糊广播
        if (statusSubscription == null) {
            statusSubscription = EventBus.getInstance()
                    .register(StateHolder.class);
            statusSubscription
                    .getSource()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers
                            .mainThread())
                    .subscribe(new BlurObserver(this,
                            Objects.requireNonNull(statusSubscription)));
        }
    }

    private void initData() {
        // Every reload path ends here: onCreate, onDeleteFinished, onImageImported and the mount
        // and path refresh observers.
        this.presenter.loadWallpapers();
    }

    private void initView() {
        // Must run after setContentView, because findViewById searches the inflated layout.
        this.backgroundView = findViewById(R.id.activity_wallpaper_bulr_bg);
        this.recyclerView = findViewById(R.id.rv);
        this.titleView = findViewById(R.id.title_tv);
        this.subtitleView = findViewById(R.id.subtitle_tv);
    }

    @Override
    public void onDeleteFinished() {
        // Reloads the whole list after a deletion so the removed wallpaper disappears.
        initData();
    }

    @Override
    public void onItemSelected(int paramInt, CategoryInfo paramCategoryInfo) {
    }

    @Override
    public void onShowRetry(String paramString) {
    }

    @Override
    public void showWallpapers(List<List<GlobalWallpaperItem>> paramList) {
        this.recyclerView.setVisibility(View.VISIBLE);
        // A fresh adapter is built on every call and replaces the previous one, so the adapter
        // field always refers to the list currently shown. hideLoading relies on this.
        this.adapter = new WallpaperSectionAdapter();
        this.adapter.setItems(paramList);
        this.recyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(this.adapter));
        this.recyclerView.setItemAnimator(null);
        // The 40 spacing value goes through AppConfig.scale rather than being used as raw pixels.
        this.recyclerView.setVerticalMargin(AppConfig.getInstance().scale(40));
        this.adapter.onDataChanged();
    }

    /**
     * Clears the current adapter's items and notifies the adapter that its data changed.
     */
    @Override
    public void hideLoading() {
        // adapter stays null until the first showWallpapers call, so before that this does
        // nothing.
        if (adapter != null) {
            adapter.getItems().clear();
            adapter.onDataChanged();
        }
    }

    @Override
    public void onImageImported(WallpaperItem paramWallpaperItem) {
        // An import triggers a full reload rather than inserting the single new item.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpager_mylocal);
        // Injection must come before bind, because presenter is null until the component fills it
        // in.
        getViewerComponent().injectMyLocalSingleWallpaper(this);
        this.presenter.bind(this);
        // initView runs before initData, so recyclerView is already set if the presenter answers
        // immediately. Event subscriptions start only after the first load request.
        initView();
        initData();
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(StateHolder.class, statusSubscription);
        EventBus.getInstance().unregister(PathTypeEvent.class, blurSubscription);
        EventBus.getInstance().unregister(AddNumEvent.class, searchSubscription);
        EventBus.getInstance().unregister(MountEvent.class, selectionSubscription);
        EventBus.getInstance().unregister(FileOnUploadStatusEvent.class, pageSubscription);
        EventBus.getInstance().unregister(ResourceEvent.class, entitySubscription);
    }
}
