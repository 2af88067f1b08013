/*
 * Shows one weather entry: the temperature text, an icon loaded from the entry's image reference,
 * and a time label whose day and period words are translated through a language map supplied from
 * outside. setWeatherLangInfoMap must be called before bindWeather, or the time label is never
 * set.
 */
package com.jalmezo.aslauncher.ui.main.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import app.ad.data.WeatherInfo;
import app.util.ImageLoader;
import app.util.NumberFormatUtil;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiLinearLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

import java.util.HashMap;

public class WeatherItemView extends ZuiLinearLayout {

    private ZuiTextView tempText, timeText;
    private ZuiImageView iconView;

    private HashMap<String, String> weatherLangInfoMap;

    public WeatherItemView(Context context) {
        super(context);
        initViews();
    }

    public WeatherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeatherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor. Clipping is turned off so children may draw past this row's
     * bounds, and the row itself takes no focus.
     */
    private void initViews() {
        setClipChildren(false);
        setFocusable(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_weather_item, this);
        tempText = findViewById(R.id.wrather_item_temp_tv);
        timeText = findViewById(R.id.wrather_item_time_tv);
        iconView = findViewById(R.id.wrather_item_icon_iv);
    }

    public void bindWeather(WeatherInfo weather) {
        tempText.setText(weather.getTemp());
        ImageLoader.loadImage(weather.getIconimg(), iconView);
        // hour is the digit text pulled from the trimmed date, and every occurrence of it is
        // removed before splitting. For example, with hour "3" the date "Mon,PM 3" becomes "Mon,PM
        // ", which splits into "Mon" and "PM ".
        String date = weather.getDate().trim();
        String hour = NumberFormatUtil.extractDigits(date);
        try {
            // The remaining two comma separated parts are translated through the language map
            String[] times = date.replace(hour, "").split(",");
            // With a null or empty map, the time label keeps whatever text it already had.
            if (weatherLangInfoMap != null && !weatherLangInfoMap.isEmpty()) {
                String day = weatherLangInfoMap.get(times[0].trim());
                String hourPre = weatherLangInfoMap.get(times[1].trim());
                timeText.setText(day + "," + hourPre + " " + hour);
            }
        } catch (Exception e) {
        }
    }

    public void setWeatherLangInfoMap(HashMap<String, String> weatherLangInfoMap) {
        this.weatherLangInfoMap = weatherLangInfoMap;
    }
}
