/*
 * Dispatcher plug-in contract: actions and an optional data scheme to match; onReceiveIntent
 * returns true when it consumes the intent.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IntentHandler {
    List<String> getActions();

    String getDataScheme();

    boolean onReceiveIntent(Context context, Intent intent);
}
