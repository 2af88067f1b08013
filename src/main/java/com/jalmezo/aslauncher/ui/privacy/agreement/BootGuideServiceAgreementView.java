/*
 * Guide view that shows the service agreement text with one confirm button, and lets the up and
 * down keys scroll the text. The BaseGuideView constructor calls setupViews, which inflates the
 * layout, wires the button, binds a new presenter to this view and asks it to load. HTML arriving
 * through playSound is rendered into the content view. Pressing confirm calls dismiss, which
 * notifies the listener that the host set.
 */
package com.jalmezo.aslauncher.ui.privacy.agreement;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.guide.service.BootServiceContract;
import app.guide.service.ServiceAgreementPresenter;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.privacy.base.BaseGuideView;

public class BootGuideServiceAgreementView extends BaseGuideView implements View.OnClickListener, View.OnFocusChangeListener, BootServiceContract.View2 {

    /**
     * 服务协议内容
     */
    private TextView contentText;
    /**
     * 内容滚动
     */
    private ScrollView scrollView;
    /**
     * 确认
     */
    private ZuiTextView confirmButton;
    public ServiceAgreementPresenter presenter;

    public BootGuideServiceAgreementView(Context context) {
        super(context);
    }

    public BootGuideServiceAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BootGuideServiceAgreementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Up and down presses are consumed here and turned into scroll steps, so focus never moves
        // off the confirm button. Key releases and all other keys go through normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                scrollView.arrowScroll(View.FOCUS_DOWN);
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                scrollView.arrowScroll(View.FOCUS_UP);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void skipSound() {

    }

    @Override
    public void playSound(String assetName) {
        // The string is parsed as HTML, so its tags become styled text instead of being shown
        // literally.
        contentText.setText(Html.fromHtml(assetName));
    }

    @Override
    public void showError() {

    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus scales the button from 1.0 to 1.1875, and losing it scales it back.
        ViewAnimator.scaleBetweenXY(v, hasFocus ? 1.0f : 1.1875f, hasFocus ? 1.1875f : 1.0f);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Runs from the superclass constructor, before this class's own field initializers. The
        // fields assigned here must therefore keep no initializers, or those initializers would
        // overwrite them once the super constructor returns.
        inflate(getContext(), R.layout.view_service_agreement, this);
        contentText = findViewById(R.id.view_guide_service_agreement_content);
        scrollView = findViewById(R.id.view_guide_service_agreement_content_sv);
        // The scroll view is kept unfocusable, so the confirm button stays the only focus target.
        scrollView.setFocusable(false);
        confirmButton = findViewById(R.id.view_guide_service_agreement_confirm_tv);
        confirmButton.setOnFocusChangeListener(this);
        confirmButton.setOnClickListener(this);
        presenter = new ServiceAgreementPresenter(this);
        presenter.bind(this);
        presenter.load();
        // PrivacyDetailActivity calls requestInitialFocus again after it adds this view to its
        // container.
        requestInitialFocus();
    }

    @Override
    public void requestInitialFocus() {
        if (confirmButton != null) {
            confirmButton.requestFocus();
        }
    }
}
