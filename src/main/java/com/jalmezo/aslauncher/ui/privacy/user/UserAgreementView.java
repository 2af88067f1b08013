/*
 * Guide view that shows the user agreement text with one confirm button, and lets the up and down
 * keys scroll that text. The BaseGuideView constructor calls setupViews, which inflates the
 * layout, wires the button, binds a new presenter to this view and asks it to load. HTML handed to
 * playSound fills the content view. Confirm calls dismiss, which tells the host's listener to
 * close the guide.
 */
package com.jalmezo.aslauncher.ui.privacy.user;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.guide.useragreement.UserAgreementContract;
import app.guide.useragreement.UserAgreementPresenter;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.privacy.base.BaseGuideView;

public class UserAgreementView extends BaseGuideView implements View.OnClickListener, View.OnFocusChangeListener, UserAgreementContract.View2 {

    private TextView contentText;
    private ScrollView scrollView;
    private ZuiTextView confirmButton;

    public UserAgreementPresenter presenter;

    public UserAgreementView(Context context) {
        super(context);
    }

    public UserAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserAgreementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Up and down presses become scroll steps and are consumed, so focus stays on the confirm
        // button. When scrollView is null, or for key releases and other keys, normal dispatch
        // applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN && scrollView != null) {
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
        // The string is parsed as HTML, so tags in it become styled text instead of being shown
        // literally.
        contentText.setText(Html.fromHtml(assetName));
    }

    @Override
    public void showError() {

    }


    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus scales the view from 1.0 to 1.1875, and losing it scales the view back to
        // 1.0.
        ViewAnimator.scaleBetweenXY(view, hasFocus ? 1.0f : 1.1875f, hasFocus ? 1.1875f : 1.0f);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Runs from the superclass constructor, before this class's field initializers. The fields
        // set here must therefore keep no initializers, or they would be reset once the super
        // constructor returns.
        inflate(getContext(), R.layout.view_user_agreement, this);
        contentText = findViewById(R.id.view_guide_service_agreement_content);
        scrollView = findViewById(R.id.view_guide_service_agreement_content_sv);
        // The scroll view is kept unfocusable, so the confirm button stays the only focus target.
        scrollView.setFocusable(false);
        confirmButton = findViewById(R.id.view_guide_service_agreement_confirm_tv);
        confirmButton.setOnFocusChangeListener(this);
        confirmButton.setOnClickListener(this);
        presenter = new UserAgreementPresenter(this);
        presenter.bind(this);
        presenter.load();
        // The host activity calls requestInitialFocus again after adding this view to its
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
