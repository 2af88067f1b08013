/*
 * Owns one instance of each broadcast receiver and registers or unregisters them all against a
 * given Context. The holder class creates the shared instance when getInstance first touches it,
 * and JVM class initialization makes that creation happen exactly once.
 */
package app.receiver;

import android.content.Context;

public class ReceiverRegistry {
    private static class SingletonHolder {
        private static ReceiverRegistry INSTANCE = new ReceiverRegistry();

        private SingletonHolder() {
        }

        public static ReceiverRegistry getInstance() {
            return INSTANCE;
        }
    }

    private DefaultHandlerDispatcher dispatcher;
    private LocaleReceiver localeReceiver;
    private TimeReceiver timeReceiver;
    private BatteryReceiver batteryReceiver;
    private SignalReceiver signalReceiver;
    private MediaReceiver mediaReceiver;
    public NetworkReceiver networkReceiver;

    public ReceiverRegistry() {
        // The dispatcher's handlers are fixed in its constructor, so its filter is already
        // complete when register builds it.
        dispatcher = new DefaultHandlerDispatcher();
        localeReceiver = new LocaleReceiver();
        timeReceiver = new TimeReceiver();
        batteryReceiver = new BatteryReceiver();
        signalReceiver = new SignalReceiver();
        mediaReceiver = new MediaReceiver();
        networkReceiver = new NetworkReceiver();
    }

    public synchronized static ReceiverRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    public void register(Context context) {
        // All seven calls share one try: an exception from any of them silently ends the sequence
        // and leaves the later receivers unregistered.
        try {
            context.registerReceiver(batteryReceiver, batteryReceiver.getIntentFilter());
            context.registerReceiver(dispatcher, dispatcher.buildIntentFilter());
            context.registerReceiver(localeReceiver, localeReceiver.getIntentFilter());
            context.registerReceiver(signalReceiver, signalReceiver.getIntentFilter());
            context.registerReceiver(mediaReceiver, mediaReceiver.getIntentFilter());
            context.registerReceiver(timeReceiver, timeReceiver.getIntentFilter());
            context.registerReceiver(networkReceiver, networkReceiver.buildIntentFilter());
        } catch (Exception e) {
        }
    }

    /**
     * Pass the same Context given to register; Android throws when asked to unregister a receiver
     * that context does not hold, and the catch then ends the sequence, leaving the remaining
     * receivers registered.
     */
    public void unregister(Context context) {
        try {
            context.unregisterReceiver(dispatcher);
            context.unregisterReceiver(localeReceiver);
            context.unregisterReceiver(signalReceiver);
            context.unregisterReceiver(mediaReceiver);
            context.unregisterReceiver(timeReceiver);
            context.unregisterReceiver(batteryReceiver);
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
    }

}
