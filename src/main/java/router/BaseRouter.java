/*
 * Makes resolve a fixed sequence: call the subclass's findRoute, then stamp any non-null entry
 * with this router. register does nothing unless a subclass overrides it. The stamp mutates the
 * very entry object that findRoute returned.
 */
package router;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.navigation.uri.dispatch.RouteModule;
import model.RouteEntry;

public abstract class BaseRouter implements Router{

    @Override
    public void register(RouteModule[] modules) {

    }

    @Override
    @Nullable
    public final RouteEntry resolve(@NonNull Uri uri) {
        RouteEntry entry = findRoute(uri);
        if (entry != null){
            entry.setRouter(this);
        }
        return entry;
    }

    @Nullable
    public abstract RouteEntry findRoute(@NonNull Uri uri);
}
