/*
 * Wraps every method annotated with NetworkRequired. It checks connectivity through NetworkUtils2
 * with the application context before the method runs. When there is no connection it shows a
 * short toast and returns null without running the method. The singleton setup matches
 * CardGateAspect's, with initError reported by getInstance.
 */
package app.aop;

import android.view.Gravity;
import android.widget.Toast;

import app.annotation.NetworkRequired;
import app.util.NetworkUtils2;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class NetworkCheckAspect {
    private static final String TAG = "d";
    private static Throwable initError;

    public static NetworkCheckAspect instance = null;

    static {
        try {
            init();
        } catch (Throwable throwable) {
            initError = throwable;
        }
    }

    private static void init() {
        instance = new NetworkCheckAspect();
    }

    public static NetworkCheckAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("c.n.a.c.d.b.d", initError);
        }
        return instance;
    }

    public static boolean isInitialized(){
        return instance!=null;
    }
    //所有需要忽略的方法必须有这个注解，没注解的方法不会忽略
    //方法的放行和拦截在刚进入方法执行的时候决定
    @Pointcut("execution(@app.annotation.NetworkRequired * *(..))")
    public void point_cut() { }

    @Around("point_cut()")
    public Object aroundNetworkCheck(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature m = (MethodSignature) joinPoint.getSignature();
        Method method = m.getMethod();
        // A null annotation means the pointcut matched without it, so the method simply runs.
        NetworkRequired mNetworkRequired = method.getAnnotation(NetworkRequired.class);
        if(mNetworkRequired==null){
            //不需要要对网络进行监测的方法不进行监测
            return joinPoint.proceed();
        }

        try {
            //判断有网执行方法，无网给出提示
            if(!NetworkUtils2.isNetworkConnected(ASApplication.getInstance().getApplicationContext())){
                Toast toast = Toast.makeText(ASApplication.getInstance().getApplicationContext(), ResourceUtils.getString(R.string.activity_file_fast_check_net_error),Toast.LENGTH_SHORT);
                // Places the toast at the bottom of the screen, lifted 20 pixels.
                toast.setGravity(Gravity.BOTTOM, 0, 20);
                toast.show();
                // The caller gets null in place of the method's result.
                return null;
            }
        } catch (Exception e) {
        }
        // Reached when connected or when the check or toast threw, so a failing check never blocks
        // the method.
        return joinPoint.proceed();
    }
}
