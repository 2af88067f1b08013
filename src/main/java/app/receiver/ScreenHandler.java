/*
 * Turns screen on and off broadcasts into ScreenStateEvent posts and keeps
 * ASApplication.isScreenOff in step; as the first handler in DefaultHandlerDispatcher it claims
 * both actions, so HomeKeyHandler never receives them.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;

import c.n.d.rx.EventBus;
import app.sysinfo.StringUtils;

import com.jalmezo.aslauncher.application.ASApplication;

import java.util.ArrayList;
import java.util.List;

public class ScreenHandler implements IntentHandler {

    /**
     * These literals equal the values of Intent.ACTION_SCREEN_ON and ACTION_SCREEN_OFF, which
     * getActions registers.
     */
    public final String screenOnAction = "android.intent.action.SCREEN_ON";
    public final String screenOffAction = "android.intent.action.SCREEN_OFF";

    /**
     * 处理亮屏和灭屏广播
     *
     * @param context
     * @param intent
     * @return
     */
    private boolean handleScreenAction(Context context, Intent intent) {
        String action = intent.getAction();
        if (StringUtils.isEmpty(action)) {
            return false;
        }
        if (action.equals(screenOffAction)) {
            // The flag is set before the post, so code reading it while the screen-off event is
            // posted already sees true.
            ASApplication.isScreenOff = true;
            EventBus.getInstance().post(new ScreenStateEvent(false));
            return true;
        } else if (action.equals(screenOnAction)) {
            // On screen on the order flips: the post happens first, and the flag is cleared only
            // after the post returns.
            EventBus.getInstance().post(new ScreenStateEvent(true));
            ASApplication.isScreenOff = false;
            return true;
        }
        return false;
    }

    @Override
    public List<String> getActions() {
        List<String> actions = new ArrayList<>();
        actions.add(Intent.ACTION_SCREEN_ON);
        actions.add(Intent.ACTION_SCREEN_OFF);
        return actions;
    }

    @Override
    public String getDataScheme() {
        return null;
    }

    @Override
    public boolean onReceiveIntent(Context context, Intent intent) {
        return handleScreenAction(context, intent);
    }
}
