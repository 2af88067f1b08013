/*
 * Holds one resolved navigation request and turns it into an Intent when navigate is called. A new
 * intent is built on each navigate and kept, so getIntent returns null before the first call. The
 * start goes either to the interceptor, which receives the whole Task, or to the context.
 */
package lib.navigation.uri.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

import callback.TaskConsumer;
import model.RouteEntry;

/**
 * One navigation request: the page uri, the intent built for its route and the interceptor that
 * starts it.
 */
public class Task {

    private final Context context;
    private final Uri uri;
    private final RouteEntry entry;
    private Intent intent;
    private TaskConsumer interceptor;

    public Task(Context context, Uri uri, RouteEntry entry) {
        this.context = context;
        this.uri = uri;
        this.entry = entry;
    }

    public Uri getUri() {
        return uri;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * The interceptor starts the intent in place of navigate's own startActivity.
     */
    public Task intercept(TaskConsumer interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Opens the route's target activity; the route's declared params are copied from the uri's
     * query as string extras. An uri no router knows is only logged.
     */
    public void navigate() {
        if (entry == null) {
            Log.w("Router", "no route for " + uri);
            return;
        }
        intent = new Intent(context, entry.getTarget());
        HashMap<String, Class> params = entry.getRoutes();
        if (params != null) {
            // Only keys declared on the route are copied, and their Class values are not used
            // here. A query parameter missing from the uri adds no extra.
            for (String key : params.keySet()) {
                String value = entry.getRouter().getQueryParam(uri, key);
                if (value != null) {
                    intent.putExtra(key, value);
                }
            }
        }
        if (interceptor != null) {
            // The interceptor receives this task and has to start getIntent itself; nothing is
            // started here on this path.
            interceptor.execute(this);
        } else {
            context.startActivity(intent);
        }
    }
}
