/*
 * Sets up process-wide utilities, then builds and loads the app's components. attachBaseContext
 * initialises AppUtils with the base context, runs AppBootstrap.getInstance only in the main
 * process, then calls super and installs MultiDex. onCreate initialises AppUtils again with the
 * application itself, initialises AppBootstrap, hands compLoaderSource to LZ and loads it. In the
 * main process it then passes the configured privacy state to SessionListener, and it ends by
 * setting a flag on ActivityThread through reflection.
 */
package com.welraria.client;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.welraria.framework.CompLoaderSource;
import com.welraria.framework.LZ;
import com.welraria.sport.CompSportImpl;

import app.util.LogUtils;

import bluetooth.protocol.BluetoothComponent;

import database.DatabaseComponent;

import account.AccountComponent;

import config.ClientConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import app.core.CrashReportComponent;
import app.core.AppBootstrap;
import app.core.SdkInitComponent;
import ble.BleConnectComponent;
import uniapp.UniAppComponent;
import protocol.LocalProtocolComponent;
import rope.RopeComponent;
import app.train.upload.UploadComponent;
import app.pk.component.PkShareComponent;
import app.session.SessionListener;
import app.core2.Services;
import app.context.AppUtils;

public class LzApplication extends Application {

    /**
     * The lambda ignores its list argument and returns a new list from createComponents on each
     * call.
     */
    public final CompLoaderSource compLoaderSource = list -> {
        return createComponents(list);
    };

    /**
     * Components are created fresh and added in this fixed order; the list parameter is never
     * read.
     */
    public static List createComponents(List list) throws Exception {
        List componentList = new LinkedList<>();

        // account模块
        componentList.add(new AccountComponent());
        // 异常捕获
        componentList.add(new CrashReportComponent());
        // 数据库
        componentList.add(new DatabaseComponent());
        componentList.add(new SdkInitComponent());
        // 蓝牙连接
        componentList.add(new BleConnectComponent());
        // Uniapp H5
        componentList.add(new UniAppComponent());
        // 运动
        componentList.add(new CompSportImpl());
        // 本地协议
        componentList.add(new LocalProtocolComponent());
        // 跳绳
        componentList.add(new RopeComponent());

        // 上传
        componentList.add(new UploadComponent());

        // 分享组件
        componentList.add(new PkShareComponent());

        componentList.add(new BluetoothComponent());

        return componentList;
    }

    @Override
    public void attachBaseContext(Context base) {
        // 初始化工具类
        AppUtils.init(base);

        // 主进程初始化数据服务
        if(AppUtils.isMainProcess()) {
            // Runs before super.attachBaseContext, so it is given base rather than this.
            AppBootstrap.getInstance(base);
        }

        super.attachBaseContext(base);

        // Placed after super.attachBaseContext so the application's base context is attached when
        // MultiDex reads it.
        MultiDex.install(this);
    }

    public final void disableHiddenApiWarning() {
        // SDK >= 28 时屏蔽 Hidden API 警告弹窗
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return;
        // Any reflective failure, such as a missing class, method or field, is caught and printed,
        // so startup continues.
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // The field is set on the ActivityThread instance returned by currentActivityThread,
            // not statically.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 创建工具类
        AppUtils.init(this);
        // AppUtils is initialised again here with the application instead of the base context used
        // in attachBaseContext.
        AppBootstrap.init(this);

        // 初始化并加载组件
        try {
            // An exception from init or load is only logged, so onCreate carries on to the privacy
            // update and the reflection step with components possibly not loaded.
            LZ.init(this, this.compLoaderSource);
            LZ.ins().load();
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        if (AppUtils.isMainProcess()) {
            // Runs only in the main process, after component loading, so the session listener is
            // looked up through LZ once load has been attempted.
            LZ.apiNonNull(SessionListener.class)
                    .onPrivacyChange(Services
                            .getService(ClientConfig.class)
                            .getPrivacyState());
        }
        // Called last, after component loading and the privacy update.
        disableHiddenApiWarning();
    }
}
