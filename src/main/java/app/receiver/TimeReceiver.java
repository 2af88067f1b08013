/*
 * Posts TimeChangedEvent(true) whenever the clock, the time zone or the custom time format action
 * is broadcast, without telling the three apart.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import c.n.d.rx.EventBus;

public class TimeReceiver extends BroadcastReceiver {

    private static final String TIME_FORMAT_ACTION = "com.dalsaria.action.time.format.change";
    private IntentFilter filter = new IntentFilter();

    public TimeReceiver() {
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(TIME_FORMAT_ACTION);
    }

    public IntentFilter getIntentFilter() {
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        // getAction is dereferenced without a null check, so an intent lacking an action would
        // throw; intents matched by the filter always carry one of the three actions.
        if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED) || intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED) || intent.getAction().equals(TIME_FORMAT_ACTION)) {
            EventBus.getInstance().post(new TimeChangedEvent(true));
        }
    }

}
