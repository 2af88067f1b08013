/*
 * Resolves a URI by an exact map lookup on its scheme and host, so path, query and port play no
 * part in matching. The map is filled from route modules through register.
 */
package router;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.navigation.uri.dispatch.RouteModule;
import model.RouteEntry;

import java.util.HashMap;

public class HostRouter extends BaseRouter {

    private final HashMap<String, RouteEntry> routes = new HashMap<>();

    @Override
    public void register(RouteModule[] modules) {
        // Modules fill a fresh map first, so a later module overwrites an earlier one on equal
        // keys, and the result is then merged over any routes already held.
        HashMap<String, RouteEntry> cache = new HashMap<>();
        for (RouteModule module : modules) {
            module.loadHostRoutes(cache);
        }
        this.routes.putAll(cache);
    }

    @Override
    public String getQueryParam(@NonNull Uri uri, @NonNull String queryKey) {
        return uri.getQueryParameter(queryKey);
    }

    @Override
    @Nullable
    public RouteEntry findRoute(@NonNull Uri uri) {
        if (routes.size() <= 0){
            return null;
        }
        // keys have the form scheme://host
        return routes.get(uri.getScheme() + "://" + uri.getHost());
    }
}
