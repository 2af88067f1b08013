/*
 * Exposed to WebView page script. Its JavascriptInterface methods let the page close the hosting
 * activity, forward a url to a Java click callback, and set a flag that Java code reads back
 * through isIgnoreBackOnce. The Context is held weakly so the bridge does not keep an activity
 * alive.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

public class WebBridge {
    private static final String TAG = "a";

    private WeakReference<Context> contextRef;
    private ClickCallback clickListener;
    /**
     * Set only by page script through setIgnoreBackOnce; nothing here clears it again.
     */
    private boolean ignoreBackOnce = false;

    public ClickCallback getClickListener() {
        return clickListener;
    }

    public boolean isIgnoreBackOnce() {
        return ignoreBackOnce;
    }

    public void setClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public WebBridge (Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    @JavascriptInterface
    public void finishActivity () {
        // Does nothing once the context has been collected, or when it is not an Activity.
        if (contextRef.get() != null) {
            if (contextRef.get() instanceof Activity) {
                ((Activity) contextRef.get()).finish();
            }
        }
    }

    @JavascriptInterface
    public void performClick (String url) {
        // With no listener set, a click from the page is dropped without notice.
        if (clickListener != null) {
            clickListener.onClick(url);
        }
    }

    @JavascriptInterface
    public void setIgnoreBackOnce (boolean ignore) {
        this.ignoreBackOnce = ignore;
    }

    public interface WebCallback {
        void onCancel();
        void onConfirm();
    }

    public interface ClickCallback {
        void onClick(String url);
    }
}
