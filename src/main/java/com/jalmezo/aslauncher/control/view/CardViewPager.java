/*
 * Runs a focusable carousel of launcher cards: ad, clean, weather and input-source views kept in
 * the ordered list itemViews. Each add, remove or update call changes that list and then posts
 * drawPageIndicator, which sorts the list, installs a fresh adapter over a copy of it and rebuilds
 * one indicator dot per card. Card key events go to the OnCardKeyListener, while clicks and page
 * selections go to the OnCardPageListener. Focus changes record hasFocus and schedule a
 * short-delayed runnable that scales the pager and shifts the dot row only when the focus state
 * has flipped since the last animation.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import launcher.support.common.helper.Logger;
import app.ad.data.AdInfoBean;
import app.util.ViewAnimator;
import app.annotation.CardTypeGate;
import androidx.viewpager.widget.PagerAdapter;
import process.clean.ProcessCountable;
import app.config.AppConfig;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;
import com.jalmezo.aslauncher.control.layout.ZuiLinearLayout;
import com.jalmezo.aslauncher.ui.base.view.WeatherCardWidget;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view.AdCardWidget;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view.CleanWidget;
import com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view.InputSourceWidget;
import com.jalmezo.aslauncher.util.KeyCodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CardViewPager<T> extends ZuiFrameLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Scale the pager animates up to when it gains focus and back down from when it loses focus;
     * the runnable uses it as one end of scaleFromTo.
     */
    public static final float radio = 1.1014F;

    private Context context;
    private ZuiViewPager zuiViewPager;
    private ZuiLinearLayout dotLayout;
    /**
     * Read by setCurrentDot to find the previously selected card before it is overwritten with the
     * new position.
     */
    private int currentIndex = 0;//默认当前页是0
    private int dotMargin;
    private int indicatorDrawableChecked;
    private int indicatorDrawableUnchecked;
    private int pageIndicatorGravity = Gravity.RIGHT;
    private int indicatorBackground = 0;
    /**
     * Indicator padding in the order left, top, right, bottom; setIndicatorPadding fills it and
     * drawPageIndicator applies it to the dot row.
     */
    private int[] distance = new int[4];
    private OnCardPageListener onCurrentPageListener;
    public ArrayList<View> itemViews;
    /**
     * Latest focus state reported by onFocusChange; the runnable compares it with lastFocus.
     */
    public boolean hasFocus;
    /**
     * Focus state the scale and translate animation was last run for, so the runnable animates
     * once per real change.
     */
    public boolean lastFocus;
    public OnCardKeyListener onCardViewPagerListener;
    /**
     * Snapshot of hasFocus taken at each redraw; if true, the pager requests focus again after its
     * adapter is replaced.
     */
    public boolean cardViewPagerFocusStatus;
    private CardPagerAdapter cardViewPagerAdapter;
    private ViewPager.PageTransformer pageTransformer;
    public AdCardWidget adCardWidget;
    public CleanWidget cleanWidget;
    public WeatherCardWidget weatherCardWidget;
    /**
     * Set on an enter-key press whose repeat count is non-zero, meaning the key is held; it
     * decides whether the matching release counts as a click.
     */
    private boolean isLongClick;
    /**
     * Card that most recently gained focus; when focus is lost, this card rather than the
     * reporting view gets its unfocused look.
     */
    public View lastView;

    public CardViewPager(Context context) {
        this(context, null);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dotMargin = 4;
        initCardViewPager();
    }

    /**
     * Key handler for the ad card. On key-down, MENU shows the ad content and BACK hides it.
     * Holding enter (repeat count above 0) shows the content and marks a long press. A short press
     * reports onCardClick on release and returns true, so that release is not forwarded. After a
     * long press the release only clears the flag. Example: tap enter gives down with repeat 0,
     * then up, which is a click; hold gives down with repeat 1, content shown, then up with the
     * flag reset and the event forwarded. Every other event is forwarded and returns false.
     */
    private boolean handleAdCardKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                adCardWidget.showContent();
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                adCardWidget.hideContent();
            }
            if (KeyCodeUtil.isEnterKey(keyCode)) {
                isLongClick = event.getRepeatCount() != 0;
                if (isLongClick) {
                    adCardWidget.showContent();
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && KeyCodeUtil.isEnterKey(keyCode)) {
            if (!isLongClick) {
                if (onCurrentPageListener != null) {
                    onCurrentPageListener.onCardClick(v);
                }
                return true;
            } else {
                isLongClick = false;
            }
        }
        if (onCardViewPagerListener != null) {
            onCardViewPagerListener.onKey(v, keyCode, event);
        }
        return false;
    }

    /**
     * Passes the event to the key listener and returns false, so the view's own key handling still
     * runs.
     */
    private boolean forwardKeyEvent(View v, int keyCode, KeyEvent event) {
        if (onCardViewPagerListener != null) {
            onCardViewPagerListener.onKey(v, keyCode, event);
        }
        return false;
    }

    /**
     * Key path for the clean card; forwards to the key listener and never consumes the event.
     */
    public boolean forwardCleanKeyEvent(View v, int keyCode, KeyEvent event) {
        if (onCardViewPagerListener != null) {
            onCardViewPagerListener.onKey(v, keyCode, event);
        }
        return false;
    }

    /**
     * Builds an input-source card carrying the given id, type and title, whose keys go through
     * forwardInputKeyEvent.
     */
    private InputSourceWidget createInputSourceWidget(String id, String name, int sourceType) {
        InputSourceWidget inputSourceWidget = new InputSourceWidget(getContext());
        inputSourceWidget.setInputID(id);
        inputSourceWidget.setInputSourceType(sourceType);
        inputSourceWidget.setTitle(name);
        inputSourceWidget.setOnKeyListener((v, keyCode, event) -> forwardInputKeyEvent(v, keyCode, event));
        return inputSourceWidget;
    }

    /**
     * Key path for the weather card; forwards and returns false.
     */
    public boolean forwardWeatherKeyEvent(View v, int keyCode, KeyEvent event) {
        if (onCardViewPagerListener != null) {
            onCardViewPagerListener.onKey(v, keyCode, event);
        }
        return false;
    }

    /**
     * Key path for input-source cards; forwards and returns false.
     */
    public boolean forwardInputKeyEvent(View v, int keyCode, KeyEvent event) {
        if (onCardViewPagerListener != null) {
            onCardViewPagerListener.onKey(v, keyCode, event);
        }
        return false;
    }

    /**
     * Forwards to the key listener and returns false.
     */
    private boolean forwardAdKeyEvent(View v, int keyCode, KeyEvent event) {
        if (onCardViewPagerListener != null) {
            onCardViewPagerListener.onKey(v, keyCode, event);
        }
        return false;
    }

    /**
     * Forwards to the key listener and returns false.
     */
    private boolean forwardHomeKeyEvent(View v, int keyCode, KeyEvent event) {
        if (onCardViewPagerListener != null) {
            onCardViewPagerListener.onKey(v, keyCode, event);
        }
        return false;
    }

    //----------------------------- public start -----------------------------
    public void addCardViewPagerListener(OnCardPageListener listener) {
        onCurrentPageListener = listener;
    }

    public OnCardKeyListener getOnCardViewPagerListener() {
        return onCardViewPagerListener;
    }

    public ZuiViewPager getViewPager() {
        return zuiViewPager;
    }

    /**
     * True both when the list was never created and when it holds no cards.
     */
    public boolean isCardEmpty() {
        return itemViews == null || itemViews.isEmpty();
    }

    @Override
    public void onClick(View v) {
        // Ad cards are excluded because their click is reported by handleAdCardKey on enter
        // release; reporting it here too would count it twice.
        if (onCurrentPageListener != null && !(v instanceof AdCardWidget)) {
            onCurrentPageListener.onCardClick(v);
        }
    }

    /**
     * Shared by the pager and every card. When a view gains focus, or when focus is lost and no
     * card has been remembered yet, only a gaining view is restyled, as focused. When focus is
     * lost and lastView is set, lastView is restyled as unfocused. The gaining view is then
     * remembered as lastView.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // Cancelling before reposting merges quick back-to-back changes, such as one card losing
        // focus as the next gains it, into a single run 50 ms later that reads only the final
        // hasFocus.
        getHandler().removeCallbacks(runnable);
        getHandler().postDelayed(runnable, 50);
        if (!(lastView != null && !hasFocus)){
            if (hasFocus) {
                if (view instanceof CleanWidget) {
                    ((CleanWidget) view).applyFocusState(hasFocus);
                } else if (view instanceof WeatherCardWidget) {
                    ((WeatherCardWidget) view).updateBackground(hasFocus);
                } else if (view instanceof InputSourceWidget) {
                    ((InputSourceWidget) view).applyFocusState(hasFocus);
                }
            }
        }else {
            if (lastView instanceof CleanWidget) {
                ((CleanWidget) lastView).applyFocusState(hasFocus);
            } else if (lastView instanceof WeatherCardWidget) {
                ((WeatherCardWidget) lastView).updateBackground(hasFocus);
            } else if (lastView instanceof InputSourceWidget) {
                ((InputSourceWidget) lastView).applyFocusState(hasFocus);
            }
        }
        if (hasFocus) {
            lastView = view;
        }
    }

    /**
     * Animates only on a real transition. Gaining focus moves the dot row between scaled offsets 0
     * and 20 and scales the pager from 1 to radio; losing focus swaps both pairs of endpoints.
     * Runs where both flags already agree do nothing.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!lastFocus && hasFocus) {
                ViewAnimator.translateY(dotLayout, hasFocus ? AppConfig.getInstance().scaleHeight(0) : AppConfig.getInstance().scaleHeight(20), !hasFocus ? AppConfig.getInstance().scaleHeight(0) : AppConfig.getInstance().scaleHeight(20));
                ViewAnimator.scaleFromTo(zuiViewPager, hasFocus ? 1f : radio, hasFocus ? radio : 1f);
                lastFocus = true;
            } else if (lastFocus && !hasFocus) {
                ViewAnimator.translateY(dotLayout, hasFocus ? AppConfig.getInstance().scaleHeight(0) : AppConfig.getInstance().scaleHeight(20), !hasFocus ? AppConfig.getInstance().scaleHeight(0) : AppConfig.getInstance().scaleHeight(20));
                ViewAnimator.scaleFromTo(zuiViewPager, hasFocus ? 1f : radio, hasFocus ? radio : 1f);
                lastFocus = false;
            }
        }
    };

    /**
     * Removes the first ad card and clears adCardWidget, so setAdCardWidget can create a new one
     * later. The loop stops at once because removing shifts the later indices.
     */
    public void removeAdCardWidget() {
        for (int i = 0; itemViews.size() > i; i++) {
            View view = itemViews.get(i);
            if (view instanceof AdCardWidget) {
                itemViews.remove(view);
                // 回收广告view
                adCardWidget = null;
                break;
            }
        }
        // The redraw is posted, so the adapter is rebuilt from the list as it stands when the
        // posted task runs.
        dotLayout.post(this::drawPageIndicator);
    }

    /**
     * Same removal pattern as for the ad card, applied to the first clean card.
     */
    public void removeCleanCardWidget() {
        for (int i = 0; itemViews.size() > i; i++) {
            View view = itemViews.get(i);
            if (view instanceof CleanWidget) {
                itemViews.remove(view);
                // 回收清理view
                cleanWidget = null;
                break;
            }
        }
        dotLayout.post(this::drawPageIndicator);
    }

    /**
     * Same removal pattern, applied to the first weather card.
     */
    public void removeWeatherCardWidget() {
        for (int i = 0; itemViews.size() > i; i++) {
            View view = itemViews.get(i);
            if (view instanceof WeatherCardWidget) {
                itemViews.remove(view);
                // 回收天气view
                weatherCardWidget = null;
                break;
            }
        }
        dotLayout.post(this::drawPageIndicator);
    }

    /**
     * Gives new ad data to the first ad card only, hiding any content it is showing first.
     * adInfoBean must be non-null because its id is logged before any check.
     */
    public void renderAdCardWidgetData(AdInfoBean adInfoBean) {
        Logger.builder("renderAdCardWidgetData").append(adInfoBean.getId()).toString();
        if (itemViews != null) {
            for (int i = 0; itemViews.size() > i; i++) {
                View view = itemViews.get(i);
                if (view instanceof AdCardWidget) {
                    // 渲染数据
                    if (((AdCardWidget) view).isHideTipsVisible()) {
                        ((AdCardWidget) view).hideContent();
                    }
                    ((AdCardWidget) view).setAdInfoData(adInfoBean);
                    break;
                }
            }
        }
    }

    /**
     * Binds data to the first weather card in the list; nothing happens if there is none.
     */
    public void renderHomeCardItemView(T data) {
        if (itemViews != null) {
            for (int i = 0; itemViews.size() > i; i++) {
                View view = itemViews.get(i);
                if (view instanceof WeatherCardWidget) {
                    ((WeatherCardWidget) view).bindData(data);
                    break;
                }
            }
        }
    }

    // 是否执行由切面按卡片配置决定
    @CardTypeGate(type = "ad")
    public void setAdCardWidget() {
        // Keeps at most one ad card and inserts it at index 0, so before sorting it is the first
        // page.
        if (adCardWidget == null) {
            adCardWidget = new AdCardWidget(getContext());
            adCardWidget.setOnKeyListener((v, keyCode, event) -> handleAdCardKey(v, keyCode, event));
            itemViews.add(0, adCardWidget);
            dotLayout.post(this::drawPageIndicator);
        }
    }

    // 是否执行由切面按卡片配置决定
    @CardTypeGate(type = "clean")
    public void setCleanWidget() {
        // Keeps at most one clean card and appends it at the end of the list.
        if (cleanWidget != null) {
            return;
        }
        cleanWidget = new CleanWidget(getContext());
        cleanWidget.setOnKeyListener((v, keyCode, event) -> forwardCleanKeyEvent(v, keyCode, event));
        cleanWidget.refreshFocusState(true);
        itemViews.add(cleanWidget);
        dotLayout.post(this::drawPageIndicator);
    }

    public CardViewPager setDotMargin(int dotMargin) {
        this.dotMargin = dotMargin;
        return this;
    }

    // 是否执行由切面按卡片配置决定
    @CardTypeGate(type = "weather")
    public void setHomeCardItemView() {
        // Keeps at most one weather card and places it just before the current last card. Example:
        // [ad, clean] becomes [ad, weather, clean]; an empty list becomes [weather].
        if (weatherCardWidget != null) {
            return;
        }
        weatherCardWidget = new WeatherCardWidget<>(getContext());
        weatherCardWidget.setOnKeyListener((v, keyCode, event) -> forwardWeatherKeyEvent(v, keyCode, event));
        if (itemViews.size() > 0) {
            itemViews.add(itemViews.size() - 1, weatherCardWidget);
        } else {
            itemViews.add(weatherCardWidget);
        }
        dotLayout.post(this::drawPageIndicator);
    }

    public CardViewPager setIndicatorBackground(int color) {
        indicatorBackground = color;
        return this;
    }

    public CardViewPager setIndicatorDrawableChecked(@DrawableRes int drawable) {
        indicatorDrawableChecked = drawable;
        return this;
    }

    public CardViewPager setIndicatorDrawableUnchecked(@DrawableRes int drawable) {
        indicatorDrawableUnchecked = drawable;
        return this;
    }

    public CardViewPager setIndicatorGravity(int gravity) {
        pageIndicatorGravity = gravity;
        return this;
    }

    public CardViewPager setIndicatorPadding(int left, int top, int right, int bottom) {
        distance[0] = left;
        distance[1] = top;
        distance[2] = right;
        distance[3] = bottom;
        return this;
    }

    public void setOnCardViewPagerListener(OnCardKeyListener listener) {
        onCardViewPagerListener = listener;
    }

    /**
     * Applied to the pager immediately with reverse drawing order enabled, unlike the other
     * setters, which take effect only at the next redraw.
     */
    public CardViewPager setPageTransformer(ViewPager.PageTransformer transformer) {
        pageTransformer = transformer;
        zuiViewPager.setPageTransformer(true, pageTransformer);
        return this;
    }

    /**
     * Looks for an input-source card with the same non-empty id. If found and isAdd is false, it
     * is removed; if found and isAdd is true, nothing changes, so no duplicate is made. If not
     * found and isAdd is true, a new card goes to index 0. A redraw is posted in every case.
     */
    public void updateInoutSourceCard(boolean isAdd, String id, String name, int sourceType) {
        int findIndex = -1;
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                View view = itemViews.get(i);
                if (view != null && view instanceof InputSourceWidget) {
                    String widgetID = ((InputSourceWidget) view).getInputID();
                    if (!StringUtils.isEmpty(widgetID) && !StringUtils.isEmpty(id) && id.equals(widgetID)) {
                        findIndex = i;
                        break;
                    }
                }
            }
            if (findIndex >= 0 && findIndex < itemViews.size()) {
                if (!isAdd) {
                    itemViews.remove(findIndex);
                }
            } else {
                if (isAdd) {
                    InputSourceWidget inputSourceWidget = createInputSourceWidget(id, name, sourceType);
                    itemViews.add(0, inputSourceWidget);
                }
            }
        }
        dotLayout.post(this::drawPageIndicator);
    }
    //----------------------------- public end -----------------------------

    private void drawPageIndicator() {
        // Cards that both implement ProcessCountable are ordered by descending process count,
        // since v2 minus v1 is positive when v2 has more. Example: counts 3 and 7 give 7 - 3 = 4,
        // so the card with 7 comes first. Any pair involving another card compares equal, and the
        // stable sort keeps their order.
        if (!CollectionUtils.isEmpty(itemViews)) {
            Collections.sort(itemViews, new Comparator<View>() {
                @Override
                public int compare(View v1, View v2) {
                    if (v1 instanceof ProcessCountable && v2 instanceof ProcessCountable) {
                        return ((ProcessCountable) v2).getProcessCount() - ((ProcessCountable) v1).getProcessCount();
                    } else {
                        return 0;
                    }
                }
            });
        }

        // Taken before the adapter swap so the pager can be refocused afterwards if it had focus.
        cardViewPagerFocusStatus = hasFocus;
        // A new adapter is built over a copy of the list each time, so later list changes reach
        // the pager only through the next redraw.
        cardViewPagerAdapter = new CardPagerAdapter(itemViews);
        zuiViewPager.setAdapter(cardViewPagerAdapter);
        zuiViewPager.setOnPageChangeListener(new PageChangeListener());
        // The whole carousel is hidden when there are no cards.
        setVisibility(itemViews.size() > 0 ? VISIBLE : GONE);
        dotLayout.removeAllViews();
        // A lone clean card is put into its focused look straight away.
        if (itemViews.size() == 1 && itemViews.get(0) instanceof CleanWidget) {
            if (cleanWidget != null) {
                cleanWidget.refreshFocusState(true);
            }
        }
        // Zero or one card gets no dots; this early return also skips the focus request below.
        if (itemViews.size() <= 1) {
            return;
        }

        for (int i = 0; i < itemViews.size(); i++) {
            ImageView dot = new ZuiImageView(context);
            dot.setFocusable(false);

            // Each dot is 12 by 12 after scaling, with dotMargin on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConfig.getInstance().scaleWidth(12), AppConfig.getInstance().scaleHeight(12));
            params.leftMargin = params.rightMargin = dotMargin;
            dot.setBackgroundResource(indicatorDrawableUnchecked);
            dotLayout.addView(dot, params);
        }
        dotLayout.setGravity(pageIndicatorGravity);
        dotLayout.setGonPadding(distance[0], distance[1], distance[2], distance[3]);
        dotLayout.setBackgroundColor(indicatorBackground);
        // The first dot is marked as selected after the rebuild.
        dotLayout.getChildAt(0).setBackgroundResource(indicatorDrawableChecked);
        if (cardViewPagerFocusStatus) {
            zuiViewPager.requestFocus();
        }
        dotLayout.getChildCount();
    }

    /**
     * Returns null for a missing list or any out-of-range index instead of throwing.
     */
    private View getItemViewSafe(int index) {
        if (itemViews == null || itemViews.size() == 0 || index < 0 || index >= itemViews.size()) {
            return null;
        } else {
            return itemViews.get(index);
        }
    }

    /**
     * Inflates the layout into this view and finds the dot row and pager. Clipping is turned off
     * so a scaled-up card can draw past its bounds. Up to three pages on each side stay attached.
     * The view starts hidden until a redraw finds cards.
     */
    private void initCardViewPager() {
        LayoutInflater.from(context).inflate(R.layout.view_card_pager, this, true);
        dotLayout = this.findViewById(R.id.ll_dot);
        zuiViewPager = this.findViewById(R.id.viewPager_card);
        zuiViewPager.setClipChildren(false);
        zuiViewPager.setClipToPadding(false);
        zuiViewPager.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        zuiViewPager.setOffscreenPageLimit(3);
        zuiViewPager.setPageMargin(20);
        zuiViewPager.roundCorner();
        zuiViewPager.setOnFocusChangeListener(this::onFocusChange);
        itemViews = new ArrayList<>();
        // During construction pageTransformer is still null; setPageTransformer applies the value
        // to the pager when it is called.
        if (pageTransformer != null) {
            zuiViewPager.setPageTransformer(true, pageTransformer);
        }
        setVisibility(GONE);
    }

    /**
     * The adapter uses each card view itself as the page key, so isViewFromObject is an identity
     * check. Pages are looked up by position in the adapter's own copy.
     */
    public class CardPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public CardPagerAdapter(ArrayList<View> itemViews) {
            views = new ArrayList<>();
            views.addAll(itemViews);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = views.get(position);
            if (item == null) {
                return null;
            }

            // Click and focus listeners are attached each time a page is instantiated, so every
            // card reports to this carousel whatever listeners it had before.
            item.setOnClickListener(CardViewPager.this::onClick);
            item.setOnFocusChangeListener(CardViewPager.this::onFocusChange);
            container.addView(item);
            return item;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface OnCardPageListener {
        void onCardClick(View v);

        void onCardSelected(View v, View last, int selectIndex);
    }

    public interface OnCardKeyListener {
        boolean onKey(View v, int keyCode, KeyEvent event);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Only page selection has an effect; it updates the dots and notifies the page listener.
         */
        @Override
        public void onPageSelected(int position) {
            setCurrentDot(position);
        }

        public void onScrollFinished() {
        }

        public void onScrollStateEnter(int state) {
        }

        public void onScrollStateExit(int state) {

        }
    }

    /**
     * Fetches the previous card before currentIndex changes, then reports the new card, the old
     * one and the index. Example: moving from 0 to 2 reports (itemViews[2], itemViews[0], 2).
     * Cards are looked up in the live itemViews list.
     */
    private void setCurrentDot(int position) {
        View last = getItemViewSafe(currentIndex);
        currentIndex = position;
        if (onCurrentPageListener != null) {
            onCurrentPageListener.onCardSelected(getItemViewSafe(currentIndex), last, currentIndex);
        }
        // With fewer than two cards the dot row is empty, so this loop does nothing.
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            if (i == position) {
                dotLayout.getChildAt(position).setBackgroundResource(indicatorDrawableChecked);
            } else {
                dotLayout.getChildAt(i).setBackgroundResource(indicatorDrawableUnchecked);
            }
        }
    }
}
