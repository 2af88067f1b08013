/*
 * Shows a single agreement guide full screen, chosen by the integer startType extra that start
 * puts in the intent. onCreate builds a guide factory for that type, adds it to the guides list
 * and hands the list to a presenter bound to this activity. showUpdatedItem then builds that
 * guide's view into guideContainer. Confirming the guide calls back onGuideDismissed, which
 * finishes the activity; a null factory finishes it too.
 */
package com.jalmezo.aslauncher.ui.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.privacy.PrivacyContract;
import app.privacy.PrivacyDetailPresenter;
import app.guide.base.GuideViewFactory;
import app.guide.config.BootGuideConfig;
import app.guide.config.DefaultBootGuideConfig;
import app.guide.service.ServiceAgreementGuide;
import app.guide.useragreement.UserAgreementGuide;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.privacy.base.BaseGuideView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PrivacyDetailActivity extends BaseActivity implements PrivacyContract.PrivacyView, BaseGuideView.GuideListener {


    @Inject
    public PrivacyDetailPresenter presenter;

    public static final String TAG = PrivacyDetailActivity.class.getSimpleName();

    public List<GuideViewFactory> guides = new ArrayList<>();

    public ZuiFrameLayout guideContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new presenter is created here and bound to this activity, replacing whatever injection
        // left in the field.
        presenter = new PrivacyDetailPresenter(this);
        presenter.bind(this);
        // The layout is inflated before updateItems, so guideContainer is already set if an item
        // is shown straight away.
        initView();
        GuideViewFactory bootGuideFactory;
        // A missing extra gives 0, which createGuide maps to null, and that null is still added to
        // the list.
        int bootGuideType = getIntent().getIntExtra("startType", 0);
        bootGuideFactory = createGuide(bootGuideType);

        guides.add(bootGuideFactory);
        presenter.updateItems(guides, true);
    }

    private void closeSelf() {
        finish();
    }

    @Override
    public void onShowRetry(String s) {

    }

    @Override
    public void showUpdatedItem(@Nullable GuideViewFactory itemFactory, boolean autoAnimation) {
        // A null factory, such as the one for an unknown start type, closes the screen instead of
        // showing anything.
        if (itemFactory == null) {
            closeSelf();
            return;
        }
        // Only one guide is shown at a time, so any earlier guide view is removed first.
        clearGuides();
        BaseGuideView guideView = itemFactory.createView(this);
        // Android throws when a view that already has a parent is added again, so the view is
        // detached first.
        detachFromParent(guideView);
        guideView.setListener(this);
        guideContainer.addView(guideView);
        // Focus is requested only after the view is in the container.
        guideView.requestInitialFocus();
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyDetailActivity.class);
        intent.putExtra("startType", type);
        context.startActivity(intent);
    }

    /**
     * Maps 14 to a user agreement guide and 12 to a service agreement guide, each with a config
     * carrying that same type. Any other value returns null.
     */
    private GuideViewFactory createGuide(int type) {
        switch (type) {
            case 14:
                BootGuideConfig uagConfig = new DefaultBootGuideConfig("");
                uagConfig.setBootGuideType(type);
                return new UserAgreementGuide(uagConfig);
            case 12:
                BootGuideConfig sagConfig = new DefaultBootGuideConfig("");
                sagConfig.setBootGuideType(type);
                return new ServiceAgreementGuide(sagConfig);
        }
        return null;
    }

    private void clearGuides() {
        guideContainer.removeAllViews();
    }

    private void initView() {
        setContentView(R.layout.activity_privacy_detail_base);
        guideContainer = findViewById(R.id.activity_boot_guide_fl);
    }


    private void detachFromParent(@Nullable View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onGuideDismissed() {
        closeSelf();
    }
}
