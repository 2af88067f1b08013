/*
 * Handles the close-system-dialogs broadcast: it posts a HomeKeyEvent only when the reason extra
 * is the home key value, and claims the broadcast whatever the reason.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

import c.n.d.rx.EventBus;
import app.sysinfo.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeKeyHandler implements IntentHandler {

    public final String reasonKey = "reason";
    public final String globalActionsKey = "globalactions";
    public final String recentAppsKey = "recentapps";
    public final String homeKey = "homekey";

    /**
     * 处理关闭系统弹框广播
     *
     * @param context
     * @param intent
     * @return
     */
    private boolean handleCloseDialogs(Context context, Intent intent) {

        String action = intent.getAction();
        try {
            // Any other action returns false so the dispatcher can try the next handler; any
            // exception is swallowed and also yields false.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = getStringExtraOrEmpty(intent, reasonKey);
                if (homeKey.equals(reason)) {
                    EventBus.getInstance().post(new HomeKeyEvent());

                }
                // The broadcast is consumed for other reasons too, such as the recent apps value,
                // and those post nothing.
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns an empty string for a null intent or a missing or empty extra, so the equals check
     * in handleCloseDialogs never receives null.
     */
    private static String getStringExtraOrEmpty(Intent intent, String key) {
        if (intent == null) {
            return "";
        }
        String stringExtra = intent.getStringExtra(key);
        return !StringUtils.isEmpty(stringExtra) ? stringExtra : "";
    }

    @Override
    public List<String> getActions() {
        List<String> actions = new ArrayList<String>();
        actions.add(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        return actions;
    }

    @Override
    public String getDataScheme() {
        return null;
    }

    @Override
    public boolean onReceiveIntent(Context context, Intent intent) {
        return handleCloseDialogs(context, intent);
    }
}
