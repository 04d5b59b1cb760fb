/*
 * Starts the core services in a fixed order and keeps a single process-wide holder of the first
 * Context it is given. init needs an Application as its context, because Router.init casts it.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import app.util.StorageHelper;

import config.AppConfig;

import router.Router;

/**
 * 程序启动引导
 *
 */
public final class AppBootstrap {
    public final Context context;

    public static void init(Context context) {
//    初始化变量获取
        AppBootstrap.getInstance(context);
//        各种环境变量读取
        AppConfig.init(context);
//        各个存储目录初始化
        StorageHelper.init(context);

        //路由初始化
        Router.init((Application) context);

    }


    public AppBootstrap(Context context) {
        this.context = context;
    }


    public static AppBootstrap instance = null;

    /**
     * Only the first call's context is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static AppBootstrap getInstance(Context context) {
        if (instance == null) {
            instance = new AppBootstrap(context);
        }
        return instance;
    }

}
