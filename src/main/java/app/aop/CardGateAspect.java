/*
 * Wraps every method annotated with CardTypeGate and decides on entry whether it runs. The
 * annotation's type is mapped to a preference key, and the method runs only when AppPrefs holds 1
 * there; otherwise the caller gets null. The static initializer builds the single instance, and
 * any failure is kept in initError for getInstance to report. Exceptions raised while deciding
 * fall back to running the method, while exceptions from the method itself are rethrown.
 */
package app.aop;

import app.sysinfo.StringUtils;
import app.prefs.AppPrefs;
import app.annotation.CardTypeGate;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class CardGateAspect {
    private static final String TAG = "b";
    private static Throwable initError;

    public static CardGateAspect instance = null;

    static {
        try {
            init();
        } catch (Throwable throwable) {
            initError = throwable;
        }
    }

    private static void init() {
        instance = new CardGateAspect();
    }

    /**
     * Throws NoAspectBoundException carrying initError as the cause when the static initializer
     * could not create the instance.
     */
    public static CardGateAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("c.n.a.c.d.b.b", initError);
        }
        return instance;
    }

    public static boolean isInitialized(){
        return instance!=null;
    }


    //所有需要忽略的方法必须有这个注解，没注解的方法不会忽略
    //方法的放行和拦截在刚进入方法执行的时候决定
    @Pointcut("execution(@app.annotation.CardTypeGate * *(..))")
    public void point_cut() {
    }

    private boolean isConfigEnabled(String key) {
        // A missing key reads as 1 and so counts as enabled; any other stored value, such as 0 or
        // 2, disables the card.
        int value = AppPrefs.getInstance().getIntOrDefault(key, 1);
        return value == 1;
    }

    @Around("point_cut()")
    public Object aroundCardGate(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature m = (MethodSignature) joinPoint.getSignature();
        Method method = m.getMethod();
        CardTypeGate mCardTypeGate = method.getAnnotation(CardTypeGate.class);
        if (mCardTypeGate == null) {
            return joinPoint.proceed();
        }

        // Set just before each proceed so the catch block can tell a failure of the wrapped method
        // (rethrown) from a failure in the gate check (method then runs), and never runs the
        // method twice.
        boolean proceeding = false;
        try {
            String cardType = mCardTypeGate.type();
            if (StringUtils.isEmpty(cardType)) {
                proceeding = true;
                return joinPoint.proceed();
            }

            boolean isEnabled = true;
            // Unknown types such as "video" leave isEnabled true, so the method runs unchecked.
            switch (cardType) {
                case "ad":
                    isEnabled = isCardEnabled(this, "config_card_ad");
                    break;
                case "clean":
                    isEnabled = isCardEnabled(this, "config_card_clean");
                    break;
                case "weather":
                    isEnabled = isCardEnabled(this, "config_card_weather");
                    break;
                default:
                    break;
            }

            getTag();

            if (isEnabled) {
                proceeding = true;
                return joinPoint.proceed();
            }
            // The method body is skipped entirely and the caller receives null instead of its
            // result.
            return null;

        } catch (Exception exception) {
            if (proceeding) {
                throw exception;
            }
            // Only Exception is caught here, so an Error from the gate check still propagates.
            return joinPoint.proceed();
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isCardEnabled(CardGateAspect CardGateAspect, String key) {
        return CardGateAspect.isConfigEnabled(key);
    }
}
