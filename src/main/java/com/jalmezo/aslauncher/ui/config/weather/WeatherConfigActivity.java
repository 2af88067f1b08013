/*
 * A settings activity whose fragment is a WeatherSettingsFragment made by WeatherFragmentFactory.
 * In onCreate it creates a WeatherConfigPresenter and asks it to load the current city; the result
 * arrives in showCityData. On destroy it posts a PlaceholderEvent on the EventBus.
 */
package com.jalmezo.aslauncher.ui.config.weather;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.model.CityListResponse;
import app.receiver.PlaceholderEvent;
import app.settings.BaseSettingsActivity;
import app.ui.settings.weather.WeatherConfigContract;
import app.ui.settings.weather.WeatherConfigPresenter;
import app.ui.settings.weather.WeatherFragmentFactory;
import app.ui.settings.weather.WeatherSettingsFragment;
import c.n.d.rx.EventBus;

/**
 * Hosts the weather settings (auto location / manual city, unit, the region picker) and keeps the
 * city list the region pages read through getWeather(). On leaving, the weather screens are told
 * to reload, since the unit or the city may have changed.
 */
public class WeatherConfigActivity extends BaseSettingsActivity implements WeatherConfigContract.View2 {

    private WeatherConfigPresenter presenter;
    /**
     * Null until showCityData runs; each later call replaces it.
     */
    private CityListResponse weather;

    @Override
    public Fragment createFragment() {
        return WeatherFragmentFactory.INSTANCE.newFragment(WeatherSettingsFragment.class.getName(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        presenter = new WeatherConfigPresenter(this);
        presenter.loadCurrentCity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy of this activity, including one caused by recreation.
        EventBus.getInstance().post(new PlaceholderEvent());
    }

    @Override
    public void showCityData(CityListResponse value) {
        weather = value;
    }

    /**
     * The city list, or null while it is still loading.
     */
    public CityListResponse getWeather() {
        return weather;
    }
}
