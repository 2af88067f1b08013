/*
 * Drives the launcher home screen: a title bar with settings, network and clock tabs, a pager of
 * ad, weather, clean and input-source cards, and a horizontal row of apps. onCreate injects and
 * binds the presenter. The first onCreateView inflates the layout once, binds views, starts the
 * data requests and timers, and registers the EventBus subscriptions, a 12/24-hour settings
 * observer and a Bluetooth listener. Results come back through the MainContract.MainView callbacks
 * (showWeather, onRequestAppInfo, showRecommendations) and through the small observer classes,
 * which call this fragment's public fields and methods on the main thread. onDestroy releases
 * those registrations and disposes the timers, so anything added in setupListeners needs a
 * matching release there.
 */
package app.home.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.app.hubert.guide.core.Controller;
import app.runtime.AppSchedulers;
import app.config3.LogUtil;
import app.input.InputSourceUtils;
import app.receiver.ActivityListenerManager;
import app.receiver.AdInfoEvent;
import app.receiver.BatteryStatusEvent;
import app.receiver.CardInfo;
import app.receiver.PlaceholderEvent;
import app.receiver.ReceiverManagerEvent;
import app.receiver.TimeChangedEvent;
import app.player.ui.BaseViewerFragment;
import app.util.BatteryLevelUtils;
import app.util.BluetoothManager;
import app.util.NetworkUtils;
import app.util.NetworkUtils2;
import app.util.ReadStatusManager;
import app.util.ResourceUtils;
import app.route.PageJumper;
import app.device.TvApp;
import app.device.info.ReportEvent;
import app.event2.InputConnectEvent;
import app.event2.PackageActionEvent;
import app.event2.WallpaperEvent;
import app.api.model.WeatherResponse;
import app.report.EventReporter;
import app.prefs.AppPrefs;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;
import app.ad.data.AdInfoBean;
import app.ad.data.AppInfo;
import app.appinfo.AppInfoVm;
import app.home.main.adapter.MainAppAdapter;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.ui.adapter.MultiTypeAdapter;
import app.config.AppConfig;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;

import io.reactivex.disposables.Disposable;

import com.mobox.launcher.R;
import com.mstar.android.tv.TvCommonManager;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.CardViewPager;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.view.WeatherCardWidget;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.MainPresenter;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view.AdCardWidget;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view.CleanWidget;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view.InputSourceWidget;
import com.jalmezo.aslauncher.ui.main.view.FocusTabTitle;
import com.jalmezo.aslauncher.ui.main.weather.WeatherDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 首页
 */
public class MainFragment extends BaseViewerFragment implements MainContract.MainView, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Receives focus on D-pad up from the card pager, and after an app removal when the pager has
     * no cards.
     */
    public FocusTabTitle settingTab;


    /**
     * Network tab; updateWifiIcon rebuilds its icon pair whenever its focus changes, an
     * input-state event arrives or the fragment resumes.
     */
    public FocusTabTitle wifiTab;


    private View bottomMask;


    /**
     * The two clock views share one text. updateTimeView shows timeFocusView, which is focusable
     * and opens date settings, when the device reports enabled, and the plain timeView otherwise.
     */
    public ZuiTextView timeView;
    public ZuiTextView timeFocusView;


    /**
     * Besides hosting the cards, the pager is used to post delayed work: the clean card,
     * input-source seeding, input status checks and Bluetooth refresh.
     */
    public CardViewPager cardPager;


    public ZuiHorizontalRecyclerView appRecyclerView;


    public ZuiImageView batteryIcon;
    public ZuiImageView bluetoothIcon;

    public ZuiRelativeLayout timeLayout;


    /**
     * Filled by buildComponent() in onCreate and bound to this view there; every request method
     * below depends on that having happened.
     */
    @Inject
    public MainPresenter presenter3;

    /**
     * Started in requestData: adTimer drives the 30-second clock refresh and appInfoTimer the
     * periodic ad request. Both are disposed in onDestroy.
     */
    public Disposable adTimer;
    public Disposable appInfoTimer;


    /**
     * Null until the first non-empty app list arrives, and replaced by a new adapter on each later
     * non-empty list.
     */
    public MainAppAdapter appAdapter;


    /**
     * Lets showRecommendations report the ad show event only once; bindViews resets it to false.
     */
    public boolean adExposed;


    /**
     * One EventBus subscription manager per event type, each obtained in setupListeners (battery
     * only in subscribeBatteryEvents) and released with the same event class in onDestroy.
     */
    public SubscriptionManager<PackageActionEvent> packageObserver;
    public SubscriptionManager<TimeChangedEvent> tvInputObserver;
    public SubscriptionManager<ReceiverManagerEvent> inputStateObserver;
    public SubscriptionManager<InputConnectEvent> inputSourceObserver;
    public SubscriptionManager<BatteryStatusEvent> batteryObserver;
    public SubscriptionManager<AdInfoEvent> adListObserver;
    public SubscriptionManager<CardInfo> cardConfigObserver;
    public SubscriptionManager<PlaceholderEvent> weatherObserver;
    public SubscriptionManager<WallpaperEvent> appListObserver;

    /**
     * timeFormat is built lazily by formatTime and rebuilt by onConfigurationChanged. timeZone,
     * when non-null, overrides the default zone for the clock.
     */
    public SimpleDateFormat timeFormat = null;
    public TimeZone timeZone = null;
    /**
     * Set only when the first-launch guide is actually shown; hideGuide removes it if present.
     */
    public Controller guideDialog;

    private View rootView;
    public BluetoothManager bluetoothHelper = new BluetoothManager();

    /**
     * Registered on the system 12/24-hour setting in setupListeners; every change reformats the
     * clock.
     */
    public ContentObserver timeFormatObserver;

    {
        // Created in an instance initializer with new Handler(), so the fragment must be
        // constructed on a thread with a Looper, normally the main thread, and onChange then runs
        // on that thread.
        timeFormatObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                refreshTime(MainFragment.this);
            }
        };
    }

    /**
     * Injection must come before bind and before any other use of presenter3; onCreateView and the
     * observers all assume presenter3 is set.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        buildComponent().injectWallpaperSettingFragment(this);
        presenter3.bind(this);
    }

    public void requestAdsOnTick(Long integer) {
        presenter3.requestAdList();
    }

    private void refreshTimeAndAds(Long integer) throws Exception {
        updateTimeView();
        ActivityListenerManager.getInstance().notifyAllActivities(1000);

    }

    private void requestAdListOnTick(Long integer) throws Exception {
        presenter3.requestAdList();
    }


    /**
     * Posted 100 ms after setupListeners. It first queues addInputSources on the pager with no
     * delay, then adds the clean card unless the device is a custom TV.
     */
    private void showCleanCard() {
        postAddInputSources(0L);
        if (!TvApp.getInstance().getDevice().isCustomTv()) {
            cardPager.setCleanWidget();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is kept across view recreation, so inflation, binding, data requests and
        // listener registration run only once per fragment instance; later calls return the cached
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmnet_main, container, false);
            // bindViews must run first because requestData and setupListeners use the bound views,
            // such as timeFocusView, cardPager and batteryIcon.
            bindViews();
            requestData();
            setupListeners();
        }
        return rootView;
    }

    @SuppressLint("CheckResult")
    private void requestData() {
        // Draws the clock at once rather than waiting for the first 30-second tick, then fires the
        // app, weather and ad requests on the presenter.
        updateTimeView();
        presenter3.requestRecommendAppInfo();
        presenter3.requestWeatherInfo();
        presenter3.requestAdList();
        // 每30秒刷新一次时间
        adTimer = io.reactivex.Observable.interval(30L, TimeUnit.SECONDS).observeOn(AppSchedulers.ui()).subscribe(tick -> {
            // interval emits on RxJava's computation scheduler; observeOn(AppSchedulers.ui())
            // moves each tick to that scheduler before views are touched.
            updateTimeView();
            ActivityListenerManager.getInstance().notifyAllActivities(1000);
        });
        // 每30分钟重新请求广告
        appInfoTimer = io.reactivex.Observable.interval(1800L, TimeUnit.SECONDS).observeOn(AppSchedulers.ui()).subscribe(new
                AdListRequestConsumer(this));


    }

    /*首次启动且第一个应用是指定的推荐应用时，展示引导蒙层*/
    private void showGuideIfNeeded(List<AppInfoVm> showModels) {
        // A null or empty list returns before the first-start flag is read, so the guide stays
        // possible on a later, non-empty load.
        if (null == showModels || showModels.size() <= 0) {
            return;
        }

        // The flag is read and cleared in the same call, so only the first non-empty call can see
        // true; any later call reads false, whatever the first app is then.
        Boolean isFirstLuance = AppPrefs.getInstance().getBooleanOrDefault("LAUNCHER_FIRST_START", true);
        AppPrefs.getInstance().putBoolean("LAUNCHER_FIRST_START", false);
        AppInfo appInfo = showModels.get(0).getAppInfo();
        // All three conditions are needed: the first app is marked recommended, its package is one
        // specific name, and this is the first start.
        if (appInfo.isRecommend() && appInfo.getPackageName().equals("com.emton.community") && isFirstLuance) {
            // Coordinates pass through AppConfig.scaleX/scaleY so the highlight follows screen
            // scaling: left 50, top 784, right 430 and bottom 1000 before scaling.
            RectF rectF = new RectF(AppConfig.getInstance().scaleX(50), AppConfig.getInstance().scaleY(784), AppConfig.getInstance().scaleX(430), AppConfig.getInstance().scaleY(1000));
            // setEverywhereCancelable lets any touch dismiss the page. alwaysShow(true) leaves the
            // once-only decision to the prefs flag above rather than to the guide library's own
            // label record.
            guideDialog = com.app.hubert.guide.NewbieGuide.with(getActivity()).setLabel("HomePage").addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setEverywhereCancelable(true)
                    .addHighLight(rectF, com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE, AppConfig.getInstance().scaleX(20), new com.app.hubert.guide.model.RelativeGuide(R.layout.view_guide_dialog, Gravity.TOP,
                    AppConfig.getInstance().scaleY(33)))).alwaysShow(true).build();
            guideDialog.show();
        }

    }


    private void setupListeners() {

        // The battery icon and battery events are enabled only on three listed device models. On
        // other models batteryObserver stays null and onDestroy skips it.
        if ("DBC2".equals(Build.MODEL) || "H1".equals(Build.MODEL) || "M1".equals(Build.MODEL)) {
            batteryIcon.setVisibility(View.VISIBLE);
            subscribeBatteryEvents();
        }


        cardPager.addCardViewPagerListener(new CardViewPager.OnCardPageListener() {

            // Dispatches on the clicked widget's class. The ad card opens or hides its ad and
            // reports the click, weather opens the detail screen, clean starts cleaning, and the
            // input-source card persists its input id.
            @Override
            public void onCardClick(View view) {
                int position = 0;
                if (null != cardPager && null != cardPager.getViewPager()) {
                    position = cardPager.getViewPager().getCurrentItem();
                }
                if (null != view && view instanceof AdCardWidget) {
                    AdInfoBean infoBean = ((AdCardWidget) view).getCurrentAdInfoBean();
                    // An ad without a jump target is ignored entirely, so no click event is built
                    // or reported for it.
                    if (null == infoBean || null == infoBean.getJump()) {
                        return;
                    }
                    String alReadyLookNum = infoBean.getAlreadyLookNum() + "  ";

                    ReportEvent mEvent = ReportEvent.create();
                    mEvent.putParam("adv_id", String.valueOf(infoBean.getId())).putParam("adv_name", infoBean.getTitle
                            ()).putParam("adv_from", String.valueOf(infoBean.getMaterialType())).putParam("adv_jump_type", String.valueOf
                            (infoBean.getJump().getType())).putParam("adv_jump_app", String.valueOf(infoBean.getJump().getParam().getPackageName())).setAction
                            ("click");

                    // When the hide tip is visible, the click hides the ad instead of opening it.
                    // Otherwise PageJumper opens the target, and the ad is marked read only if the
                    // jump succeeded.
                    if (AdCardWidget.class.cast(view).isHideTipsVisible()) {
                        LogUtil.log("Card_AD");
                        ReadStatusManager.getInstance().markHidden(infoBean.getId());
                        mEvent.setEventSuffix("adv_space_unshow");

                    } else {
                        LogUtil.log("Card_AD_close");
                        boolean jump = PageJumper.jumpTo(getContext(), infoBean.getJump());
                        if (jump) {
                            ReadStatusManager.getInstance().markRead(infoBean.getId());
                            mEvent.setEventSuffix("adv_space_click");
                        }

                    }
                    // Reported in both branches; after a failed jump the event goes out without
                    // any event suffix set.
                    EventReporter.getInstance().report(mEvent);
                } else if (null != view && view instanceof WeatherCardWidget) {
                    LogUtil.log("Card_weather");
                    EventReporter.getInstance().report(ReportEvent.create().putParam("func_type", "weather").setEventSuffix("special_func")
                            .markClick());
                    Intent intent = new Intent(getContext(), WeatherDetailActivity.class);
                    getContext().startActivity(intent);
                } else if (null != view && view instanceof CleanWidget) {
                    LogUtil.log("Card_cache");
                    EventReporter.getInstance().report(ReportEvent.create().putParam("func_type", "clear_memory").setEventSuffix("special_func")
                            .markClick());
                    ((CleanWidget) view).startCleaning();
                } else if (null != view && view instanceof InputSourceWidget) {
                    LogUtil.log("Card_HDMI");
                    EventReporter.getInstance().report(ReportEvent.create().putParam("func_type", "hdmi").setEventSuffix("special_func")
                            .markClick());
                    ((InputSourceWidget) view).persistInputId();
                }
            }

            // Gets the previous and current card. A clean card losing selection gets
            // refreshFocusState(true), and an ad card losing selection reports a show event for
            // its current ad. A newly selected clean card gets refreshFocusState(false) only when
            // the previous card was neither clean nor ad.
            @Override
            public void onCardSelected(View lastView, View currentView, int i) {
                String selectInfo = i + "|" + currentView;
                if (null != lastView && lastView instanceof CleanWidget) {
                    ((CleanWidget) lastView).refreshFocusState(true);
                } else if (null != lastView && lastView instanceof AdCardWidget) {
                    AdInfoBean infoBean = ((AdCardWidget) lastView).getCurrentAdInfoBean();
                    if (null != infoBean && null != infoBean.getJump()) {
                        ReportEvent mEvent = ReportEvent.create();
                        mEvent.putParam("adv_id", String.valueOf(infoBean.getId())).putParam("adv_name", infoBean.getTitle()).putParam("adv_from", String.valueOf(infoBean.getMaterialType())).putParam("adv_jump_type",
                                String.valueOf(infoBean.getJump().getType())).putParam("adv_jump_app", String.valueOf(infoBean.getJump().getParam().getPackageName())).setEventSuffix("adv_space_show").setAction
                                ("show");
                        EventReporter.getInstance().report(mEvent);
                    }

                } else if (currentView instanceof CleanWidget) {
                    ((CleanWidget) currentView).refreshFocusState(false);
                }
            }
        });

        // Always returns false. Up-arrow key-down also moves focus to the settings tab, and other
        // keys are left alone.
        cardPager.setOnCardViewPagerListener(new CardViewPager.OnCardKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                int action = event.getAction();
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    settingTab.requestFocus();
                }
                return false;
            }
        });


        // The clean card and input sources are added 100 ms later through the pager's message
        // queue rather than inline.
        cardPager.postDelayed(() -> showCleanCard(), 100L);
        // Each register returns a manager whose source is observed on the main thread, and that
        // same manager is passed to its subscriber. The field keeps it so onDestroy can unregister
        // it.
        tvInputObserver = EventBus.getInstance().register(TimeChangedEvent.class);
        tvInputObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TimeFormatObserver(this, tvInputObserver));

        adListObserver = EventBus.getInstance().register(AdInfoEvent.class);
        adListObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AdListObserver(this, adListObserver));
        cardConfigObserver = EventBus.getInstance().register(CardInfo.class);
        cardConfigObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CardConfigObserver(this, cardConfigObserver));
        packageObserver = EventBus.getInstance().register(PackageActionEvent.class);
        packageObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PackageRemovedObserver(this, packageObserver));

        inputStateObserver = EventBus.getInstance().register(ReceiverManagerEvent.class);
        inputStateObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new InputStateObserver(this, inputStateObserver));
        inputSourceObserver = EventBus.getInstance().register(InputConnectEvent.class);
        inputSourceObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new InputSourceObserver(this, inputSourceObserver));
        appListObserver = EventBus.getInstance().register(WallpaperEvent.class);
        appListObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AppListObserver(this, appListObserver));
        // notifyForDescendants is true. The observer runs on the initializer's Handler and calls
        // refreshTime.
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, timeFormatObserver);

        if (bluetoothHelper != null) {
            // Both ACL connect and ACL disconnect recompute the icon from isAnyDeviceConnected, so
            // the order of the callbacks does not change the final state.
            bluetoothHelper.register(getContext(), new BluetoothManager.EmptyListener() {

                @Override
                public void onAclConnected(BluetoothDevice device) {
                    super.onAclConnected(device);
                    updateBluetooth(MainFragment.this);
                }

                @Override
                public void onAclDisconnected(BluetoothDevice device) {
                    super.onAclDisconnected(device);
                    updateBluetooth(MainFragment.this);
                }
            });
        }

        // WeatherObserver reads nothing from these events; each arrival only triggers a new
        // weather request.
        weatherObserver = EventBus.getInstance().register(PlaceholderEvent.class);
        weatherObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WeatherObserver(this, weatherObserver));


    }

    private void bindViews() {
        batteryIcon = (ZuiImageView) rootView.findViewById(R.id.fragment_main_battery_iv);
        bluetoothIcon = (ZuiImageView) rootView.findViewById(R.id.fragment_main_bluetooth_iv);
        bottomMask = rootView.findViewById(R.id.bottom_mask);
        timeView = (ZuiTextView) rootView.findViewById(R.id.fragment_main_title_time_tv);
        cardPager = (CardViewPager) rootView.findViewById(R.id.card_view_pager);
        settingTab = (FocusTabTitle) rootView.findViewById(R.id.fragment_main_title_setting_view);
        wifiTab = (FocusTabTitle) rootView.findViewById(R.id.fragment_main_wifi_setting_view);
        timeFocusView = (ZuiTextView) rootView.findViewById(R.id.fragment_main_title_time_canfocus_tv);
        appRecyclerView = (ZuiHorizontalRecyclerView) rootView.findViewById(R.id.rv);
        timeLayout = (ZuiRelativeLayout) rootView.findViewById(R.id.timelayout);
        // The layout must provide timeFocusView, because the code below and updateTimeView use it
        // without a check.
        if (timeFocusView != null) {
            // This is the same unfocused background that onFocusChange restores when the time tab
            // loses focus.
            timeFocusView.setBackgroundColor(0x1AE0E0E0);
            timeFocusView.roundCorner();
            timeFocusView.setRoundRadius(AppConfig.getInstance().scaleX(35));
        }

        settingTab.setIconAndTitle(R.drawable.ic_icon_bars_setting_white, R.drawable.ic_icon_bars_setting_foc, getString(R.string.fragment_main_title_setting));
        settingTab.roundCorner();
        settingTab.setRoundRadius(AppConfig.getInstance().scaleX(35));
        // The explicit focus ids chain the title bar as setting, wifi, time, so D-pad left and
        // right move between the three tabs in that order.
        settingTab.setNextFocusRightId(wifiTab.getId());
        settingTab.setOnClickListener(this);
        wifiTab.setNextFocusLeftId(settingTab.getId());
        wifiTab.setNextFocusRightId(timeFocusView.getId());
        wifiTab.setOnFocusChangeListener(this);
        wifiTab.setOnClickListener(this);
        wifiTab.roundCorner();
        wifiTab.setRoundRadius(AppConfig.getInstance().scaleX(35));
        timeFocusView.setText(formatTime());
        timeFocusView.setNextFocusLeftId(wifiTab.getId());
        timeFocusView.setOnClickListener(this);
        // A method reference to this fragment's own onFocusChange, the same handler wifiTab uses.
        timeFocusView.setOnFocusChangeListener(this::onFocusChange);

        cardPager.setIndicatorDrawableChecked(R.drawable.site_edit_page_tab_circle_focus);
        cardPager.setIndicatorDrawableUnchecked(R.drawable.site_edit_page_tab_circle_nor);
        cardPager.setIndicatorGravity(Gravity.RIGHT);
        // Input status is checked 2 s after binding, and Bluetooth after 1 s on two models;
        // onResume repeats the input check with no delay and the Bluetooth check after 1 s.
        postInputStatusCheck(2000L);
        if ("H1".equals(Build.MODEL) || "M1".equals(Build.MODEL)) {
            postBluetoothUpdate(1000L);
        }
        adExposed = false;
    }


    private void refreshBluetooth() {
        updateBluetoothIcon();
    }

    private void postBluetoothUpdate(long delay) {
        cardPager.postDelayed(() -> updateBluetoothIcon(), delay);
    }

    /**
     * Uses two strategies by model. On Android M and above, three models scan TvInputManager
     * states. One other model reads a vendor status array and posts an InputConnectEvent for its
     * HDMI input. All other devices do nothing here.
     */
    private void postInputStatusCheck(long delay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ("DBX3".equals(Build.MODEL) || "M1".equals(Build.MODEL) || "H1".equals(Build.MODEL)) {
                cardPager.postDelayed(() -> checkTvInputs(), delay);
                return;
            }
        }
        if ("DBC2".equals(Build.MODEL)) {
            cardPager.postDelayed(() -> {
                try {
                    // Index 23 of the vendor array is taken as the connected state of the device's
                    // HDMI input id. Any Throwable, including a short array or a missing vendor
                    // class, is swallowed.
                    boolean connected = TvCommonManager.getInstance().GetInputSourceStatus()[23];
                    InputConnectEvent event = new InputConnectEvent(connected, TvApp.getInstance()
                            .getDevice().getHdmiInputId());
                    // Posting rather than updating directly lets InputSourceObserver handle the
                    // event on the main thread, like every other input event.
                    EventBus.getInstance().post(event);
                } catch (Throwable e) {
                    // ignore
                }
            }, delay);
        }
    }


    /**
     * Only one clock view is visible at a time, and only the view just made visible gets new text.
     */
    private void updateTimeView() {
        if (TvApp.getInstance().getDevice().isEnabled()) {
            timeFocusView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            if (null != timeFocusView && timeFocusView.getVisibility() == View.VISIBLE) {
                timeFocusView.setText(formatTime());
            }
        } else {
            timeFocusView.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            if (null != timeView && timeView.getVisibility() == View.VISIBLE) {
                timeView.setText(formatTime());
            }
        }
    }

    private String formatTime() {
        boolean isLocal = false;
        // Zone setup runs only when timeFormat is first built. If the auto-local weather pref is
        // not 1, a non-empty stored timezone becomes timeZone. For example, pref 0 with a stored
        // zone makes the clock use that zone, while pref 1 leaves timeZone as it is.
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
            if (AppPrefs.getInstance().getIntOrDefault("config_weather_local_auto", 1) == 1)
                isLocal = true;
            if (!isLocal) {
                String timezone = AppPrefs.getInstance().getStringOrDefault("timezone", "");
                if (!StringUtils.isEmpty(timezone))
                    timeZone = TimeZone.getTimeZone(timezone);
            }
        }
        try {
            // The pattern follows the system 12/24 setting on every call; any other value,
            // including null, keeps the last applied pattern, starting from "hh:mm". For example,
            // setting "12" at 14:05 in an English locale gives "02:05 PM", which is lowered to
            // "02:05 pm" below.
            String timeFormatSetting = Settings.System.getString(getContext().getContentResolver(),
                    Settings.System.TIME_12_24);
            if (timeFormatSetting != null && timeFormatSetting.equals("12"))
                timeFormat.applyPattern("hh:mm a");
            if (timeFormatSetting != null && timeFormatSetting.equals("24"))
                timeFormat.applyPattern("HH:mm");

            if (timeZone != null)
                timeFormat.setTimeZone(timeZone);
            else
                timeFormat.setTimeZone(TimeZone.getDefault());
            String time = timeFormat.format(System.currentTimeMillis());
            if (time.contains("AM")) {
                time = time.replace("AM", "am");
            } else if (time.contains("PM")) {
                time = time.replace("PM", "pm");
            }
            return time;
        } catch (Throwable e) {
            return "13:10";
        }
    }

    // 供观察者调用
    public static void refreshTime(MainFragment fragment) {

        // Redraws through updateTimeView, which calls formatTime and re-reads the 12/24 setting,
        // so a setting change alone is enough to switch the pattern.
        fragment.updateTimeView();
    }

    /**
     * The icon is shown only while at least one device is connected; it is called from the ACL
     * callbacks and from the delayed posts.
     */
    private void updateBluetoothIcon() {
        if (bluetoothHelper != null) {
            boolean connected = bluetoothHelper.isAnyDeviceConnected();
            bluetoothIcon.setVisibility(connected ? View.VISIBLE : View.GONE);
        } else {
            bluetoothIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a connect event only for inputs whose id matches the HDMI 1 or HDMI 2 id and whose
     * state is CONNECTED; no event is posted for other states. A missing service, a null list or
     * any exception ends the scan silently.
     */
    private void checkTvInputs() {
        try {
            TvInputManager tim = (TvInputManager) getContext().getSystemService(Context.TV_INPUT_SERVICE);
            if (tim == null) {
                return;
            }
            List<TvInputInfo> inputs = tim.getTvInputList();
            if (inputs == null) {
                return;
            }
            for (final TvInputInfo input : inputs) {
                if (input.getId().equals(TvApp.getInstance().getDevice().getHdmiInputId())
                        || input.getId().equals(TvApp.getInstance().getDevice().getHdmi2InputId())) {
                    int is = tim.getInputState(input.getId());
                    final String inputId = input.getId();
                    if (is == TvInputManager.INPUT_STATE_CONNECTED) {
                        EventBus.getInstance().post(new InputConnectEvent(true, input.getId()));
                    }
                }
            }
        } catch (Throwable e) {
            // ignore
        }
    }


    /**
     * Selects position 0 and focuses its view holder if one is bound; otherwise it focuses the
     * recycler itself, for example when run before layout has created the first item.
     */
    private void focusFirstApp() {
        if (appRecyclerView != null) {
            appRecyclerView.setSelectedPosition(0);
            RecyclerView.ViewHolder holder = appRecyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null && holder.itemView != null) {
                holder.itemView.requestFocus();
            } else {
                appRecyclerView.requestFocus();
            }
        }
    }

    /**
     * Does nothing before bindViews has set cardPager.
     */
    private void postAddInputSources(long delay) {
        if (cardPager == null) {
            return;
        }
        cardPager.postDelayed(() -> addInputSources(), delay);

    }

    /**
     * Seeds the input cards from InputSourceUtils' current list, sending each entry through the
     * same mapping used for later events.
     */
    private void addInputSources() {
        List<InputConnectEvent> inputEvents = InputSourceUtils.getInputSources(ASApplication.getInstance());
        if (CollectionUtils.isEmpty(inputEvents)) {
            return;
        }

        for (InputConnectEvent event : inputEvents) {
            updateInputSourceCard(event);
        }
    }

    /**
     * Maps the event's input id to a card type and title by comparing it with the device's
     * configured ids in order: HDMI 1 gives 1, HDMI 2 gives 2, either composite id gives 3 "AV",
     * and the alt source gives 4 "VGA". Unknown or empty ids leave the title empty, so nothing is
     * updated.
     */
    private void updateInputSourceCard(InputConnectEvent event) {
        if (cardPager == null || event == null) {
            return;
        }

        String hdmi1Id = TvApp.getInstance().getDevice().getHdmiInputId();
        String hdmi2Id = TvApp.getInstance().getDevice().getHdmi2InputId();
        String avId = TvApp.getInstance().getDevice().getCompositeInputId();
        String av2Id = TvApp.getInstance().getDevice().getComposite2InputId();
        String vgaId = TvApp.getInstance().getDevice().getAltSource();

        String inputId = event.getInputId();
        boolean isConnect = event.isConnect();
        String title = "";
        int type = -1;

        if (!StringUtils.isEmpty(inputId)) {
            // If two configured ids are equal, the earlier test wins; for example, an id shared by
            // HDMI 1 and HDMI 2 becomes type 1.
            if (!StringUtils.isEmpty(hdmi1Id) && hdmi1Id.equals(inputId)) {
                type = 1;
                title = "HDMI 1";
            } else if (!StringUtils.isEmpty(hdmi2Id) && hdmi2Id.equals(inputId)) {
                type = 2;
                title = "HDMI 2";
            } else if ((!StringUtils.isEmpty(avId) && avId.equals(inputId))
                    || (!StringUtils.isEmpty(av2Id) && av2Id.equals(inputId))) {
                type = 3;
                title = "AV";
            } else if (!StringUtils.isEmpty(vgaId) && vgaId.equals(inputId)) {
                type = 4;
                title = "VGA";
            }
        }

        if (!StringUtils.isEmpty(title)) {
            cardPager.updateInoutSourceCard(isConnect, inputId, title, type);
        }
    }

    /**
     * Starts the stay-time clock that onInvisible measures; elapsedRealtime keeps wall-clock
     * changes out of the result.
     */
    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        lastResumeTime = SystemClock.elapsedRealtime();

    }

    /**
     * Wraps each AppInfo in an AppInfoVm, keeping the order, and reuses onRequestAppInfo. An empty
     * input changes nothing, because that method ignores empty lists.
     */
    public void onAppsLoaded(List<AppInfo> appInfos) {
        List<AppInfoVm> showModels = new ArrayList<>();
        for (int i = 0; appInfos.size() > i; i++) {
            String ss = i + "--  " + appInfos.get(i).toString();
            AppInfo appInfo = appInfos.get(i);
            showModels.add(new AppInfoVm(appInfo));

        }


        onRequestAppInfo(showModels);
    }

    /**
     * Reports a page_view "out" event with stay_time set to now minus lastResumeTime in ms. For
     * example, a visit starting at 10000 and ending at 25000 gives "15000".
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onInvisible() {
        super.onInvisible();
        long lastStayTimeMills = SystemClock.elapsedRealtime() - lastResumeTime;
        ReportEvent mEvent = ReportEvent.create().putParam("page_type", String.valueOf(8)).putParam("page_name", "常用应用")
                .putParam("stay_time", String.valueOf(lastStayTimeMills)).setEventSuffix("page_view").setAction("out");
        EventReporter.getInstance().report(mEvent);
    }

    /**
     * Ignores the flag and repeats focusFirstApp's steps, putting selection and focus back on the
     * first app.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (appRecyclerView != null) {
            appRecyclerView.setSelectedPosition(0);
            RecyclerView.ViewHolder holder = appRecyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null && holder.itemView != null) {
                holder.itemView.requestFocus();
            } else {
                appRecyclerView.requestFocus();
            }
        }
    }

    public void hideGuide() {
        if (guideDialog != null) {
            guideDialog.remove();
        }
    }

    /**
     * Only the first bean is shown: the ad card is added and filled, and the show event is
     * reported once through adExposed. A null or empty list removes the ad card, while a null
     * first element changes nothing.
     */
    @Override
    public void showRecommendations(List<AdInfoBean> data) {
        if (null != data && data.size() > 0) {
            AdInfoBean adDataList = data.get(0);//只展示第一条
            if (null != adDataList) {
                cardPager.setAdCardWidget();
                cardPager.renderAdCardWidgetData(adDataList);
            }
            if (!adExposed && null != adDataList && null != adDataList.getJump()) {
                adExposed = true;
                ReportEvent mEvent = ReportEvent.create();
                mEvent.putParam("adv_id", String.valueOf(adDataList.getId())).putParam("adv_name", adDataList.getTitle()).putParam("adv_from", String.valueOf(adDataList.getMaterialType())).putParam("adv_jump_type", String.valueOf
                        (adDataList.getJump().getType())).putParam("adv_jump_app", String.valueOf(adDataList.getJump().getParam().getPackageName())).setEventSuffix(
                        "adv_space_show").setAction("show");
                EventReporter.getInstance().report(mEvent);
            }
        } else {
            if (null != cardPager) {
                cardPager.removeAdCardWidget();
            }
        }
    }


    /**
     * Reports a show event when the pager child at the current item index is an AdCardWidget with
     * a jump target; it is called on each onVisible.
     */
    public void reportCurrentAd() {

        int position = cardPager.getViewPager().getCurrentItem();
        View currentView = cardPager.getViewPager().getChildAt(position);
        if (null != currentView && currentView instanceof AdCardWidget) {
            AdInfoBean infoBean = ((AdCardWidget) currentView).getCurrentAdInfoBean();
            if (null != infoBean && null != infoBean.getJump()) {
                ReportEvent mEvent = ReportEvent.create();
                mEvent.putParam("adv_id", String.valueOf(infoBean.getId())).putParam("adv_name", infoBean.getTitle()).putParam("adv_from", String.valueOf(infoBean.getMaterialType())).putParam("adv_jump_type", String.valueOf
                        (infoBean.getJump().getType())).putParam("adv_jump_app", String.valueOf(infoBean.getJump().getParam().getPackageName())).setEventSuffix(
                        "adv_space_show").setAction("show");
                EventReporter.getInstance().report(mEvent);
            }

        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Restarts the stay-time clock on every visible transition, so onInvisible measures only
        // the latest visit.
        lastResumeTime = SystemClock.elapsedRealtime();
        reportCurrentAd();


    }

    /**
     * Refreshes weather and ads when the base viewer reports ready; apps are not requested again
     * here.
     */
    @Override
    public void onReady() {
        super.onReady();
        presenter3.requestWeatherInfo();
        presenter3.requestAdList();
    }

    /**
     * Elapsed-realtime ms of the latest visible moment; it stays 0 until onFirstVisible or
     * onVisible sets it.
     */
    public long lastResumeTime;

    /**
     * Releases each EventBus subscription with the class it was registered under, then the
     * settings observer, the Bluetooth receiver and both timers, all before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (null != packageObserver)
            EventBus.getInstance().unregister(PackageActionEvent.class, packageObserver);
        if (inputStateObserver != null)
            EventBus.getInstance().unregister(ReceiverManagerEvent.class, inputStateObserver);
        EventBus.getInstance().unregister(InputConnectEvent.class, inputSourceObserver);
        if (null != tvInputObserver) {
            EventBus.getInstance().unregister(TimeChangedEvent.class, tvInputObserver);
        }

        if (batteryObserver != null) {
            EventBus.getInstance().unregister(BatteryStatusEvent.class, batteryObserver);
        }

        if (null != weatherObserver) {
            EventBus.getInstance().unregister(PlaceholderEvent.class, weatherObserver);
        }
        if (null != appListObserver) {
            EventBus.getInstance().unregister(WallpaperEvent.class, appListObserver);
        }
        if (null != adListObserver) {
            EventBus.getInstance().unregister(AdInfoEvent.class, adListObserver);
        }
        if (null != cardConfigObserver) {
            EventBus.getInstance().unregister(CardInfo.class, cardConfigObserver);
        }
        if (timeFormatObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(timeFormatObserver);
        }
        if (bluetoothHelper != null) {
            bluetoothHelper.unregister(getContext());
        }
        if (appInfoTimer != null) {
            appInfoTimer.dispose();
        }
        if (adTimer != null) {
            adTimer.dispose();
        }
        super.onDestroy();

    }

    /**
     * Called only from setupListeners on battery-capable models; the manager is stored so
     * onDestroy can release it.
     */
    public void subscribeBatteryEvents() {
        batteryObserver = EventBus.getInstance().register(BatteryStatusEvent.class);
        batteryObserver.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BatteryObserver(this, batteryObserver));
    }

    /**
     * Compares the view by identity with the three title tabs, and each tab opens its matching
     * device settings screen. Only settings and network clicks are reported.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        if (v == settingTab) {
            TvApp.getInstance().getDevice().openSettings(getContext());
            EventReporter.getInstance().report(ReportEvent.create().putParam("func_type", "setting").setEventSuffix("special_func").markClick());
            LogUtil.log("Top_settings");

        } else if (v == wifiTab) {
            TvApp.getInstance().getDevice().openNetworkSettings(getContext());
            EventReporter.getInstance().report(ReportEvent.create().setEventSuffix("special_func").putParam("func_type", "network").markClick());
            LogUtil.log("Top_wifi");
        } else if (v == timeFocusView) {
            LogUtil.log("Top_time");
            TvApp.getInstance().getDevice().openDateSettings(getContext());
        }
    }

    /**
     * A configuration change, such as a new locale, gets a fresh SimpleDateFormat for the new
     * default locale. Because the field is then non-null, formatTime skips its zone setup and
     * timeZone keeps its value.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        timeFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
    }


    /**
     * Refreshes state that may have changed while away: the settings update badge, the network
     * icon with current focus, the weather card from the cached response, input status at once,
     * Bluetooth after 1 s on two models, and ads.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (settingTab != null) {
            settingTab.refreshUpdateIcon();
        }

        if (wifiTab != null) {
            updateWifiIcon(wifiTab.hasFocus());
        }
        if (cardPager != null && ASApplication.getInstance().getWeatherResponse() != null) {
            cardPager.renderHomeCardItemView(ASApplication.getInstance().getWeatherResponse().getData());
        }

        postInputStatusCheck(0L);
        if ("H1".equals(Build.MODEL) || "M1".equals(Build.MODEL)) {
            postBluetoothUpdate(1000L);
        }
        if (null != presenter3) {
            presenter3.requestAdList();
        }
    }

    /**
     * Shared by timeFocusView and wifiTab. The time tab gets a white background and black text
     * when focused, and goes back to the bindViews background and white text when not; the wifi
     * tab rebuilds its icons.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.fragment_main_title_time_canfocus_tv) {
            timeFocusView.setBackgroundColor(hasFocus ? ResourceUtils.getColor(R.color.white) : 0x1AE0E0E0);
            timeFocusView.setTextColor(hasFocus ? Color.BLACK : Color.WHITE);
        } else if (v.getId() == wifiTab.getId()) {
            updateWifiIcon(hasFocus);
        }
    }

    /**
     * Status 0 picks an icon from BatteryLevelUtils.getLevel buckets: 1 to 6 map to the full, 4,
     * 3, 2, 1 and no-electricity drawables. Any other status shows the charging drawable. A bucket
     * outside 1 to 6 leaves resId at 0.
     */
    public void updateBatteryIcon(int chargeStatus, int level) {


        if (chargeStatus == 0) {
            int resId = 0;
            switch (BatteryLevelUtils.getLevel(level)) {
                case 1:
                    resId = R.drawable.icon_bars_battery_full;
                    break;
                case 2:
                    resId = R.drawable.icon_bars_battery_4;
                    break;
                case 3:
                    resId = R.drawable.icon_bars_battery_3;
                    break;
                case 4:
                    resId = R.drawable.icon_bars_battery_2;
                    break;

                case 5:
                    resId = R.drawable.icon_bars_battery_1;
                    break;
                case 6:
                    resId = R.drawable.icon_bars_battery_no_electricity;
                    break;
                default:
                    break;
            }
            batteryIcon.setImageResource(resId);

        } else {  //充电
            batteryIcon.setImageResource(R.drawable.icon_bars_battery_charge);
        }
    }

    /**
     * Fills only the icon chosen by focus and leaves the other at 0. Network type 0 uses the wired
     * icon, 1 a Wi-Fi icon by signal level, and anything else the no-network icon. The method
     * returns the icon it set; for example, focused Wi-Fi at level 2 returns the wifi_1_foc
     * drawable.
     */
    public int updateWifiIcon(boolean hasFocus) {
        int normalIcon, selectedIcon;
        normalIcon = selectedIcon = 0;
        int netType = NetworkUtils2.getNetworkType(ASApplication.instance.getApplicationContext());
        if (hasFocus) {
            switch (netType) {
                case 0:
                    selectedIcon = R.drawable.ic_icon_bars_wired_on_foc;
                    break;
                case 1:
                    int wifiLevel = NetworkUtils.getWifiSignalLevel(ASApplication.instance.getApplicationContext());
                    // In both the focused and unfocused switches, level 1 maps to the full icon,
                    // levels 2 and 3 to the _1 and _2 icons, and any other level to _3.
                    switch (wifiLevel) {
                        case 1:
                            selectedIcon = R.drawable.ic_icon_bars_wifi_full_foc;
                            break;
                        case 2:
                            selectedIcon = R.drawable.ic_icon_bars_wifi_1_foc;
                            break;
                        case 3:
                            selectedIcon = R.drawable.ic_icon_bars_wifi_2_foc;
                            break;
                        default:
                            selectedIcon = R.drawable.ic_icon_bars_wifi_3_foc;
                            break;
                    }
                    break;
                default:
                    selectedIcon = R.drawable.ic_icon_bars_wifi_nonet_foc;
                    break;
            }

        } else {
            switch (netType) {
                case 0:
                    normalIcon = R.drawable.ic_icon_bars_wired_on_white;
                    break;
                case 1:
                    int wifiLevel = NetworkUtils.getWifiSignalLevel(ASApplication.instance.getApplicationContext());

                    switch (wifiLevel) {
                        case 3:
                            normalIcon = R.drawable.ic_icon_bars_wifi_2_white;
                            break;
                        case 2:
                            normalIcon = R.drawable.ic_icon_bars_wifi_1_white;
                            break;
                        case 1:
                            normalIcon = R.drawable.ic_icon_bars_wifi_full_white;
                            break;
                        default:
                            normalIcon = R.drawable.ic_icon_bars_wifi_3_white;
                            break;
                    }


                    break;
                default:
                    normalIcon = R.drawable.ic_icon_bars_wifi_nonet_white;
                    break;
            }

        }

        // The tab gets both ids plus the focus flag, and one of the ids is always 0 here.
        wifiTab.configure(normalIcon, selectedIcon, ResourceUtils.getString(R.string.fragment_main_network_setting), hasFocus);
        return hasFocus ? selectedIcon : normalIcon;
    }


    public void setBottomMaskVisible(boolean visible) {
        bottomMask.setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    /**
     * Caches the response on the application object, which onResume re-renders from. It then
     * renders the weather card on non-custom TVs and updates the clock zone from the response's
     * timezone.
     */
    @Override
    public void showWeather(WeatherResponse response) {
        ASApplication.instance.setWeatherResponse(response);

        if (!TvApp.getInstance().getDevice().isCustomTv()) {
            cardPager.setHomeCardItemView();
            cardPager.renderHomeCardItemView(response.getData());
        }
        boolean isLocal = false;
        String timezone = response.getData().getTimezone();

        // A non-empty timezone is always stored for formatTime's next first-time setup. With
        // auto-local pref 1, the override is cleared and the device zone is used; otherwise the
        // response zone becomes timeZone, and TimeZone.getTimeZone gives GMT for an unknown id. An
        // empty timezone leaves everything unchanged.
        if (!StringUtils.isEmpty(timezone)) {
            AppPrefs.getInstance().putString("timezone", timezone);
            if (AppPrefs.getInstance().getIntOrDefault("config_weather_local_auto", 1) == 1)
                isLocal = true;
            if (!isLocal) {
                // Called for its side effect of building timeFormat if it is still null, which
                // makes the check that follows pass.
                formatTime();
                if (timeFormat != null) {
                    TimeZone tz = TimeZone.getTimeZone(timezone);
                    tz.getDisplayName();
                    tz.getID();
                    tz.getRawOffset();
                    this.timeZone = tz;
                }
            } else {
                this.timeZone = null;
            }

        }

        updateTimeView();
    }

    /**
     * Null or empty lists are ignored and the current row stays. Otherwise the guide check runs, a
     * new MainAppAdapter replaces the old one, its items are set, and focus moves to the first app
     * 80 ms later.
     */
    @Override
    public void onRequestAppInfo(List<AppInfoVm> list) {
        if (!CollectionUtils.isEmpty(list)) {
            boolean showAddItem = false;
            try {
                MultiTypeAdapter currentAdapter = this.appAdapter;
                List oldItems;
                if (currentAdapter == null) {
                    oldItems = new ArrayList<>();
                } else {
                    oldItems = currentAdapter.getItems();
                }
                // 逐项比较新旧列表的包名，比较结果未被使用
                if (!CollectionUtils.isEmpty(oldItems) && list.size() == oldItems.size()) {
                    for (int i = 0; i < list.size()
                            && list.get(i).getAppInfo().getPackageName().equals(((AppInfoVm) oldItems.get(i)).getAppInfo().getPackageName()); i++) {
                    }
                }
            } catch (Exception e) {
            }
            showGuideIfNeeded(list);
            list.toString();
            // When an item is removed, focus goes to the card pager if it has cards, posted
            // through the settings tab's queue; otherwise focus goes straight to the settings tab.
            MainAppAdapter adapter = this.appAdapter = new MainAppAdapter(new MainAppAdapter.OnItemRemoveListener() {
                private void focusCardPager() {
                    cardPager.requestFocus();
                }

                @Override
                public void onItemRemoved(int position) {
                    CardViewPager pager = cardPager;
                    if (pager != null) {
                        if (!pager.isCardEmpty()) {
                            settingTab.post(() -> focusCardPager());
                        } else {
                            settingTab.requestFocus();
                        }
                    }
                }
            });
            // The adapter is wrapped in SimpleLazyBindAdapter before its items are set.
            // showAddItem is always false here, so the adapter is editable only when the last
            // item's package name is empty.
            appRecyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(adapter));
            // 最后一项没有包名时显示添加项
            this.appAdapter.setEditable(list.size() > 0 && StringUtils.isEmpty(list.get(list.size() - 1).getAppInfo().getPackageName()) ? true : showAddItem);
            this.appAdapter.setItems(list);
            appRecyclerView.setHorizontalMargin(AppConfig.getInstance().scaleX(40));
            this.appAdapter.onDataChanged();
            // The delay lets the recycler lay out first, so position 0 may have a view holder by
            // then; if not, focusFirstApp falls back to focusing the recycler.
            appRecyclerView.postDelayed(() -> focusFirstApp(), 80L);
        }
    }

    // 供观察者调用
    public static void updateInputSource(MainFragment fragment, InputConnectEvent event) {
        // A static bridge that lets InputSourceObserver reach the private updateInputSourceCard.
        fragment.updateInputSourceCard(event);
    }

    // 供蓝牙监听调用
    public static void updateBluetooth(MainFragment fragment) {
        // Used by the Bluetooth ACL callbacks to redraw the icon.
        fragment.updateBluetoothIcon();
    }


}
