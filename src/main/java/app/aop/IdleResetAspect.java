/*
 * Launches the screen saver after a period without marked activity. The constructor records the
 * current time and starts a repeating RxJava timer; each tick compares the time since
 * lastActivityTime with the "current_start_up_time" preference. Around advice on IdleResetMarker
 * methods moves lastActivityTime forward whenever the method returns non-null, postponing the
 * screen saver. lastActivityTime is shared between the advice, which runs on the caller's thread,
 * and the timer, which runs on EventRegistry's second scheduler. The launch also depends on
 * ASApplication.isForeground, which ActivityTracker maintains, and on the current activity it
 * records.
 */
package app.aop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import c.n.d.rx.EventBus;
import app.sysinfo.CollectionUtils;
import app.model.image.GlobalWallpaper;
import app.prefs.AppPrefs;
import app.device.event.EventRegistry;
import app.runtime.ActivityTracker;
import app.annotation.IdleResetMarker;
import app.data.result.ApiResult;

import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.ui.main.MainActivity;
import com.jalmezo.aslauncher.ui.screensaver.ScreenSaverActivity;
import com.jalmezo.aslauncher.ui.wallpaper.PreViewVideoActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

//自定义空闲管理
@Aspect
public class IdleResetAspect {
    private static final String TAG = "c";
    private static Throwable initError;

    /**
     * The one instance: ajc's woven static initializer creates it (aspectOf()), and the
     * constructor records it here. A second instance would run a second timer that no advice
     * resets.
     */
    public static IdleResetAspect instance = null;

    /**
     * Wall-clock milliseconds of the last counted activity; idle time is measured from here.
     */
    private long lastActivityTime;
    private Disposable timerSubscription;
    private AudioManager audioManager;

    public IdleResetAspect() {
        // Starts the idle clock at construction, so the first full timeout is counted from when
        // the aspect is created.
        this.lastActivityTime = System.currentTimeMillis();
        // The timer starts before instance is assigned, so a tick can arrive while getInstance
        // would still throw.
        scheduleIdleCheck();
        instance = this;
    }

    /**
     * initError is never assigned in this class, so the thrown exception carries a null cause.
     */
    public static IdleResetAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("c.n.a.c.d.b.c", initError);
        }
        return instance;
    }

    public static boolean isInitialized(){
        return instance!=null;
    }
    //所有需要忽略的方法必须有这个注解，没注解的方法不会忽略
    //方法的放行和拦截在刚进入方法执行的时候决定
    @Pointcut("execution(@app.annotation.IdleResetMarker * *(..))")
    public void point_cut() {
    }

    private boolean isMusicPlaying() {
        return checkMusicActive();
    }

    //判断是否有音乐在播放
    private boolean checkMusicActive() {
        try {
            // The AudioManager is fetched lazily once; any exception, for example before the
            // application instance exists, makes the check report false.
            if (audioManager == null) {
                audioManager = (AudioManager) ASApplication.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            }
            boolean mb = audioManager.isMusicActive();
            return mb;
        } catch (Exception e) {
        }
        return false;
    }

    private void checkAndStartScreenSaver(Long timeTick) throws Exception {
        long idleTime = System.currentTimeMillis() - lastActivityTime;

        // The preference is in seconds: the default 600 becomes 600000 ms, which is ten minutes.
        int timeout = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 10 * 60) * 1000;
        // A zero or negative setting turns the screen saver off.
        if (timeout <= 0) {
            return;
        }

        // Example: with a 600000 ms timeout and the last activity 600000 ms ago, 600000 - 600000 =
        // 0 passes; nothing happens while the app is in the background.
        if (idleTime - timeout >= 0L && ASApplication.isForeground) {
            // Resetting here also means that a skipped launch, such as one during video preview,
            // waits a whole new timeout before the next try.
            lastActivityTime = System.currentTimeMillis();//这里必须先给个初始化值，不然可能会启动两个屏保。

            try {
                Activity activity = ActivityTracker.getInstance().getCurrentActivity();
                if (activity != null && activity instanceof MainActivity) {
                    GlobalWallpaper globalWallpaper = ASApplication.getInstance().getGlobalWallpaper();
                    GlobalWallpaper otherWallpaper = ASApplication.getInstance().getScreenSaver();
                    try {
                        // When the wallpaper and the screen saver are both type 6 and their first
                        // images share an id, an ApiResult event is posted instead of starting the
                        // screen saver; any exception in this check falls through to the normal
                        // launch.
                        if (globalWallpaper != null && globalWallpaper.getType() == 6 && otherWallpaper != null && otherWallpaper.getType() == 6
                                && !CollectionUtils.isEmpty(globalWallpaper.getImageList())
                                && !CollectionUtils.isEmpty(otherWallpaper.getImageList())
                                && globalWallpaper.getImageList().get(0) != null
                                && otherWallpaper.getImageList().get(0) != null
                                && globalWallpaper.getImageList().get(0).getId() == otherWallpaper.getImageList().get(0).getId()) {
                            EventBus.getInstance().post(new ApiResult());
                            return;
                        }
                    } catch (Exception exception) {

                    }

                } else if (activity instanceof PreViewVideoActivity) {
                    // No screen saver is started over the video preview screen.
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(ASApplication.getInstance().getApplicationContext(), ScreenSaverActivity.class);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ASApplication.getInstance().startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    private void scheduleIdleCheck() {
        // Disposing the old subscription keeps at most one timer alive per instance when this is
        // called again.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        // Ticks every 1200 microseconds, that is 1.2 ms; the tick count is passed along but not
        // read by the check.
        timerSubscription = Observable.interval(1200, TimeUnit.MICROSECONDS)
                .observeOn(EventRegistry.getSecondStream())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long timeTick) throws Exception {
                        checkAndStartScreenSaver(timeTick);
                    }
                });
    }

    @Around("point_cut()")
    public Object aroundIdleReset(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature m = (MethodSignature) joinPoint.getSignature();
        Method method = m.getMethod();
        IdleResetMarker mIdleResetMarker = method.getAnnotation(IdleResetMarker.class);

        if(mIdleResetMarker==null){
            return joinPoint.proceed();
        }
        // 负责重置空闲计时器
        // 不会拦截任何方法的执行，这就干了个活
        Object result= joinPoint.proceed();
        // Void methods proceed with null, so they never reset the clock; only non-null results
        // count as activity.
        if(result!=null){
            //结果不为null时重置时间
            this.setLastActivityTime(System.currentTimeMillis());
        }
        return result;
    }
    @Before("point_cut()")
    public void beforeIdleReset(JoinPoint joinPoint) throws Throwable {
        MethodSignature m = (MethodSignature) joinPoint.getSignature();
        Method method = m.getMethod();
        IdleResetMarker mIdleResetMarker = method.getAnnotation(IdleResetMarker.class);
    }
    private void setLastActivityTime(long lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }
}
