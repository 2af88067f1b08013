/*
 * On the custom signal status broadcast, reads the input source statuses from TvCommonManager and
 * posts an InputConnectEvent with a signal flag and the device's HDMI input id.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.device.TvApp;
import app.event2.InputConnectEvent;
import c.n.d.rx.EventBus;

import com.mstar.android.tv.TvCommonManager;

public class SignalReceiver extends BroadcastReceiver {
    private static final String SIGNAL_ACTION = "com.mstar.tv.service.COMMON_EVENT_SIGNAL_STATUS_UPDATE";
    private boolean[] signalStatuses = null;
    private TvCommonManager tvManager = null;
    private IntentFilter filter = new IntentFilter();

    public SignalReceiver() {
        filter.addAction(SIGNAL_ACTION);
    }

    public IntentFilter getIntentFilter() {
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if (intent.getAction().equals(SIGNAL_ACTION)) {
            // The manager is fetched on the first broadcast and reused afterwards; the status
            // array is fetched again on every broadcast.
            if (this.tvManager == null) {
                this.tvManager = TvCommonManager.getInstance();
            }
            this.signalStatuses = this.tvManager.GetInputSourceStatus();
            // A missing SwitchSourceIndex extra yields 44; only index 23 reads the status array,
            // so every other index posts false, and that array must hold more than 23 entries.
            int sourceIndex = intent.getIntExtra("SwitchSourceIndex", 44);
            boolean signalOn = false;
            if (sourceIndex == 23) {
                signalOn = this.signalStatuses[sourceIndex];
            }
            EventBus.getInstance().post(new InputConnectEvent(signalOn, TvApp.getInstance().getDevice().getHdmiInputId()));
        }
    }
}
