/*
 * Asks the user to accept the agreements. Confirm and cancel finish the screen with RESULT_OK or
 * RESULT_CANCELED, while the user and service agreement texts open PrivacyDetailActivity with
 * types 14 and 12 and leave this screen open. All four texts use this activity as their click and
 * focus listener, and focus starts on the confirm button.
 */
package com.jalmezo.aslauncher.ui.privacy;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;

public class PrivacyOverviewActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * 用户协议
     */
    public ZuiTextView userAgreementText;
    /**
     * 服务协议
     */
    public ZuiTextView serviceAgreementText;
    /**
     * 确认
     */
    public ZuiTextView confirmText;

    /**
     * 取消
     */
    public ZuiTextView cancelText;

    /**
     * Result codes returned to the caller: RESULT_OK for confirm and RESULT_CANCELED for cancel.
     */
    private final int resultConfirm = RESULT_OK;

    private final int resultCancel = RESULT_CANCELED;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_overview);
        userAgreementText = findViewById(R.id.view_guide_service_agreement_user_tv);
        userAgreementText.setOnClickListener(this);
        userAgreementText.setOnFocusChangeListener(this);
        serviceAgreementText = findViewById(R.id.view_guide_service_agreement_service_tv);
        serviceAgreementText.setOnClickListener(this);
        serviceAgreementText.setOnFocusChangeListener(this);
        confirmText = findViewById(R.id.view_guide_service_agreement_confirm_tv);
        confirmText.setOnClickListener(this);
        confirmText.setOnFocusChangeListener(this);
        cancelText = findViewById(R.id.view_guide_service_agreement_cancel_tv);
        cancelText.setOnClickListener(this);
        cancelText.setOnFocusChangeListener(this);

        // Runs last, after all four listeners are in place.
        focusConfirmButton();
    }

    /**
     * Left empty; this screen has no retry action.
     */
    @Override
    public void onShowRetry(String s) {

    }

    /**
     * 初始化的时候调用一次，获取焦点
     */
    private void focusConfirmButton() {
        confirmText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the four stored fields; any other view
        // is ignored.
        if (v == confirmText) {
            setResult(resultConfirm);
            finish();
        } else if (v == cancelText) {
            setResult(resultCancel);
            finish();
        } else if (v == userAgreementText) {
            // The detail screen is started without asking for a result, so nothing comes back from
            // it to this screen.
            PrivacyDetailActivity.start(this, 14);
        } else if (v == serviceAgreementText) {
            PrivacyDetailActivity.start(this, 12);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The two scale values swap with focus: gaining focus animates from 1.0 to 1.1875, and
        // losing it animates back to 1.0.
        ViewAnimator.scaleBetweenXY(v, hasFocus ? 1.0f : 1.1875f, hasFocus ? 1.1875f : 1.0f);
    }
}
