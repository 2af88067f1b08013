/*
 * Shows a home-page weather card. bindData fills the temperature, condition, city and icon from a
 * WeatherResponse.DataBean, and focus changes run updateBackground to swap in a remote background
 * image. The data is held as the generic T, but bindData checks it and updateBackground casts it
 * as WeatherResponse.DataBean. weatherListener is only released here, when the view leaves the
 * window.
 */
package com.jalmezo.aslauncher.ui.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.ad.data.CityInfo;
import app.ad.data.WeatherInfo;
import app.api.model.WeatherResponse;
import app.font.FontUtil;
import app.receiver.ToggleEvent;
import process.clean.ProcessCountable;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.sysinfo.StringUtils;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import io.reactivex.annotations.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiLinearLayout;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class WeatherCardWidget<T> extends ZuiRelativeLayout implements ProcessCountable, View.OnFocusChangeListener {

    public static final float FOCUS_SCALE = 1.1014F;
    /**
     * Unregistered from ToggleEvent on detach if set; this class itself never registers it.
     */
    public SubscriptionManager<ToggleEvent> weatherListener;
    private ZuiTextView titleView, subtitleView, locationView;
    private ZuiImageView iconView, backgroundView;
    private ZuiLinearLayout locationContainer;
    private T weatherData;

    public WeatherCardWidget(Context context) {
        super(context);
        initView();
    }

    public WeatherCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WeatherCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Starts with no image and the plain card background, the same state the unfocused branch of
     * updateBackground restores.
     */
    private void initView() {
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
        roundCorner();
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_page_card, this);
        titleView = findViewById(R.id.card_title_tv);
        subtitleView = findViewById(R.id.card_title_subtitle_tv);
        locationView = findViewById(R.id.location_tv);
        locationView.setSelected(true);
        locationContainer = findViewById(R.id.view_location_lat);
        iconView = findViewById(R.id.view_card_icon_iv);
        backgroundView = findViewById(R.id.view_weather_bg_iv);
        backgroundView.roundCorner();
        titleView.setTypeface(FontUtil.getBoldTypeface());
        subtitleView.setTypeface(FontUtil.getFallbackTypeface());
        if (backgroundView != null) {
            backgroundView.setImageBitmap(null);
            backgroundView.setBackgroundResource(R.drawable.color_card_bg);
        }
    }

    @Override
    public int getProcessCount() {
        return 10;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Removing the listener on detach keeps the event bus from delivering ToggleEvents to a card
     * that is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (weatherListener != null) {
            EventBus.getDefault().unregister(ToggleEvent.class, weatherListener);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateBackground(hasFocus);
    }

    /**
     * Focus shows the current conditions' card image, and losing focus restores the plain card.
     */
    public void updateBackground(boolean focus) {
        if (focus) {
            // With no data or no current conditions, gaining focus changes nothing and the shown
            // background stays.
            if (this.weatherData == null || ((WeatherResponse.DataBean) this.weatherData).getCurrent() == null)
                return;
            String weatherIcon = ((WeatherResponse.DataBean) this.weatherData).getCurrent().getCardimg();
            if (StringUtils.isEmpty(weatherIcon)) {
                backgroundView.setImageBitmap(null);
                backgroundView.setBackgroundResource(R.drawable.color_card_bg);
            } else {
                // The plain card drawable is shown as the image while the remote picture loads.
                // The downloaded bitmap, sized to backgroundView, then replaces it.
                backgroundView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.color_card_bg));
                backgroundView.setBackground(null);
                Glide.with(backgroundView.getContext())
                        .asBitmap()
                        .priority(Priority.HIGH)
                        .load(weatherIcon)
                        .override(backgroundView.getGonWidth(), backgroundView.getGonHeight())
                        .transition(BitmapTransitionOptions.withCrossFade(300))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    backgroundView.setImageBitmap(resource);
                                }
                            }
                        });
            }
        } else {
            // Clearing the image and restoring the resource background undoes both focused
            // variants.
            backgroundView.setImageBitmap(null);
            backgroundView.setBackgroundResource(R.drawable.color_card_bg);
        }
    }

    /**
     * Data is stored before any check, so updateBackground can read it even when there are no
     * current conditions; in that case the texts and location row keep their old state. Other data
     * types hide the location row. Any exception while filling views is swallowed, leaving the
     * ones already set.
     */
    public void bindData(T data) {
        try {
            this.weatherData = data;
            if (data instanceof WeatherResponse.DataBean) {
                WeatherInfo weatherBean = ((WeatherResponse.DataBean) data).getCurrent();
                if (weatherBean == null) return;
                titleView.setText(weatherBean.getTemp());
                subtitleView.setText(weatherBean.getWeather());
                CityInfo location = ((WeatherResponse.DataBean) data).getCityinfo();
                // City and country are joined by a bare comma, e.g. "Paris,France".
                locationView.setText(location.getCityEn() + "," + location.getCountryEn());
                ImageLoader.loadImage(weatherBean.getIcon(), iconView);
                locationContainer.setVisibility(VISIBLE);
            } else {
                locationContainer.setVisibility(GONE);
            }
        } catch (Exception e) {
        }
    }
}
