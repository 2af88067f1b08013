/*
 * Finishes an activity through ActivityManager.getService().finishActivity(IBinder, int, Intent,
 * int), and only handleToken does anything. It tries three ways to obtain the binder in order:
 * casting msg.obj to BinderProvider, calling a declared getActivityToken method, then reading a
 * declared mActivityToken field. Each failure is printed before the next way is tried. A later way
 * also runs when an earlier one found a binder but finishActivity itself threw.
 */
package app.finish.reflect;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import c.n.a.l.handler.BinderProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityFinisherV5 implements ActivityFinisher {

    private void finishActivity(IBinder binder) throws Exception {
        Method getDefaultQ = ActivityManager.class.getDeclaredMethod("getService");
        // 通过反射获取 ActivityManager 服务对象
        final Object iActivityManagerQ = getDefaultQ.invoke(null, (Object[]) null);

        Method finishActivityQ = iActivityManagerQ.getClass().getDeclaredMethod("finishActivity", IBinder.class, int.class, Intent.class, int.class);
        finishActivityQ.setAccessible(true);
        finishActivityQ.invoke(iActivityManagerQ, binder, 0, null, 0);
    }

    /**
     * A payload that is not a BinderProvider throws ClassCastException here, which sends
     * handleToken on to the method-based way.
     */
    private void finishByWrapper(Message msg) throws Throwable {
        BinderProvider binder = (BinderProvider) msg.obj;
        finishActivity(binder.getBinder());
    }

    private void finishByActivityToken(Message msg) throws Throwable {
        Class clz = msg.obj.getClass();
        // The method is not made accessible, so a non-public getActivityToken throws
        // IllegalAccessException and the field-based way is tried.
        Method getActivityToken = clz.getDeclaredMethod("getActivityToken");
        Object obj = getActivityToken.invoke(msg.obj);
        finishActivity((IBinder) obj);
    }

    private void finishByField(Message msg) throws Throwable {
        Class clz = msg.obj.getClass();
        Field mActivityToken_field = clz.getDeclaredField("mActivityToken");
        // Required to read a non-public field; this is the last way, so a failure here ends with
        // the stack trace only.
        mActivityToken_field.setAccessible(true);
        IBinder binder = (IBinder) mActivityToken_field.get(msg.obj);
        finishActivity(binder);
    }

    /**
     * Does nothing here; handleToken is the only handler in this class that finishes an activity.
     */
    @Override
    public void handleObj(Message msg) {
    }

    @Override
    public void handleArg(Message msg) {
    }

    @Override
    public void handleToken(Message msg) {
        try {
            finishByWrapper(msg);
        } catch (Throwable e1) {
            e1.printStackTrace();
            try {
                finishByActivityToken(msg);
            } catch (Throwable e2) {
                e2.printStackTrace();
                try {
                    finishByField(msg);
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty, like handleObj and handleArg.
     */
    @Override
    public void handleRecord(Message msg) {
    }
}
