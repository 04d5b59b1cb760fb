/*
 * Framework component that sets up release-mode logging and, once privacy is accepted, crash
 * reporting. Its init task first registers privacyListener with PriorSessionObservable under this
 * component's id. It then installs LogManager as the LogDelegate handler, and after init it loads
 * the log tags. CrashReport is configured only from onPrivacyChange(true), using the current
 * process name to decide whether this process uploads. onSignIn attaches the user id to reports.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import app.context.AppUtils;
import app.device.info.DeviceInfoProvider;
import app.session.PriorSessionObservable;
import app.session.SessionObserver;
import app.session.SessionObserverAdapter;
import app.util.LogUtils;

import com.welraria.framework.FrameworkContext;
import com.welraria.framework.ICompInitTask;
import com.welraria.framework.IComponent;
import com.welraria.framework.LZ;
import com.welraria.framework.SimpleCompInitTask;
import com.welraria.framework.ioc.Ioc;
import com.tencent.bugly.crashreport.CrashReport;

import cn.welraria.log.LogDelegate;

import config.AppConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 崩溃日志上传组件，主要用来配置
 *
 */
public class CrashReportComponent implements IComponent {


    public volatile boolean privacyEnabled;


    /**
     * Lifecycle hooks the framework calls for this component; initTask hands back this same
     * instance every time.
     */
    public final ICompInitTask compInitTask = new SimpleCompInitTask() {
        @Override
        public void onInitObserver(LZ.IocAccessor iocAccessor) {
            super.onInitObserver(iocAccessor);
            iocAccessor.getNonNull(PriorSessionObservable.class)
                    .registerObserver(CrashReportComponent.this.id(), privacyListener);
        }

        @Override
        public void onInitSelf(FrameworkContext context, Ioc self, Ioc api) {
            super.onInitSelf(context, self, api);
            //初始化非debug模式日志
            LogManager.initLogger(false);
            LogDelegate.init(new LogManager());
            LogUtils.init(false);
        }

        @Override
        public void onPostInit(FrameworkContext context) {
            super.onPostInit(context);
            // Calling getTags here builds and caches the enabled tag set before the first log
            // call, and notifies any tag listener.
            LogDelegate.getHandler().getTags();
        }
    };

    /**
     * Returns the trimmed first line of /proc/<pid>/cmdline, or null if reading fails. trim also
     * strips the trailing NUL bytes of the cmdline entry, so "pkg:push" plus NUL becomes
     * "pkg:push".
     */
    public static String readProcessName(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a missing /proc entry, is only printed, and control falls
            // through to return null.
            throwable.printStackTrace();
        } finally {
            // The reader is closed on both the success path and the failure path; an error while
            // closing is only printed.
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Builds the upload strategy from AppConfig and the client version, then starts CrashReport
     * with the app id and the debug flag off.
     */
    public static void configureCrashReport(Context context) {
        String packageName = context.getPackageName();
        String processName = readProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(AppConfig.getFlavor());
        // Major and minor versions are joined by an underscore, so 3 and 12 give "3_12".
        strategy.setAppVersion(DeviceInfoProvider.getClientInfo(context).versionMajor + "_" + DeviceInfoProvider.getClientInfo(context).versionMin);
        // Upload is on for the main process, where the name equals the package name, and also when
        // the name cannot be read. A name such as "pkg:remote" turns upload off.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.setIsDevelopmentDevice(context, false);
        CrashReport.putUserData(context, "flavor", AppConfig.getFlavor());
        CrashReport.putUserData(context, "targetServer", AppConfig.getTargetServer());
        CrashReport.initCrashReport(context, AppConfig.getBuglyAppId(), false, strategy);
    }

    public final SessionObserver privacyListener = new SessionObserverAdapter() {
        @Override
        public void onPrivacyChange(boolean agreed) {
            super.onPrivacyChange(agreed);
            // The choice is saved in the volatile flag. A false value undoes nothing here, so any
            // earlier CrashReport setup stays in place.
            privacyEnabled = agreed;
            if (privacyEnabled) {
                configureCrashReport(AppUtils.getContext());
            }
        }

        @Override
        public void onSignIn(String userId) {
            super.onSignIn(userId);
            // Later crash reports carry the signed-in user's id.
            CrashReport.setUserId(userId);
        }
    };

    @Override
    public ICompInitTask initTask() {
        return compInitTask;
    }

    @Override
    public String name() {
        return getClass().getCanonicalName();
    }

    @Override
    public int id() {
        // This fixed id is also the observer key used when registering with
        // PriorSessionObservable.
        return 1;
    }
}
