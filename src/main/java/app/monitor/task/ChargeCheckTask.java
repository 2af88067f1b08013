/*
 * Every 120000 ms (two minutes), checks the network type; only when NetworkUtils2 returns 1 does
 * it post a ReceiverManagerEvent of type 3 on the EventBus.
 */
package app.monitor.task;

import android.content.Context;

import app.receiver.ReceiverManagerEvent;
import c.n.d.rx.EventBus;
import app.util.NetworkUtils2;

import com.jalmezo.aslauncher.application.ASApplication;

public class ChargeCheckTask extends ScheduledTask
{
    private static final String TAG;
    
    static {
        TAG = ChargeCheckTask.class.getSimpleName();
    }
    
    @Override
    public long getInterval() {
        return 120000L;
    }
    
    @Override
    public void run() {
        // Rescheduling comes first, so neither the early return nor an exception below stops the
        // repeating cycle.
        super.run();
        try {
            final Context applicationContext = ASApplication.instance.getApplicationContext();
            if (applicationContext == null) {
                return;
            }
            final int networkType = NetworkUtils2.getNetworkType(applicationContext);
            if (networkType == 1) {
                final ReceiverManagerEvent receiverManagerEvent = new ReceiverManagerEvent(networkType);
                receiverManagerEvent.setType(3);
                EventBus.getInstance().post(receiverManagerEvent);
            }
        }
        catch (Throwable t) {}
    }
}
