/*
 * Receives app download events from the event bus on behalf of DownloadFragment. It is an inner
 * subscriber of the fragment's SubscriptionManager, so it must be bound to that holder when built.
 * Each event's app entity is stored on the fragment and, when non-null, dispatched for display.
 */
package app.update;

import app.ad.data.AppDownloadInfo;
import app.event.cache.AppEntityEvent;

import c.n.d.rx.SubscriptionManager;

public class DownloadObserver extends SubscriptionManager<AppEntityEvent>.ResponseSubscriber<AppEntityEvent> {
    public final DownloadFragment fragment;

    public DownloadObserver(DownloadFragment fragment, SubscriptionManager<AppEntityEvent> holder) {
        // Qualified superclass constructor call that makes holder the enclosing instance of this
        // inner subscriber.
        holder.super();
        this.fragment = fragment;
    }

    @Override
    public void handleValue(AppEntityEvent value) {
        fragment.downloadInfo = value.getAppEntity();
        // Events without an entity are dropped after clearing the field, so no progress update
        // happens.
        if (fragment.downloadInfo == null) {
            return;
        }
        DownloadFragment.dispatchDownloadInfo(fragment, fragment.downloadInfo);
    }
}
