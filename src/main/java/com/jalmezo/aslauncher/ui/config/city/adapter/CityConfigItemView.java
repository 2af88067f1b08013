/*
 * Shows one focusable item in the city list: it inflates its layout, shows a city's name as the
 * title, and shows its country, plus the region when present, as the subtitle. Clicks go to a
 * listener along with the bound city. Focus changes are delayed by 30 ms and then run one
 * animation. That animation scales the view up and lifts both texts while focused, and reverses
 * both when focus leaves.
 */
package com.jalmezo.aslauncher.ui.config.city.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.util.ViewAnimator;
import app.ad.data.CountryInfo;
import app.config.AppConfig;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiConstraintLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class CityConfigItemView
        extends ZuiRelativeLayout
        implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Callback for item clicks; this view calls only onItemClick, never onItemLongClick.
     */
    public interface OnCityItemListener {
        void onItemClick(View view, CountryInfo city);

        void onItemLongClick(View view, CountryInfo city);
    }

    public CityConfigItemView(Context context) {
        super(context);
        initViews();
    }

    public CityConfigItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CityConfigItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    public int position;
    public View focusedView;
    /**
     * focusedView and focused hold the latest focus change for focusRunnable, which reads them
     * when it runs rather than when it is posted.
     */
    public boolean focused;

    public ZuiConstraintLayout rootView;
    public ZuiTextView titleView;
    private ZuiTextView subtitleView;
    public CountryInfo city;

    public OnCityItemListener listener;

    private void initViews() {
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.view_city_config_item, this);
        rootView = (ZuiConstraintLayout) findViewById(R.id.rootView);
        titleView = (ZuiTextView) findViewById(com.bumptech.glide.R.id.title);
        subtitleView = (ZuiTextView) findViewById(R.id.subtitle);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        rootView.roundCorner();
    }

    public void setOnCityConfigItemViewListener(OnCityItemListener viewListener) {
        this.listener = viewListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * An empty or null region leaves just the country: country A with region B gives "A,B", with
     * no region just "A". setData must run before a click, or the listener receives a null city.
     */
    public void setData(CountryInfo city) {
        this.city = city;
        titleView.setText(city.name);
        if (TextUtils.isEmpty(city.region)) {
            subtitleView.setText(city.country);
        } else {
            subtitleView.setText(city.country + "," + city.region);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing; the view passed on is the clicked one, which is
        // this item since it registers itself.
        if (listener != null) {
            listener.onItemClick(v, city);
        }
    }

    // Scales the item and lifts its texts while focused, reverses it otherwise
    public final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            // Worked: on focus the scale goes from 1.0 to 1.06 and both texts move from 0 to
            // scaleHeight(-10), upward. On blur the same values run in reverse.
            ViewAnimator.scaleBetweenXY(focusedView, focused ? 1.0F : 1.06F, focused ? 1.06F : 1.0F);
            ViewAnimator.translateY(titleView, focused ? 0.0F : AppConfig.getInstance().scaleHeight(-10),  focused ? AppConfig.getInstance().scaleHeight(-10) : 0.0F);
            ViewAnimator.translateY(subtitleView, focused ? 0.0F : AppConfig.getInstance().scaleHeight(-10),  focused ? AppConfig.getInstance().scaleHeight(-10) : 0.0F);
            if (focused){
                titleView.postSelect();
                subtitleView.postSelect();
            }else{
                titleView.cancelSelect();
                subtitleView.cancelSelect();
            }

        }
    };
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusedView = v;
        focused = hasFocus;
        // Removing the pending runnable first means focus going in and out within 30 ms yields one
        // animation using only the final state.
        removeCallbacks(focusRunnable);
        postDelayed(focusRunnable, 30);
    }

}
