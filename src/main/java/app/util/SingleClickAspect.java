package app.util;

import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 防止快速重复点击的切面: the advice for methods marked {@link util.SingleClick}. The woven
 * click handlers wrap their body in an AroundClosure and pass its join point to
 * {@link #aroundClick(ProceedingJoinPoint)}; PermissionManager inlines the same check.
 */
public class SingleClickAspect {
    private static final long MIN_CLICK_INTERVAL = 80L;
    private static final long MAX_CLICK_INTERVAL = 300L;

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    private long lastClickTime;
    private int lastViewId;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static SingleClickAspect getAspect() {
        return INSTANCE;
    }

    /**
     * Runs the click body unless the same view was clicked between 80 and 300 ms ago. A join
     * point without a View argument always proceeds.
     */
    public void aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        View v = null;
        Object[] args = joinPoint.getArgs();
        if (args != null) {
            for (Object o : args) {
                if (o instanceof View) {
                    v = (View) o;
                }
            }
        }
        if (v != null) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastClickTime > MIN_CLICK_INTERVAL
                    && nowTime - lastClickTime < MAX_CLICK_INTERVAL
                    && v.getId() == lastViewId) {
                return;
            }
            lastClickTime = nowTime;
            lastViewId = v.getId();
        }
        joinPoint.proceed();
    }

    public static long getLastClickTime(SingleClickAspect aspect) {
        return aspect.lastClickTime;
    }

    public static void setLastClickTime(SingleClickAspect aspect, long time) {
        aspect.lastClickTime = time;
    }

    public static int getLastViewId(SingleClickAspect aspect) {
        return aspect.lastViewId;
    }

    public static void setLastViewId(SingleClickAspect aspect, int viewId) {
        aspect.lastViewId = viewId;
    }
}
