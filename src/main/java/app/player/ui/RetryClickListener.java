/*
 * Click listener for a retry action. It hides the activity's error view, then calls onShowRetry
 * with the message fixed at construction.
 */
package app.player.ui;

import android.view.View;

import com.jalmezo.aslauncher.ui.base.BaseActivity;

/**
 * 错误页面的重试操作
 *
 */
public final class RetryClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final String retryMessage;

    public RetryClickListener(BaseActivity activity1, String retryMessage) {
        activity = activity1;
        this.retryMessage = retryMessage;
    }

    @Override
    public final void onClick(View v) {
        activity.hideErrorView();
        activity.onShowRetry(retryMessage);
    }
}
