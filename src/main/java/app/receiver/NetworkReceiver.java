/*
 * Turns connectivity broadcasts into a ReceiverManagerEvent tagged NET_WORK_TAG whose state is the
 * network type from NetworkUtils2. It works both as a standalone receiver, registered with its own
 * buildIntentFilter, and as an IntentHandler whose return value tells a dispatcher whether it
 * consumed the intent.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.util.NetworkUtils2;
import c.n.d.rx.EventBus;
import app.sysinfo.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkReceiver extends BroadcastReceiver implements IntentHandler {

    @Override
    public List<String> getActions() {
        List<String> actions = new ArrayList<String>();
        actions.add(ConnectivityManager.CONNECTIVITY_ACTION);

        return actions;
    }

    @Override
    public String getDataScheme() {
        return null;
    }

    @Override
    public boolean onReceiveIntent(Context context, Intent intent) {

        return handleConnectivity(context, intent);
    }

    private boolean handleConnectivity(Context context, Intent intent) {
        String action = intent.getAction();

        // A switch on a String throws NullPointerException for a null action, so a non-null action
        // is required; unknown actions return false.
        switch (action) {
            default:
                return false;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                int ner = NetworkUtils2.getNetworkType(context);
                // Type 0 equals ReceiverManagerEvent.TYPE_NONE.
                ReceiverManagerEvent receiverManagerEvent = new ReceiverManagerEvent(ner, ReceiverManagerEvent.NET_WORK_TAG, 0);
                EventBus.getInstance().post(receiverManagerEvent);
                return true;


        }

    }

    public IntentFilter buildIntentFilter() {
        IntentFilter filter = new IntentFilter();
        for (String action : getActions()) {
            filter.addAction(action);
        }
        // getDataScheme returns null, so no scheme is added and matching intents need no data.
        if (!StringUtils.isEmpty(getDataScheme())) {
            filter.addDataScheme(getDataScheme());
        }
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The consumed flag has no use for a standalone receiver and is dropped.
        handleConnectivity(context, intent);

    }
}
