/*
 * Contract for URI routers: register loads route tables from modules, resolve maps a URI to a
 * RouteEntry or null, and getQueryParam reads a query value.
 */
package router;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.navigation.uri.dispatch.RouteModule;
import model.RouteEntry;

public interface Router {

    void register(RouteModule[] modules);

    @Nullable
    RouteEntry resolve(@NonNull Uri uri);

    String getQueryParam(@NonNull Uri uri, @NonNull String queryKey);

}
