/*
 * Shows the installed-app grid page. On first view creation it subscribes to two event-bus streams
 * on the main thread and asks the injected presenter to load the hosting activity's app list. The
 * presenter answers through onRequestAppInfo, which builds the adapter, and through
 * markUpdatedApps. The event subscribers read and write the public adapter, presenter2 and
 * recommendPending fields directly. The list is uploaded once after the first load, and again
 * whenever the page becomes visible with an adapter in place; visibility changes also feed a
 * stay-time report.
 */
package app.home.inject;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.report.EventReporter;
import app.device.info.ReportEvent;
import app.player.ui.BaseViewerFragment;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.appinfo.AppInfoVm;
import app.home.list.AppListAdapter;
import app.event2.PackageActionEvent;
import app.event2.RecommendAppEvent;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import app.config.AppConfig;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;
import com.jalmezo.aslauncher.ui.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的应用界面
 */
public class AppListFragment extends BaseViewerFragment implements AppListContracts.AppListFragmentView {

    /**
     * Inflated once and reused: onCreateView only inflates, subscribes and loads while this is
     * null, so a recreated view hierarchy does not subscribe or load a second time.
     */
    private View rootView;
    public ZuiVerticalRecyclerView recyclerView;
    public AppListAdapter adapter;
    private View maskView;

    public SubscriptionManager<PackageActionEvent> packageSubscription;
    public SubscriptionManager<RecommendAppEvent> updateSubscription;

    /**
     * elapsedRealtime at the last time the page became visible; onInvisible subtracts it to get
     * the stay time in milliseconds.
     */
    public long startTimeMillis;
    public boolean isStarted;
    /**
     * Set after the first upload in onRequestAppInfo so that later reloads skip it; onVisible
     * uploads on its own, without this flag.
     */
    public boolean hasSyncedApps;
    /** Recommended apps came while the first list was loading (see AppUpdateSubscriber). */
    public boolean recommendPending;

    @Inject
    public AppListPresenter presenter2;

    private void initViews() {
        recyclerView = (ZuiVerticalRecyclerView) rootView.findViewById(R.id.rv);
        maskView = rootView.findViewById(R.id.mask_view);
        packageSubscription = EventBus.getInstance().subscribe(PackageActionEvent.class);
        // Both subscribers observe on the main thread because they edit the adapter and refresh
        // views.
        packageSubscription.getSource().observeOn(AndroidSchedulers.mainThread()).subscribe(new PackageEventSubscriber(this, packageSubscription));
        updateSubscription = EventBus.getInstance().subscribe(RecommendAppEvent.class);
        updateSubscription.getSource().observeOn(AndroidSchedulers.mainThread()).subscribe(new AppUpdateSubscriber(this, updateSubscription));
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Visibility can change before onCreateView has run, when there is no list yet; otherwise
        // the selection goes back to the first row and focus moves to the list.
        if (recyclerView != null) {
            recyclerView.setSelectedPosition(0);
            recyclerView.requestFocus();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        isStarted = true;
        startTimeMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        long end = SystemClock.elapsedRealtime();
        long duration = end - startTimeMillis;

        // Reports an "out" page view with page type 7, a fixed page name and the stay time, all
        // sent as decimal strings.
        EventReporter.getInstance().report(ReportEvent.create().putParam("page_type", String.valueOf(7)).putParam("page_name", "\u6211\u7684\u5e94\u7528").putParam("stay_time", String.valueOf(duration)).setEventSuffix("page_view").setAction("out"));

    }

    @Override
    public void onVisible() {
        super.onVisible();
        startTimeMillis = SystemClock.elapsedRealtime();
        // The adapter stays null until the first onRequestAppInfo, so nothing is uploaded before
        // the list has loaded.
        if (adapter != null && adapter.getItems() != null) {
            presenter2.uploadAppList(adapter.getItems2());
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        // Fades the mask from transparent to opaque over 5000 ms.
        ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f).setDuration(5000).start();
    }

    public void loadAppInfoList() {
        // The cast assumes the host is MainActivity; its appInfoList is the source, and the
        // presenter answers later through onRequestAppInfo.
        MainActivity activity = (MainActivity) getActivity();
        presenter2.showAppInfos(activity.appInfoList);
    }

    @Override
    public void markUpdatedApps(List<String> apps) {
        // Null or empty lists change nothing; the presenter sends an empty list when the upload
        // fails.
        if (apps == null || apps.size() == 0) {
            return;
        }
        String log = apps.toString();
        List<AppInfoVm> mList = adapter.getItems2();
        // Items are laid out five to a row, so for example item 7 refreshes row 1 (7 / 5).
        for (int i = 0; mList.size() > i; i++) {
            if (apps.contains(mList.get(i).getModel().getPackageName())) {
                mList.get(i).setHasUpdate(true);
                // Each matching item has its row (five apps a row) refreshed.
                adapter.onItemChanged(i / 5);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before bind, because bind is called on the injected presenter2.
        buildComponent().injectLocalWallpaper(this);
        presenter2.bind(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmnet_app, container, false);
            initViews();
            loadAppInfoList();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The subscriptions are made only in initViews, so they stay null if no view was ever
        // created.
        if (packageSubscription != null) {
            EventBus.getInstance().unsubscribe(PackageActionEvent.class, packageSubscription);
        }
        if (updateSubscription != null) {
            EventBus.getInstance().unsubscribe(RecommendAppEvent.class, updateSubscription);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestAppInfo(List<AppInfoVm> model) {
        // A fresh adapter is built on every load. The flat models go into items2, and the row list
        // built from them by groupIntoRows becomes the displayed items.
        adapter = new AppListAdapter();
        adapter.setItems2(model);
        recyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(adapter));
        recyclerView.setItemAnimator(null);
        adapter.setItems(adapter.groupIntoRows());
        // The 95-unit row gap is scaled to the screen height.
        recyclerView.setVerticalMargin(AppConfig.getInstance().scaleHeight(95));
        adapter.onDataChanged();
        // Focus is taken only when the fragment is resumed and has been shown at least once.
        if (isResumed() && isStarted) {
            recyclerView.requestFocus();
        }
        // Recommended apps came meanwhile: load again; the upload waits for that list.
        if (recommendPending) {
            recommendPending = false;
            loadAppInfoList();
            return;
        }
        if (hasSyncedApps) {
            return;
        }
        presenter2.uploadAppList(model);
        hasSyncedApps = true;
    }
}
