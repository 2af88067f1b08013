/*
 * A single static, mutable Context; code reading it gets null until the app assigns it.
 */
package dbkit.config;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Process-wide settings of the database layer; the app sets the context at start.
 */
public class GlobalConfig {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
}
