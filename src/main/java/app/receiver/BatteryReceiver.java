/*
 * Listens for a custom battery status broadcast and, one second after each, posts a
 * BatteryStatusEvent with the charge status and status string on the main thread.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import c.n.d.rx.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BatteryReceiver extends BroadcastReceiver {

    private static final String STATUS_ACTION = "com.dalsaria.battery.STATUS_UPDATE";

    private IntentFilter filter = new IntentFilter();

    public BatteryReceiver() {
        filter.addAction(STATUS_ACTION);
    }

    public IntentFilter getIntentFilter() {
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents or intents without an action are ignored before any extra is read.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if (intent.getAction().equals(STATUS_ACTION)) {

            // A missing chargeStatus extra becomes 0; a missing batterystatus extra becomes null
            // and is passed on as null.
            final int chargeStatus = intent.getIntExtra("chargeStatus", 0);
            final String batteryStatus = intent.getStringExtra("batterystatus");

            // The values are captured as finals because the event is built later, in the callback;
            // observeOn moves that callback, and so the post, to the main thread.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        EventBus.getInstance().post(new BatteryStatusEvent(chargeStatus, batteryStatus));
                    }
                });

        }
    }
}
