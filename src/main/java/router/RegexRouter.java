/*
 * Resolves a URI by testing its whole string against each registered regular expression and
 * returning the entry of the first one that matches. HashMap iteration order is unspecified, so
 * when several patterns match the same URI, which entry comes back is not fixed.
 */
package router;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.navigation.uri.dispatch.RouteModule;
import model.RouteEntry;

import java.util.HashMap;
import java.util.Map;

public class RegexRouter extends BaseRouter {

    private final HashMap<String, RouteEntry> routes = new HashMap<>();

    @Override
    public void register(RouteModule[] modules) {
        // Later modules overwrite earlier ones on an equal pattern string, and the merged result
        // is added over the existing routes.
        HashMap<String, RouteEntry> cache = new HashMap<>();
        for (RouteModule module : modules) {
            module.loadPatternRoutes(cache);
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
        // keys are regular expressions matched against the whole uri
        for (Map.Entry<String, RouteEntry> entry : routes.entrySet()) {
            if (uri.toString().matches(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
