/*
 * Finishes an activity by reflectively fetching the activity manager object from
 * ActivityManagerNative.getDefault and invoking its three-argument finishActivity(IBinder, int,
 * Intent). handleObj, handleArg and handleRecord cast msg.obj straight to an IBinder, while
 * handleToken first reads a field named token out of msg.obj. Every handler catches the failure
 * and prints its stack trace. A missing class, method or field, or a payload of the wrong type,
 * therefore leaves the activity running and reports nothing to the caller.
 */
package app.finish.reflect;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityFinisherV1 implements ActivityFinisher {

    private void finishActivity(IBinder binder) throws Exception {
        Class clz = Class.forName("android.app.ActivityManagerNative");
        Method getDefault = clz.getDeclaredMethod("getDefault");
        // 通过反射获取 ActivityManager 服务对象
        final Object iActivityManager = getDefault.invoke(null, (Object[]) null);
        // getDeclaredMethod searches only the runtime class of the service object, not its
        // superclasses, and needs these exact parameter types.
        Method finishActivity = iActivityManager.getClass().getDeclaredMethod("finishActivity", IBinder.class, int.class,
                Intent.class);
        // Passes result code 0 and a null result Intent; the return value is discarded.
        finishActivity.invoke(iActivityManager, binder, 0, null);
    }

    @Override
    public void handleObj(Message msg) {
        try {
            finishActivity((IBinder) msg.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleArg(Message msg) {
        try {
            finishActivity((IBinder) msg.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleToken(Message msg) {
        try {
            Class clz = msg.obj.getClass();
            Field token_field = clz.getDeclaredField("token");
            // Needed when the token field is not public; without it, get throws
            // IllegalAccessException.
            token_field.setAccessible(true);
            IBinder binder = (IBinder) token_field.get(msg.obj);
            finishActivity(binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleRecord(Message msg) {
        try {
            finishActivity((IBinder) msg.obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
