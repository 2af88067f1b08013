/*
 * Carries the context and the debug flag through chained setters. Setting the context also records
 * its application in a static field, so getApplication answers the same for every instance.
 */
package app.base;

import android.app.Application;
import android.content.Context;

/**
 * The application's environment as handed to TvApp and AppManager: its context and debug flag.
 * The application itself is also kept statically, for getApplication.
 */
public class AppContext {

    private static Application application;

    private Context context;
    private boolean debug;

    public AppContext setContext(Context context) {
        this.context = context;
        // An Activity or Service is swapped for its application context here. The last call wins
        // across all instances, and a null context throws.
        application = context instanceof Application
                ? (Application) context : (Application) context.getApplicationContext();
        return this;
    }

    public Context getContext() {
        return context;
    }

    public AppContext setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Null until some instance's setContext has run.
     */
    public static Application getApplication() {
        return application;
    }
}
