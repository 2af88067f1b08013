/*
 * Listens for the system locale change and shows a long toast with the app's change_language
 * string, built from the application instance rather than the receiving context.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import app.device.event.EventRegistry;
import app.runtime.AppSchedulers;
import app.util.AppLauncher;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class LocaleReceiver extends BroadcastReceiver {
    private IntentFilter filter = new IntentFilter();

    /**
     * The filter holds only the locale-changed action, so broadcasts that reach onReceive through
     * it always carry that action.
     */
    public LocaleReceiver() {
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
    }

    public static void register() {

    }

    /**
     * Register the receiver with this filter; every call returns the same IntentFilter instance.
     */
    public IntentFilter getIntentFilter() {
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction is dereferenced directly, so this requires a non-null intent that has an
        // action, which intents matched by the filter always have.
        if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
            Toast.makeText(ASApplication.instance, ASApplication.instance.getString(R.string.change_language),
                    Toast.LENGTH_LONG).show();
        }
    }


    private static void restartLauncher() {
        Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(EventRegistry.getSecondStream())
                .observeOn(AppSchedulers.getObserveScheduler())
                .doOnNext(s -> {
                    Intent intent = ASApplication.instance.getPackageManager().getLaunchIntentForPackage("com.jalmezo.aslauncher");
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    AppLauncher.launch(intent);
                }).subscribe();
    }
}
