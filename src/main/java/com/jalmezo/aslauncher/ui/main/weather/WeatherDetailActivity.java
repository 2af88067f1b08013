/*
 * Screen that shows the current weather and a short daily forecast. On creation it binds the
 * injected presenter, looks up its views, subscribes to bus events and asks the presenter for
 * data. The presenter answers through showWeatherInfo, which fills the text fields and loads the
 * icon and background image. It also blurs a strip of that image behind the daily list and feeds
 * up to five days to the list adapter. Each later bus event triggers a fresh request through
 * WeatherObserver, and onDestroy drops the subscription. A focusable settings tab opens the
 * weather configuration screen.
 */
package com.jalmezo.aslauncher.ui.main.weather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config3.LogUtil;
import app.receiver.PlaceholderEvent;
import app.font.FontUtil;
import app.glide.GlideHelper;
import app.util.BlurUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.weather.WeatherContract;
import app.weather.WeatherDetailPresenter;
import app.weather.list.WeatherListAdapter;
import app.sectionlist.DividerDecoration;
import app.ad.data.CityInfo;
import app.ad.data.WeatherInfo;
import app.ad.data.WeatherLangNames;
import app.api.model.WeatherResponse;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import app.config.AppConfig;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.config.weather.WeatherConfigActivity;
import com.jalmezo.aslauncher.ui.main.view.FocusTabTitle;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class WeatherDetailActivity extends BaseActivity 
                implements WeatherContract.WeatherView{


    /**
     * Set in subscribeWeather and read in onDestroy to unregister; stays null if onCreate never
     * reached the subscription.
     */
    private SubscriptionManager<PlaceholderEvent> weatherSubscription;

    @Inject
    public WeatherDetailPresenter presenter;
    private ZuiImageView locationIcon;
    private ZuiImageView humidityIcon;
    private ZuiTextView locationTimeView;
    private ZuiTextView tempView;
    private ZuiHorizontalRecyclerView dailyList;
    private ZuiTextView tempLevelView;
    private ZuiTextView humidityView;
    private ZuiTextView visibilityView;
    private ZuiTextView windView;
    private ZuiImageView weatherIcon;
    private ZuiImageView dailyBackground;
    private ZuiTextView typeView;
    private ZuiImageView detailBackground;
    private ZuiImageView visibilityIcon;
    private ZuiImageView windIcon;
    private ZuiImageView tempIcon;

    private FocusTabTitle settingView;
    private WeatherListAdapter dailyAdapter;

    /**
     * These static entry points let WeatherObserver, a separate class, trigger a request, and let
     * the image callback reach the two background views.
     */
    public static void requestWeatherStatic(WeatherDetailActivity activity) {
        activity.requestWeather();
    }

    public static ZuiImageView getDailyBackground(WeatherDetailActivity activity) {
        return activity.dailyBackground;
    }

    public static ZuiImageView getDetailBackground(WeatherDetailActivity activity) {
        return activity.detailBackground;
    }
            
    private void requestWeather(){
        // Guards against a presenter that was never injected, so a bus event cannot dereference
        // null.
        if(presenter!=null){
            presenter.requestWeatherInfo();
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.activity_weather_detail);
        // Injection must come before bind because presenter is null until this call fills it.
        // Views are looked up before subscribing and requesting, so any result delivered to
        // showWeatherInfo finds them set.
        getViewerComponent().injectWeatherDetail(this);
        presenter.bind(this);
        initViews();
        subscribeWeather();
        requestWeather();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering further events to WeatherObserver, which
        // holds this activity.
        if (weatherSubscription != null) {
            EventBus.getInstance().unregister(PlaceholderEvent.class, weatherSubscription);
        }        
        
    }
    
    // Reloads the weather whenever a refresh event is posted on the bus
    private void subscribeWeather() {
        weatherSubscription = EventBus.getInstance().register(PlaceholderEvent.class);
        // Events are moved onto the Android main thread before WeatherObserver handles them.
        // requireNonNull throws at once if register returned null.
        weatherSubscription.getSource()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WeatherObserver(this,Objects.requireNonNull(weatherSubscription)));
    }
           
    private void initViews(){

        locationIcon = findViewById(R.id.detail_weather_icon_loc);
        humidityIcon = findViewById(R.id.detail_weather_icon_hum);
        tempIcon = findViewById(R.id.detail_weather_icon_temp);
        visibilityIcon = findViewById(R.id.detail_weather_icon_visi);
        windIcon= findViewById(R.id.detail_weather_icon_wind);

        locationTimeView = findViewById(R.id.detail_wearher_location_and_time_tv);
        tempView = findViewById(R.id.detail_wearher_temp_tv);
        dailyList = findViewById(R.id.daily_wrather_rv);
        weatherIcon = findViewById(R.id.detail_wearher_icon_iv);
        tempLevelView = findViewById(R.id.detail_wearher_temp_level_tv);
        humidityView = findViewById(R.id.detail_wearher_humodity_tv);
        windView = findViewById(R.id.detail_wearher_wind_tv);
        visibilityView = findViewById(R.id.detail_wearher_visibility_tv);
        dailyBackground = findViewById(R.id.daily_wrather_rv_bg);
        typeView = findViewById(R.id.detail_wearher_type_tv);
        detailBackground = findViewById(R.id.weather_detail_bg_iv);

        
        tempView.setTypeface(FontUtil.getBoldTypeface());
        typeView.setTypeface(FontUtil.getBoldTypeface());
        // Rounded with a radius scaled from the 20-unit design value to this screen.
        dailyBackground.roundCorner();
        dailyBackground.setRoundRadius(AppConfig.getInstance().scaleWidth(20));

        settingView = (FocusTabTitle) findViewById(R.id.weather_detail_setting_view);
        // The title is stored but hidden here. The requestFocus below gives the tab focus, which
        // runs FocusTabTitle.onFocusChanged and expands the tab to show the title.
        settingView.setIconAndTitle(R.drawable.ic_icon_bars_setting_white,
                R.drawable.ic_icon_bars_setting_foc,getString(R.string.fragment_main_title_setting));
        settingView.roundCorner();
        settingView.setRoundRadius(AppConfig.getInstance().scaleWidth(35));
        settingView.setOnClickListener(this::openWeatherSettings);
        settingView.requestFocus();                
        dailyAdapter = new WeatherListAdapter();
        dailyList.addItemDecoration(new DividerDecoration(this, 1, 58, 2, ResourceUtils.getColor(R.color.translucent_white_30)));
        dailyList.setAdapter(SimpleLazyBindAdapter.newInstance(dailyAdapter));

    }
    
    private void openWeatherSettings(View view) {
        LogUtil.log("Card_Weather_setting");
        Intent intent = new Intent();
        intent.setClass(this, WeatherConfigActivity.class);
        startActivity(intent);
        // Passing zero for both animation resources disables the activity transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void showWeatherInfo(WeatherResponse weatherResponse) {
        // Keeps the latest response on the application object, then makes the five metric icons
        // visible.
        ASApplication.instance.setWeatherResponse(weatherResponse);
        ViewUtils.show(humidityIcon);
        ViewUtils.show(locationIcon);
        ViewUtils.show(visibilityIcon);
        ViewUtils.show(windIcon);
        ViewUtils.show(tempIcon);
        
        WeatherInfo info = weatherResponse.getData().getCurrent();
        WeatherLangNames langNames = weatherResponse.getData().getWeatherLangInfo();
        // Each line reads "label : value"; for a temperature name of Temp with min 12 and max 20,
        // the text is Temp : 12/20.
        tempLevelView.setText(String.format("%s : %s",langNames.getTempName(),info.getTempMin()+"/"+info.getTempMax()));
        humidityView.setText(String.format("%s : %s",langNames.getHumidityName(),info.getHumidity()));
        visibilityView.setText(String.format("%s : %s",langNames.getVisibilityName(),info.getVisibility()));
        windView.setText(String.format("%s : %s",langNames.getWind(),info.getWind()));
        // Any exception thrown while starting either image load is ignored, and the rest of the
        // method still fills the text and the list.
        try{
        ImageLoader.loadImage(info.getIconimg(), weatherIcon);
        GlideHelper.withFragmentActivity(this)
                .asBitmap()
                .load(info.getBgimg())
                .into(new SimpleTarget<Bitmap>()  {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Crop the strip behind the daily list and blur it
                        int left = AppConfig.getInstance().scaleWidth(100);
                        int top = AppConfig.getInstance().scaleHeight(742);
                        int width = AppConfig.getInstance().scaleWidth(1720);
                        int height = AppConfig.getInstance().scaleWidth(278);
                        Bitmap weatherBlurBitmap;
                        try {
                            // The region is in design coordinates scaled to the screen. If it
                            // falls outside the bitmap, createBitmap throws
                            // IllegalArgumentException, and the whole image is copied and blurred
                            // instead.
                            weatherBlurBitmap = Bitmap.createBitmap(resource, left, top, width, height);
                        } catch (Exception e) {
                            weatherBlurBitmap = Bitmap.createBitmap(resource);
                        }
                        // Blurs the strip with radius 25; the unblurred image fills the
                        // full-screen background view.
                        getDailyBackground(WeatherDetailActivity.this).setImageBitmap(BlurUtils.blur(WeatherDetailActivity.this, weatherBlurBitmap, 25F));
                        getDetailBackground(WeatherDetailActivity.this).setImageBitmap(resource);
                        // View.setForeground exists only from API 23, so older devices show the
                        // background without the translucent overlay.
                        if (Build.VERSION.SDK_INT >= 23) {
                            getDetailBackground(WeatherDetailActivity.this).setForeground(getDrawable(R.color.translucent_white_10));
                        }
                    }
                });
        
        } catch (Exception e) {

        }

        CityInfo city = weatherResponse.getData().getCityinfo();
        // The location line joins the English city name and the country code, e.g. Paris,FR.
        locationTimeView.setText(city.getCityEn() + "," + city.getCountryCode());
        tempView.setText(info.getTemp());
        typeView.setText(info.getWeather());
        // A new map is built for every response, so the labels always match the language of the
        // latest data.
        dateLabels = new HashMap<>();
        fillDateLabels(dateLabels,langNames);
        dailyAdapter.setLangInfoMap(dateLabels);
        List<WeatherInfo> weatherInfoList = weatherResponse.getData().getDaily();
        // Null or empty daily data leaves the adapter's previous items in place. Longer lists are
        // cut to the first five, and subList gives a view backed by the response list rather than
        // a copy.
        if (weatherInfoList != null && weatherInfoList.size() > 0) {
            if(weatherInfoList.size()>5){
                dailyAdapter.setItems(weatherInfoList.subList(0,5));
            }else{
                dailyAdapter.setItems(weatherInfoList);
            }
            dailyAdapter.onDataChanged();
        }

        
    }
    
    /**
     * Built in showWeatherInfo and handed to the adapter; null until the first response arrives.
     */
    private HashMap<String, String> dateLabels;

    /**
     * Maps English day and month abbreviations to the response's translated names, trimmed of
     * surrounding whitespace. Every getter must return non-null, since trim is called on each
     * result.
     */
    public void fillDateLabels(HashMap<String, String> map, WeatherLangNames
            weatherLangNames){

        map.put("Mon",weatherLangNames.getMonName().trim());
        map.put("Tue",weatherLangNames.getTueName().trim());
        map.put("Wed",weatherLangNames.getWedName().trim());
        map.put("Thu",weatherLangNames.getThuName().trim());
        map.put("Fri",weatherLangNames.getFriName().trim());
        map.put("Sat",weatherLangNames.getSatName().trim());
        map.put("Sun",weatherLangNames.getSunName().trim());
        
        map.put("Jan",weatherLangNames.getJanName().trim());
        map.put("Feb",weatherLangNames.getFebName().trim());
        map.put("Mar",weatherLangNames.getMarName().trim());
        map.put("Apr",weatherLangNames.getAprName().trim());
        map.put("May",weatherLangNames.getMayName().trim());
        map.put("Jun",weatherLangNames.getJunName().trim());
        map.put("Jul",weatherLangNames.getJulName().trim());
        map.put("Aug",weatherLangNames.getAugName().trim());
        map.put("Sep",weatherLangNames.getSepName().trim());
        map.put("Oct",weatherLangNames.getOctName().trim());
        map.put("Nov",weatherLangNames.getNovName().trim());
        map.put("Dec",weatherLangNames.getDecName().trim());

    }


    @Override
    public void onShowRetry(String msg) {

    }
    
    

}
