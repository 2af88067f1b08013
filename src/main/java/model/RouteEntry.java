/*
 * Pairs a target class with a map from names to classes, and records which Router resolved it;
 * BaseRouter.resolve sets that router after a successful lookup, so it stays null until then.
 */
package model;

import java.util.HashMap;

import router.Router;

public class RouteEntry {
    private Class target;
    private Router router;
    private HashMap<String, Class> routes;

    public RouteEntry(Class target, HashMap<String, Class> outerParams){
        this.target = target;
        this.routes = outerParams;
    }


    public HashMap<String, Class> getRoutes() {
        return routes;
    }

    public Router getRouter() {
        return router;
    }

    public Class getTarget() {
        return target;
    }

    public void setRouter(Router router) {
        this.router = router;
    }
}
