/*
 * Shows how much memory is in use and runs a clean on request. refreshFocusState reads the numbers
 * from its own ProcessCleaner. startCleaning kills processes on an io thread and comes back on the
 * UI scheduler, and the cleaning flag keeps the two from overwriting each other's status text.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view;

import android.content.Context;
import android.view.LayoutInflater;

import app.runtime.AppSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import process.clean.ProcessCleaner;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

/**
 * Home-page memory-clean card: shows the memory in use (GB and percent) from ProcessCleaner; OK
 * kills the background processes that are not protected and shows the memory again.
 */
public class CleanWidget extends ZuiRelativeLayout {

    private final ProcessCleaner cleaner;
    private ZuiTextView usageView;
    private ZuiTextView stateView;
    /**
     * Set only by startCleaning and cleared in both of its callbacks, which run on
     * AppSchedulers.ui.
     */
    private boolean cleaning;

    public CleanWidget(Context context) {
        super(context);
        setFocusable(true);
        roundCorner();
        LayoutInflater.from(context).inflate(R.layout.view_clean_card, this);
        usageView = findViewById(R.id.clean_card_usage_tv);
        stateView = findViewById(R.id.clean_card_state_tv);
        cleaner = new ProcessCleaner(context);
        applyFocusState(false);
    }

    /**
     * Reads the memory in use again; reset also puts back the prompt that OK cleans.
     */
    public void refreshFocusState(boolean reset) {
        // The ratio becomes a whole percent: 0.63 gives 63, and 0.638 rounds up to 64.
        int percent = Math.round(cleaner.getMemoryUsageRatio() * 100);
        usageView.setText(getContext().getString(R.string.clean_card_usage, cleaner.getMemoryUsageText(), percent));
        // During a clean the cleaning text stays, even on reset.
        if (reset && !cleaning) {
            stateView.setText(R.string.clean_card_hint);
        }
    }

    public void applyFocusState(boolean hasFocus) {
        setBackgroundResource(hasFocus ? R.drawable.color_card_bg_focus : R.drawable.color_card_bg);
    }

    /**
     * Cleans off the main thread; a second OK while cleaning is ignored.
     */
    public void startCleaning() {
        if (cleaning) {
            return;
        }
        cleaning = true;
        stateView.setText(R.string.clean_card_cleaning);
        // The callable's result is not used; only success or failure picks the text.
        Observable.fromCallable(cleaner::killUnprotectedProcesses)
                .subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.ui())
                .subscribe(result -> {
                    cleaning = false;
                    stateView.setText(R.string.clean_card_done);
                    // Refreshed without reset, so the done text stays.
                    refreshFocusState(false);
                }, error -> {
                    // On failure the prompt comes back and OK can start again.
                    cleaning = false;
                    stateView.setText(R.string.clean_card_hint);
                });
    }
}
