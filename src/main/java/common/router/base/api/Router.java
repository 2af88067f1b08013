/*
 * Builds navigation tasks from page URLs by asking a fixed, process-wide list of routers in order.
 */
package common.router.base.api;

import android.content.Context;
import android.net.Uri;

import lib.navigation.uri.dispatch.RouteModule;
import lib.navigation.uri.dispatch.Task;
import model.RouteEntry;
import router.HostRouter;
import router.RegexRouter;

/**
 * Entry point of page routing: Router.with(context).build(pageUrl).navigate(). The scheme://host
 * table is asked first, then the patterns.
 */
public class Router {

    /**
     * Shared by every Router instance; register adds modules to both, so modules must be
     * registered before build can resolve their pages.
     */
    private static final router.Router[] ROUTERS = {new HostRouter(), new RegexRouter()};

    private final Context context;

    private Router(Context context) {
        this.context = context;
    }

    public static Router with(Context context) {
        return new Router(context);
    }

    public static void register(RouteModule... modules) {
        for (router.Router router : ROUTERS) {
            router.register(modules);
        }
    }

    /**
     * Stops at the first router that returns a non-null entry, so a URL matched by both goes to
     * HostRouter. If neither matches, the Task is still created, with a null entry.
     */
    public Task build(String pageUrl) {
        Uri uri = Uri.parse(pageUrl);
        RouteEntry entry = null;
        for (int i = 0; i < ROUTERS.length && entry == null; i++) {
            entry = ROUTERS[i].resolve(uri);
        }
        return new Task(context, uri, entry);
    }
}
