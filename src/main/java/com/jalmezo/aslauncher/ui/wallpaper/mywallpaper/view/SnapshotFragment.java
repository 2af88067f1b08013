/*
 * Home snapshot tab showing a clock, settings and network shortcuts, a weather card pager and a
 * row of recommended apps. onCreate injects and binds the presenter; the first onCreateView
 * inflates the layout once, then initViews, loadData and setupListeners run in that order. The
 * presenter answers through showWeatherInfo and onRequestAppInfo, which share dateFormat, timeZone
 * and appAdapter with the clock and the wallpaper observer. The wallpaper subscription opened in
 * setupListeners is released in onDestroy.
 */
package com.jalmezo.aslauncher.ui.wallpaper.mywallpaper.view;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.CardViewPager;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.main.view.FocusTabTitle;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

import app.ui.adapter.MultiTypeAdapter;
import app.player.ui.BaseViewerFragment;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.appinfo.AppInfoVm;
import app.home.main.adapter.MainAppAdapter;
import app.wallpaper.recommend.presenter.RecommendContract;
import app.wallpaper.recommend.presenter.RecommendPresenter;
import app.util.NetworkUtils;
import app.util.NetworkUtils2;
import app.util.ResourceUtils;
import app.device.TvApp;
import app.event2.WallpaperEvent;
import app.api.model.WeatherResponse;
import app.prefs.AppPrefs;
import app.config.AppConfig;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;

/**
 * Main page snapshot tab.
 */
public class SnapshotFragment extends BaseViewerFragment implements RecommendContract.View {
    /**
     * Preference key read by formatTime and showWeatherInfo; when its int value (default 1) is
     * anything but 1, the clock uses an explicit zone instead of the device default.
     */
    private static final String KEY_DAY_LIGHT_SAVINGS = "config_weather_local_auto";

    /**
     * Cached inflated layout, kept across onCreateView calls so views and listeners are set up
     * only once per fragment instance.
     */
    private View rootView;

    /**
     * Created in onRequestAppInfo and null until the first non-empty app list arrives, which is
     * why HomeDataObserver and the list comparison check it.
     */
    public MainAppAdapter appAdapter;
    @Inject
    public RecommendPresenter presenter5;

    // Time view
    public ZuiTextView timeText;
    public ZuiTextView timeCanFocusText;

    public ZuiTextView secondaryText;

    public FocusTabTitle wifiSettingTitle;

    public FocusTabTitle settingTitle;

    public CardViewPager cardPager;

    public ZuiHorizontalRecyclerView recyclerView;

    public ZuiRelativeLayout timeLayout;

    public long lastResumeTime;

    public SubscriptionManager<WallpaperEvent> subscription;
    /**
     * Built lazily by formatTime; onConfigurationChanged replaces it, dropping any pattern applied
     * to the old one until the next formatTime call reapplies the 12/24-hour setting.
     */
    public SimpleDateFormat dateFormat = null;

    public TimeZone timeZone = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before bind, since presenter5 is an injected field and would
        // otherwise still be null.
        buildComponent().injectSnapshot(this);

        presenter5.bind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // onCreateView can run again when the view is recreated; reusing rootView avoids inflating
        // twice and subscribing to wallpaper events a second time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragmnet_main_snapshot, container, false);
            initViews();

            loadData();
            setupListeners();
        }

        return rootView;
    }

    public void initViews() {
        timeText = rootView.findViewById(R.id.fragment_main_title_time_tv);
        cardPager = rootView.findViewById(R.id.card_view_pager);

        settingTitle = rootView.findViewById(R.id.fragment_main_title_setting_view);
        wifiSettingTitle = rootView.findViewById(R.id.fragment_main_wifi_setting_view);


        timeCanFocusText = rootView.findViewById(R.id.fragment_main_title_time_canfocus_tv);
        recyclerView = rootView.findViewById(R.id.rv);
        timeLayout = rootView.findViewById(R.id.timelayout);

        timeCanFocusText.setBackgroundColor(0x1AE0E0E0);
        timeCanFocusText.roundCorner();
        timeCanFocusText.setRoundRadius(AppConfig.getInstance().scale(35));

        settingTitle.setIconAndTitle(R.drawable.ic_icon_bars_setting_white, R.drawable.ic_icon_bars_setting_foc, this.getString(R.string.fragment_main_title_setting));
        settingTitle.roundCorner();
        settingTitle.setRoundRadius(AppConfig.getInstance().scale(35));
        // Explicit D-pad focus chain from settings to network to the focusable time text, with
        // left links pointing back.
        settingTitle.setNextFocusRightId(wifiSettingTitle.getId());

        wifiSettingTitle.setNextFocusLeftId(settingTitle.getId());
        wifiSettingTitle.setNextFocusRightId(timeCanFocusText.getId());
        wifiSettingTitle.roundCorner();
        wifiSettingTitle.setRoundRadius(AppConfig.getInstance().scale(35));

        timeCanFocusText.setText(formatTime());
        timeCanFocusText.setNextFocusLeftId(wifiSettingTitle.getId());

        cardPager.setIndicatorDrawableChecked(R.drawable.site_edit_page_tab_circle_focus);
        cardPager.setIndicatorDrawableUnchecked(R.drawable.site_edit_page_tab_circle_nor);
        cardPager.setIndicatorGravity(Gravity.RIGHT);

        secondaryText = rootView.findViewById(R.id.tv);
    }

    private void setupListeners() {

        cardPager.addCardViewPagerListener(new CardViewPager.OnCardPageListener() {

            @Override
            public void onCardSelected(View upStartView, View upOverView, int currentItemPos) {

            }

            @Override
            public void onCardClick(View clickedview) {

            }
        });

        // Events are observed on the main thread because HomeDataObserver drives the adapter,
        // which updates views.
        subscription = EventBus.getInstance().subscribe(WallpaperEvent.class);
        subscription.getSource().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeDataObserver(this, Objects.requireNonNull(subscription)));

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }


    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        lastResumeTime = SystemClock.elapsedRealtime();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onInvisible() {
        super.onInvisible();

    }

    @Override
    public void onVisible() {
        super.onVisible();
        lastResumeTime = SystemClock.elapsedRealtime();

    }

    @Override
    public void onReady() {
        super.onReady();
        // Weather is requested again each time the base fragment reports it ready, on top of the
        // request made by loadData.
        presenter5.requestWeatherInfo();
    }

    /**
     * Refreshes the settings update badge, the unfocused network icon and, if a response was
     * cached by showWeatherInfo, the weather card.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (settingTitle != null) {
            settingTitle.refreshUpdateIcon();
        }

        if (wifiSettingTitle != null) {
            updateNetworkIcon(false);
        }

        if (cardPager != null && ASApplication.getInstance().getWeatherResponse() != null) {
            cardPager.renderHomeCardItemView(ASApplication.getInstance().getWeatherResponse().getData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            EventBus.getInstance().unsubscribe(WallpaperEvent.class, subscription);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A fresh formatter picks up the new default locale; it starts with hh:mm, and the next
        // formatTime call reapplies the system 12/24-hour setting.
        dateFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
    }

    private void updateTimeViews() {
        // Exactly one of the two time views is visible: the focusable one only on a device whose
        // Build.MODEL matches this string, the plain text elsewhere.
        if ("DBZ1 Pro".equals(Build.MODEL)) {
            timeCanFocusText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
        } else {
            timeCanFocusText.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
        }

        if(timeText != null){
            timeText.setText(formatTime());
        }
        if(timeCanFocusText != null){
            timeCanFocusText.setText(formatTime());
        }
    }

    /**
     * The first call creates dateFormat and may set timeZone from the stored "timezone"
     * preference; each call then applies the system 12/24-hour setting and lowercases AM/PM.
     * Example in an English locale at 14:05 with setting "12": hh:mm a gives "02:05 PM", returned
     * as "02:05 pm"; with "24" it gives "14:05".
     */
    private String formatTime() {
        boolean dayLightFlag;
        // Returned unchanged if anything in the try block throws, for instance when getContext()
        // is null because the fragment is detached.
        String time = "13:10";
        String amPm;

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
            // Preferences are read only while dateFormat is null; an unknown zone ID from the
            // preference yields GMT, as TimeZone.getTimeZone does.
            dayLightFlag = AppPrefs.getInstance().getIntOrDefault(KEY_DAY_LIGHT_SAVINGS, 1) == 1;
            if (!dayLightFlag) {
                amPm = AppPrefs.getInstance().getStringOrDefault("timezone", "");
                if (!StringUtils.isEmpty(amPm)) {
                    timeZone = TimeZone.getTimeZone(amPm);
                }
            }
        }

        try {
            // When the setting is null or neither "12" nor "24", the pattern already on dateFormat
            // is kept.
            amPm = Settings.System.getString(getContext().getContentResolver(), Settings.System.TIME_12_24);

            if ((amPm != null) && amPm.equals("12")) {
                dateFormat.applyPattern("hh:mm a");
            }
            if ((amPm != null) && amPm.equals("24")) {
                dateFormat.applyPattern("HH:mm");
            }

            if (timeZone != null) {
                dateFormat.setTimeZone(timeZone);
            } else {
                dateFormat.setTimeZone(TimeZone.getDefault());
            }

            time = dateFormat.format(System.currentTimeMillis());
            if (time.contains("AM")) {
                time = time.replace("AM", "am");
            } else if (time.contains("PM")) {
                time = time.replace("PM", "pm");
            }
        } catch (Throwable e) {
        }

        return time;
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        // Draws the clock first; both presenter requests answer through onRequestAppInfo and
        // showWeatherInfo.
        updateTimeViews();

        // To get the recommendation programs info.
        presenter5.requestRecommendAppInfo();
        // To get the weather info.
        presenter5.requestWeatherInfo();
    }

    /**
     * Picks the network icon from the connection type and, for type 1, the Wi-Fi signal level,
     * passes it to wifiSettingTitle and returns it. Only the id for the requested focus state is
     * set; the other stays 0. Example: type 1, level 2, focus false gives
     * ic_icon_bars_wifi_1_white; types other than 0 or 1 give the no-network icon.
     */
    public int updateNetworkIcon(boolean focus) {
        int netType = NetworkUtils2.getNetworkType(ASApplication.instance.getApplicationContext());
        int icon = 0;
        int iconfocus = 0;
        if (!focus) {
            // Without Focus
            switch (netType) {
                case 0:
                    icon = R.drawable.ic_icon_bars_wired_on_white;
                    break;
                case 1:
                    int wifiLevel = NetworkUtils.getWifiSignalLevel(ASApplication.instance.getApplicationContext());
                    // Level 1 maps to the full icon, 2 and 3 to the _1 and _2 icons, and every
                    // other value to the _3 icon.
                    switch (wifiLevel) {
                        case 1:
                            icon = R.drawable.ic_icon_bars_wifi_full_white;
                            break;
                        case 2:
                            icon = R.drawable.ic_icon_bars_wifi_1_white;
                            break;
                        case 3:
                            icon = R.drawable.ic_icon_bars_wifi_2_white;
                            break;
                        default:
                            icon = R.drawable.ic_icon_bars_wifi_3_white;
                            break;
                    }
                    break;
                default:
                    icon = R.drawable.ic_icon_bars_wifi_nonet_white;
                    break;
            }
        } else {
            // with Focus
            switch (netType) {
                case 0:
                    iconfocus = R.drawable.ic_icon_bars_wired_on_foc;
                    break;
                case 1:
                    int wifiLevel = NetworkUtils.getWifiSignalLevel(ASApplication.instance.getApplicationContext());
                    switch (wifiLevel) {
                        case 1:
                            iconfocus = R.drawable.ic_icon_bars_wifi_full_foc;
                            break;
                        case 2:
                            iconfocus = R.drawable.ic_icon_bars_wifi_1_foc;
                            break;
                        case 3:
                            iconfocus = R.drawable.ic_icon_bars_wifi_2_foc;
                            break;
                        default:
                            iconfocus = R.drawable.ic_icon_bars_wifi_3_foc;
                            break;
                    }
                    break;
                default:
                    iconfocus = R.drawable.ic_icon_bars_wifi_nonet_foc;
                    break;
            }
        }
        wifiSettingTitle.configure(icon, iconfocus, ResourceUtils.getString(R.string.fragment_main_network_setting), focus);

        if (focus) {
            return iconfocus;
        }
        return icon;
    }

    @Override
    public void showWeatherInfo(WeatherResponse response) {

        // Cached on the application so onResume can redraw the card without a new request.
        ASApplication.instance.setWeatherResponse(response);

        // On a custom TV device the weather card is left unchanged; the response is still cached
        // and its time zone still applied.
        boolean display = TvApp.getInstance().getDevice().isCustomTv();

        if (!display) {
            cardPager.setHomeCardItemView();
            cardPager.renderHomeCardItemView(response.getData());
        }

        String region = response.getData().getTimezone();
        if (!StringUtils.isEmpty(region)) {

            // Only when this preference is not 1 does the weather region override the clock zone;
            // when it is 1 the explicit zone is cleared and the device default applies.
            boolean dayLightFlag = AppPrefs.getInstance().getIntOrDefault(KEY_DAY_LIGHT_SAVINGS, 1) == 1;
            if (!dayLightFlag) {
                // Called for its side effect of creating dateFormat if still null; the returned
                // text is discarded.
                formatTime();
                if (dateFormat != null) {
                    TimeZone timeZone1 = TimeZone.getTimeZone(region);
                    timeZone1.getDisplayName();
                    timeZone1.getID();
                    timeZone1.getRawOffset();
                    timeZone = timeZone1;
                }
            } else {
                timeZone = null;
            }

        }

        updateTimeViews();
    }

    @Override
    public void onRequestAppInfo(List<AppInfoVm> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Any exception during the comparison, such as a null model or package name, falls through
        // to a full rebuild.
        try {

            MultiTypeAdapter adapter = appAdapter;
            List tmpList = null;
            if (adapter == null) {
                tmpList = new ArrayList();
            } else {
                tmpList = adapter.getItems();
            }

            boolean flag = false;
            if (!CollectionUtils.isEmpty(tmpList)) {
                // Skips rebuilding when the new list has the same size and the same package names
                // in the same order as the adapter's items. Example: [a, b] against [a, b] returns
                // early; [a, b] against [b, a] rebuilds.
                if (list.size() == tmpList.size()) {
                    for (int index = 0; index < list.size(); index++) {
                        String cmd1 = list.get(index).getModel().getPackageName();
                        String cmd2 = ((AppInfoVm) tmpList.get(index)).getModel().getPackageName();
                        if (!cmd1.equals(cmd2)) {
                            flag = false;
                            break;
                        } else {
                            flag = true;
                        }
                    }
                }
            }
            if (flag) {
                return;
            }
        } catch (Exception e) {

        }

        // Update the adapter to show the list.
        appAdapter = new MainAppAdapter(null);
        // A new adapter is created for every accepted list and wrapped for lazy binding before
        // items are set.
        recyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(appAdapter));
        // Show at most 5 items.
        if (list.size() > 5) {
            // Keeps only the first five entries; a list of 7 keeps indexes 0 to 4.
            list = list.subList(0, 5);
        }
        // Edit mode is on only when the last shown entry has an empty package name.
        appAdapter.setEditable(list.size() <= 0 ? false : StringUtils.isEmpty(list.get(list.size() - 1).getModel().getPackageName()) ? true : false);
        appAdapter.setItems(list);
        recyclerView.setHorizontalMargin(AppConfig.getInstance().scale(40));
        appAdapter.onDataChanged();
    }


}
