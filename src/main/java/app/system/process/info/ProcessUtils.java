/*
 * Lists the running app processes through ActivityManager and never returns null.
 */
package app.system.process.info;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProcessUtils {

    /** The running app processes the system reports; empty when it reports none. */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // The framework may return null here; a new empty list lets callers loop without a null
        // check.
        return list != null ? list : new ArrayList<ActivityManager.RunningAppProcessInfo>();
    }
}
