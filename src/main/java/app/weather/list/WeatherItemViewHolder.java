/*
 * View holder that shows one weather entry in a WeatherItemView, reading the entry and the
 * language map from its adapter at lazy-bind time.
 */
package app.weather.list;

import android.view.ViewGroup;

import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.ad.data.WeatherInfo;

import com.jalmezo.aslauncher.ui.main.weather.view.WeatherItemView;

import java.util.HashMap;

public class WeatherItemViewHolder extends BaseViewHolder {

    private WeatherListAdapter adapter;

    public WeatherItemViewHolder(ViewGroup parent, WeatherListAdapter adapter) {
        super(new WeatherItemView(parent.getContext()));
        this.adapter = adapter;

    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {

    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        WeatherInfo weather = adapter.getItem(bindInfo.getPosition());
        // The map is read again on each bind, so a map set on the adapter later reaches rows when
        // they are rebound.
        HashMap<String, String> map = adapter.getLangInfoMap();
        ((WeatherItemView)itemView).setWeatherLangInfoMap(map);
        ((WeatherItemView)itemView).bindWeather(weather);
    }
}
