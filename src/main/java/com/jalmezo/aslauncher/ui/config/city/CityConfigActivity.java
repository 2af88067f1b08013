/*
 * Lets the user search for a city and save it as the manual weather location. Typed text is
 * debounced through a Handler, and the trimmed query then goes to the injected presenter. The
 * presenter answers through showCities, whose results fill a horizontal list driven by an adapter
 * that is given this activity as its item listener. Clicking a city reports the choice and stores
 * its country, region, name and id in preferences. It then posts a PlaceholderEvent and closes the
 * screen.
 */
package com.jalmezo.aslauncher.ui.config.city;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.city.config.CityContract;
import app.city.config.CityPresenter;
import app.ad.data.CountryInfo;
import app.event.EventTracker;
import app.device.info.ReportEvent;
import app.report.EventReporter;
import app.receiver.PlaceholderEvent;
import app.prefs.AppPrefs;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.city.config.adapter.CityConfigAdapter;
import app.config.AppConfig;
import c.n.d.rx.EventBus;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiEditTextView;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.config.city.adapter.CityConfigItemView;
import com.jalmezo.aslauncher.util.KeyCodeUtil;

import java.util.List;

import javax.inject.Inject;

public class CityConfigActivity extends BaseActivity
        implements CityContract.View2,
        CityConfigItemView.OnCityItemListener,
        TextWatcher,
        View.OnFocusChangeListener {

    @Inject
    public CityPresenter presenter;

    public CityConfigAdapter adapter;
    public ZuiHorizontalRecyclerView recyclerView;
    public ZuiEditTextView searchInput;
    public ZuiImageView searchIcon;

    private final int fixedCount = 1;
    /**
     * Milliseconds to wait after the last text change before searching.
     */
    private final int debounceDelay = 200;
    // Runs the search once typing has paused
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The text is read and trimmed when the message fires, not when it was queued, so the
            // search uses the latest input; e.g. " Paris " searches "Paris".
            CityConfigActivity.this.search(searchInput.getText().toString().trim());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_config);
        // Injection must come before bind, because presenter stays null until the component fills
        // it.
        getViewerComponent().injectCityConfig(this);
        presenter.bind(this);
        initView();
    }

    @Override
    public void onShowRetry(String message) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Dropping the pending message before queuing a new one means only the last change in a
        // burst searches. Typing three letters 100 ms apart fires one search 200 ms after the
        // third.
        searchHandler.removeMessages(1);
        searchHandler.sendEmptyMessageDelayed(1, debounceDelay);
    }

    private void search(String searchKey) {
        presenter.fetchCities(searchKey);
    }

    private void initView() {
        searchIcon = (ZuiImageView) findViewById(R.id.search_icon);
        searchInput = findViewById(R.id.search_input);
        searchInput.addTextChangedListener(this);
        searchInput.setOnFocusChangeListener(this);
        searchInput.roundCorner();

        recyclerView = findViewById(R.id.rv);
        adapter = new CityConfigAdapter(this);
        recyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(adapter));
        recyclerView.setHorizontalMargin(AppConfig.getInstance().scaleWidth(40));
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyCodeUtil.showKeyboard(searchInput);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showCities(List<CountryInfo> countryInfos) {
        // An empty result only hides the list, and the adapter keeps its previous items. A null
        // list would throw a NullPointerException here.
        if (countryInfos.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(countryInfos);
            adapter.onDataChanged();
        }
    }

    @Override
    public void onItemClick(View view, CountryInfo city) {
        EventTracker.onEvent("Weather_manual_location_set");
        // Any exception from building or sending the report is dropped, so the city is still
        // saved. Country A, region B and name C are sent as "A-B-C", and a null field prints as
        // "null".
        try {
            EventReporter.getInstance().report(ReportEvent.create()
                    .putParam("manual_location_name",
                            String.format("%s-%s-%s", city.country, city.region, city.name))
                    .setEventSuffix("weather_setting")
                    .setAction("weather_setting"));
        } catch (Exception ignored) {}
        // Prefixing with an empty string stores a null field as the text "null" rather than null;
        // the id is stored as text too.
        AppPrefs.getInstance().putString("city_level1_local", "" + city.country);
        AppPrefs.getInstance().putString("city_level2_local", "" + city.region);
        AppPrefs.getInstance().putString("city_level3_local", "" + city.name);
        AppPrefs.getInstance().putString("city_id", "" + city.id);
        showToast(R.string.config_city_success);
        // Posted only after all four keys are written, so subscribers that read preferences see
        // the new city.
        EventBus.getInstance().post(new PlaceholderEvent());
        finish();
    }

    @Override
    public void onItemLongClick(View view, CountryInfo city) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        searchIcon.setImageResource(hasFocus ? R.drawable.icon_search_for : R.drawable.icon_search_nor);
    }
}
