/*
 * Shows one ad as an image and a title in a rounded, focusable card, and toggles a hide tip over
 * it. setAdInfoData binds the ad and keeps it for getCurrentAdInfoBean. showContent, hideContent
 * and isHideTipsVisible drive and read only the tip's visibility.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ad.data.AdInfoBean;

import com.bumptech.glide.Glide;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

/**
 * Home-page ad card: the ad's image and title. MENU (or a long OK) shows the hide tip; while it
 * shows, OK hides the ad instead of opening it, and BACK takes the tip away.
 */
public class AdCardWidget extends ZuiRelativeLayout {

    private ZuiImageView imageView;
    private ZuiTextView titleView;
    private View hideTipsView;
    private AdInfoBean currentAdInfoBean;

    public AdCardWidget(Context context) {
        super(context);
        setFocusable(true);
        // Lets children draw outside the card's bounds.
        setClipChildren(false);
        roundCorner();
        LayoutInflater.from(context).inflate(R.layout.view_ad_card, this);
        imageView = findViewById(R.id.ad_card_iv);
        titleView = findViewById(R.id.ad_card_title_tv);
        hideTipsView = findViewById(R.id.ad_card_hide_tips);
    }

    /**
     * The ad must not be null, because its title and material link are read straight away.
     */
    public void setAdInfoData(AdInfoBean adInfoBean) {
        currentAdInfoBean = adInfoBean;
        titleView.setText(adInfoBean.getTitle());
        Glide.with(getContext()).load(adInfoBean.getMaterialLink()).into(imageView);
    }

    public AdInfoBean getCurrentAdInfoBean() {
        return currentAdInfoBean;
    }

    public void showContent() {
        // Shows the tip view, which isHideTipsVisible then reports as true; the image and the
        // title are not touched.
        hideTipsView.setVisibility(VISIBLE);
    }

    public void hideContent() {
        hideTipsView.setVisibility(GONE);
    }

    public boolean isHideTipsVisible() {
        return hideTipsView.getVisibility() == VISIBLE;
    }
}
