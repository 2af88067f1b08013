/*
 * Tracks removable media: on mount it saves the mount path under USB_PATH in AppPrefs and posts
 * MountEvent(true); on eject or removal it clears that path and posts MountEvent(false). The
 * preference write runs in an Rx chain on the scheduler from EventRegistry.getSecondStream(),
 * while the event is posted directly from onReceive.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.device.event.EventRegistry;
import app.event2.MountEvent;
import app.prefs.AppPrefs;
import c.n.d.rx.EventBus;
import app.rx.RequestObserver;
import app.rx.error.ErrorInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MediaReceiver extends BroadcastReceiver {

    private static final String TAG = MediaReceiver.class.getSimpleName();
    private IntentFilter filter = new IntentFilter();

    public MediaReceiver() {
        // Priority 1000 places this receiver early among receivers of ordered broadcasts; the file
        // scheme is needed because media broadcasts carry a file URI, and without a scheme the
        // filter would match none of them.
        filter.setPriority(1000);
        filter.addDataScheme("file");
        // MEDIA_CHECKING is matched but falls into the default branch and does nothing.
        filter.addAction(Intent.ACTION_MEDIA_CHECKING);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
    }

    public IntentFilter getIntentFilter() {
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        switch (intent.getAction()) {
            default:
                break;
            case Intent.ACTION_MEDIA_MOUNTED:
                // A mount without data has no path to save, so neither the preference nor the
                // event is written.
                if (intent.getData() == null) {
                    return;
                }
                String path = intent.getData().getPath();
                Observable.defer(() -> {
                    // defer runs this write only on subscription, on the chosen scheduler;
                    // Observable.empty then completes without emitting anything.
                    AppPrefs.getInstance().putString("USB_PATH", path);
                    return Observable.empty();
                }).subscribeOn(EventRegistry.getSecondStream()).subscribe(new RequestObserver<Object>() {
                    @Override
                    public void onFailure(ErrorInfo e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onResult(Object o) {

                    }
                });

                // Nothing orders this post after the preference write, so a subscriber reading
                // USB_PATH right away may still see the previous value.
                EventBus.getInstance().post(new MountEvent(true));
                break;
            // Eject and removal each clear the path and post on their own, so receiving both for
            // one device posts MountEvent(false) twice.
            case Intent.ACTION_MEDIA_EJECT:
            case Intent.ACTION_MEDIA_REMOVED:
                Observable.defer(() -> {
                    AppPrefs.getInstance().putString("USB_PATH", "");
                    return Observable.empty();
                }).subscribeOn(EventRegistry.getSecondStream()).subscribe(new RequestObserver<Object>() {
                    @Override
                    public void onFailure(ErrorInfo e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onResult(Object o) {

                    }
                });

                EventBus.getInstance().post(new MountEvent(false));
                break;
        }
    }
}
