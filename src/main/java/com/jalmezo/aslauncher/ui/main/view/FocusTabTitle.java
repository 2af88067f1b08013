/*
 * Focusable tab that shows an icon and, while focused, a text label. Gaining focus swaps in the
 * focused icon, shows the title and animates the inner layout's width from 68 out to fit the text;
 * losing focus reverses this. The configure and set methods store the icon resources and title
 * that the focus handlers later read, so one of them should run before the view can take focus. A
 * separate update badge is shown or hidden from the device's OTA status.
 */
package com.jalmezo.aslauncher.ui.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.TvApp;

import app.config.AppConfig;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class FocusTabTitle extends ZuiRelativeLayout {

    public final static float FOCUS_SCALE = 1.12f;

    public ZuiImageView iconView;
    public ZuiImageView updateIcon;
    public ZuiRelativeLayout rootView;



    public ZuiTextView titleView;
    public String title;
    /**
     * Both icon ids stay -1 until configure, showIconOnly or setIconAndTitle stores real
     * resources.
     */
    public int focusedIconRes = -1;
    public int normalIconRes = -1;

    public FocusTabTitle(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FocusTabTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FocusTabTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    // Title width scaled by the design-to-screen ratio
    private float measureTitleWidth( TextView title,String titleContent){
        float textSize = title.getPaint().measureText(titleContent);
        // measureText gives screen pixels, and this ratio turns them into design-width units: 120
        // px of text with design width 1920 and screen width 1280 gives 120 × 1.5 = 180.
        float scale = (float)AppConfig.getInstance().getDesignWidth()/AppConfig.getInstance().getScreenWidth();

        return textSize*scale;
    }

    private void onShrinkUpdate(ValueAnimator animator) {
        int val = (Integer) animator.getAnimatedValue();
        rootView.setGonWidth(val);
        rootView.requestLayout();
    }

    private void onExpandUpdate(ValueAnimator animator) {
        int val = (Integer) animator.getAnimatedValue();
        rootView.setGonWidth(val);
        rootView.requestLayout();
    }

    private void collapse() {

        titleView.setVisibility(View.GONE);
        titleView.setTextColor(-1);
        iconView.setBackgroundResource(normalIconRes);
        rootView.setBackgroundColor(0x1AE0E0E0);

        // Always starts from the full expanded width (text width + 68 + 30) and shrinks to 68, the
        // width with the title hidden, over 300 ms; with the example above that is 278 down to 68.
        int sourceWidth = (int)(measureTitleWidth(titleView,title) + 68 + 30);

        ValueAnimator animator = ValueAnimator.ofInt(sourceWidth, 68);

        animator.addUpdateListener(this::onShrinkUpdate);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(300);
        animator.start();
    }

    private void expand() {
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextColor(0xFF000000);
        iconView.setBackgroundResource(focusedIconRes);
        rootView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.white));

        // Uses the same width formula as collapse, so both animations move between the same two
        // end points.
        int labelWidth = (int)(measureTitleWidth(titleView,title) + 68 + 30);


        ValueAnimator animator = ValueAnimator.ofInt(68, labelWidth);

        animator.addUpdateListener(this::onExpandUpdate);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(300);
        animator.start();
    }

    public void configure(int normalIcon, int focusedIcon, String title, boolean selcet) {
        this.title = title;
        this.focusedIconRes = focusedIcon;
        this.normalIconRes = normalIcon;

        titleView.setText(title);
        // Sets the selected or unselected state at once, without the width animation or background
        // change that focus changes apply.
        if (selcet) {
            iconView.setBackgroundResource(focusedIconRes);
            titleView.setVisibility(View.VISIBLE);
        } else {
            iconView.setBackgroundResource(normalIconRes);
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Any Throwable from the device query is swallowed and leaves the badge's visibility
     * unchanged.
     */
    public void refreshUpdateIcon(){
        try {
            boolean suc = TvApp.getInstance().getDevice().isOtaAvailable(getContext());
            updateIcon.setVisibility(suc ?
                    View.VISIBLE : View.GONE);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction,Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction,previouslyFocusedRect);
        // Calls super first so the standard focus handling runs. The view only receives these
        // calls because initViews makes it focusable.
        if (gainFocus) {

            expand();
        } else {

            collapse();
        }
    }

    public void showIconOnly(int normalIcon, int focusedIcon) {
        this.focusedIconRes = focusedIcon;
        this.normalIconRes = normalIcon;

        iconView.setBackgroundResource(normalIcon);
        titleView.setVisibility(GONE);
    }



    /**
     * Stores the title but keeps it hidden; expand() reveals it when the view gains focus.
     */
    public void setIconAndTitle(int normalIcon, int focusedIcon, String title) {
        this.title = title;
        this.focusedIconRes = focusedIcon;
        this.normalIconRes = normalIcon;

        iconView.setBackgroundResource(normalIcon);
        titleView.setText(title);
        titleView.setVisibility(GONE);



    }
    public void setTextView(String text) {
        titleView.setText(text);

    }


    /**
     * Every constructor calls this. All view fields are null until it runs, so no other method
     * works before it. Inflating with this view as root attaches the layout's children directly to
     * it.
     */
    public void initViews() {
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_focus_title, this);
        iconView = findViewById(R.id.icon);

        updateIcon = findViewById(R.id.icon_update);

        titleView = findViewById(R.id.title);

        rootView = findViewById(R.id.rootView);

        setFocusable(true);
    }
}
