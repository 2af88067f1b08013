/*
 * Decides whether a click comes too soon after the previous click on a view with the same id in
 * the same activity. Click times live in a static map keyed by activity, and each entry is a
 * SparseArray from view id to last click time. Entries stay until clearActivity is called.
 */
package app.util;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击频率限制工具类
 */

public class ClickThrottle {

    private static Map<Activity, SparseArray<Long>> lastClickTimes = new HashMap<>();

    /**
     * 是否频繁点击事件
     *
     * @param activity  需要过滤点击事件的 Activity
     * @param throttleInterval 控制频率的时间间隔
     * @param view     View 用作区分不同控件
     */
    public static boolean isThrottled(Activity activity, final long throttleInterval, View view) {
        // The first click in an activity creates its table and is never throttled.
        if (!lastClickTimes.containsKey(activity)) {
            SparseArray<Long> sa = new SparseArray<>();
            sa.put(view.getId(), System.currentTimeMillis());
            lastClickTimes.put(activity, sa);
            return false;
        } else {
            final SparseArray<Long> sa = lastClickTimes.get(activity);
            // The stored time is read as a string, and a missing entry becomes "null".
            // blockingLast waits for the result, so the method still returns synchronously.
            return Flowable.just(sa).subscribeOn(Schedulers.newThread()).map(charSequence -> String.valueOf(sa.get(view.getId()))).to(s -> {
                String lastTime = s.blockingLast();
                if (lastTime.equals("null")) { //初次点击
                    sa.put(view.getId(), System.currentTimeMillis());
                    return false;
                }
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis-Long.parseLong(lastTime)>=throttleInterval){
                    sa.put(view.getId(), currentTimeMillis);
                    return false;
                }
                // A throttled click still updates the stored time, so rapid clicks keep extending
                // the window. With a 1000 ms interval, clicks at 0, 600 and 1200 ms give false,
                // true, true.
                sa.put(view.getId(), currentTimeMillis);
                return true;
            });
        }
    }

    /**
     * 点击事件是否重复启动
     * @param activity 需要过滤点击事件的 Activity
     * @param view     View 用作区分不同控件
     * @return true 重复点击，false 非重复点击
     */
    public static boolean isDuplicateClick(Activity activity, View view) {
        return isThrottled(activity, 1000, view);
    }

    /**
     * 在 Activity#onDestroy() 中清除对应 Activity 引用
     */
    public static void clearActivity(Activity activity){
        if (lastClickTimes.containsKey(activity)){
            lastClickTimes.remove(activity);
        }
    }

}
