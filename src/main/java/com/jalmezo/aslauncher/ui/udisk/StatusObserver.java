/*
 * Closes the USB import screen when a mount event arrives and the presenter reports no USB
 * connection; while a device stays connected, mount events do nothing.
 */
package com.jalmezo.aslauncher.ui.udisk;

import app.event2.MountEvent;

import c.n.d.rx.SubscriptionManager;

public class StatusObserver extends SubscriptionManager<MountEvent>.ResponseSubscriber<MountEvent> {

    private final UTransmissionSetActivity outer;

    public StatusObserver(UTransmissionSetActivity outer, SubscriptionManager<MountEvent> subscriptionManager) {
        subscriptionManager.super();
        this.outer = outer;
    }

    @Override
    public void handleValue(MountEvent event) {
        if (!outer.importer.isUsbConnected()) {
            outer.finish();
        }
    }
}
