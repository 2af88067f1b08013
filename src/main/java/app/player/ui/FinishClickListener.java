/*
 * Click listener that finishes the activity it was built with, whichever view is clicked.
 */
package app.player.ui;

import android.view.View;

import com.jalmezo.aslauncher.ui.base.BaseActivity;

/**
 * 直接退出操作
 *
 */

public final class FinishClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public FinishClickListener(BaseActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
