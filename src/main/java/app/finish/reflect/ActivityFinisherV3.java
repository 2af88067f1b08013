/*
 * Finishes an activity through ActivityManagerNative.getDefault, using the finishActivity overload
 * whose fourth parameter is an int, passing 0 there. handleObj, handleArg and handleRecord all
 * share finishByArg1, which pulls the binder from a field named arg1 declared on the payload
 * object. handleToken reads a field named token instead. Errors are printed and swallowed in both
 * paths.
 */
package app.finish.reflect;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityFinisherV3 implements ActivityFinisher {


    private void finishActivity(IBinder binder) throws Exception {
        Class clzQ = Class.forName("android.app.ActivityManagerNative");

        Method getDefaultQ = clzQ.getDeclaredMethod("getDefault");
        // 通过反射获取 ActivityManager 服务对象
        final Object iActivityManagerQ = getDefaultQ.invoke(null, (Object[]) null);

        Method finishActivityQ = iActivityManagerQ.getClass().getDeclaredMethod("finishActivity", IBinder.class, int.class, Intent.class, int.class);
        // Passes 0 for both int parameters and null for the Intent.
        finishActivityQ.invoke(iActivityManagerQ, binder, 0, null, 0);

    }

    /**
     * Catches Throwable, so a null msg.obj (NullPointerException) or a non-binder field value
     * (ClassCastException) is swallowed as well.
     */
    private void finishByArg1(Message msg) {
        try {
            Class clz = msg.obj.getClass();
            // Looked up on msg.obj's class, not on Message, so this succeeds only when the payload
            // class itself declares arg1; inherited fields are not found.
            Field arg1_filed = clz.getDeclaredField("arg1");
            arg1_filed.setAccessible(true);
            IBinder binder = (IBinder) arg1_filed.get(msg.obj);
            finishActivity(binder);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleObj(Message msg) {
        finishByArg1(msg);
    }

    @Override
    public void handleArg(Message msg) {
        finishByArg1(msg);
    }

    @Override
    public void handleToken(Message msg) {
        try {
            Class clz = msg.obj.getClass();
            Field token_field = clz.getDeclaredField("token");
            token_field.setAccessible(true);
            IBinder binder = (IBinder) token_field.get(msg.obj);
            finishActivity(binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleRecord(Message msg) {
        finishByArg1(msg);
    }
}
