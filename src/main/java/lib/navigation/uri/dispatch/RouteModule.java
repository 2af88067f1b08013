/*
 * Implementations fill the maps handed to them, each key mapping to the RouteEntry that handles
 * it.
 */
package lib.navigation.uri.dispatch;

import java.util.HashMap;

import model.RouteEntry;

/**
 * A table of routes; HostRouter reads the scheme://host keys, RegexRouter the pattern keys.
 */
public interface RouteModule {

    void loadHostRoutes(HashMap<String, RouteEntry> routes);

    void loadPatternRoutes(HashMap<String, RouteEntry> routes);
}
