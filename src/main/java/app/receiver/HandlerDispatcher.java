/*
 * Passes each received intent through its IntentHandler list in insertion order until one reports
 * it consumed; add all handlers before calling buildIntentFilter, which reads them once.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.sysinfo.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HandlerDispatcher extends BroadcastReceiver {
    public List<IntentHandler> handlers = new ArrayList<IntentHandler>();

    public void addHandler(IntentHandler handler) {
        handlers.add(handler);
    }

    public IntentFilter buildIntentFilter() {
        IntentFilter filter = new IntentFilter();
        for (IntentHandler handler : handlers) {
            for (String action : handler.getActions()) {
                filter.addAction(action);
            }
            // A data scheme from any handler applies to the whole filter, so once one is set,
            // intents without matching data reach none of the handlers.
            if (!StringUtils.isEmpty(handler.getDataScheme())) {
                filter.addDataScheme(handler.getDataScheme());
            }
        }
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (IntentHandler handler : handlers) {
            boolean consumed = handler.onReceiveIntent(context, intent);
            if (consumed) {
                break;
            }
        }
    }
}
