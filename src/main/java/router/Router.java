package router;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * 路由入口: the app's single access point to ARouter.
 * <p>
 * ARouter normally finds its generated route classes (com.alibaba.android.arouter.routes) either
 * by scanning the dex files or through the arouter-register build plugin, which writes one
 * {@code LogisticsCenter.register("<class name>")} call per generated class into
 * LogisticsCenter.loadRouterMap. Neither exists on a plain JVM, so {@link #init(Application)} makes
 * the same register calls by class name for the modules below, skipping classes that are absent.
 */
public final class Router {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes.";
    /** Module names ("arouterapi" is the library's own services) of the generated ARouter$$Root$$/Providers$$/Interceptors$$ classes. */
    private static final String[] MODULES = {
            "arouterapi", "auth", "bluetooth", "client", "comb", "home", "league", "login", "pk", "record",
            "rope", "task", "train", "uniapp", "user"
    };
    private static final String[] KINDS = {"ARouter$$Root$$", "ARouter$$Interceptors$$", "ARouter$$Providers$$"};

    private Router() {
    }

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    /**
     * Registers every generated route class by name, then initialises ARouter, which looks up its
     * own interceptor service among them.
     */
    public static void init(Application application) {
        registerRoutes();
        ARouter.init(application);
    }

    private static void registerRoutes() {
        Method register;
        try {
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("ARouter LogisticsCenter.register(String) not found", e);
        }
        for (String module : MODULES) {
            for (String kind : KINDS) {
                String className = ROUTES_PACKAGE + kind + module;
                try {
                    Class.forName(className);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                try {
                    register.invoke(null, className);
                } catch (Exception e) {
                    throw new IllegalStateException("ARouter register failed: " + className, e);
                }
            }
        }
    }
}
