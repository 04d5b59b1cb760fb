/*
 * Packs the app's log directory into a timestamped zip and reports the outcome as a toast.
 * pull2ZipLogFile runs zipLogFiles through the shared scheduler transformer. That emits one string
 * resource id, which the subscriber shows; an error shows the failure message instead.
 */
package com.welraria.client.presenter;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.client.R;
import com.tencent.mars.xlog.Log;

import app.util.DateUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.Calendar;

import org.apache.commons.io.FileUtils;

import zip.ZipUtils;

import storage.AppPathProvider;

import rx.RxTransformers;

public class SuperUserViewModel extends BaseViewModel {

    public SuperUserViewModel(@NonNull Application application) {
        super(application);
    }

    public SuperUserViewModel(@NonNull Application application, ClearableViewModel uc) {
        super(application, uc);
    }

    public void pull2ZipLogFile(Context context) {
        addSubscribe(Observable.create(emitter -> zipLogFiles(context, emitter))
                .compose(RxTransformers.applySchedulers())
                .subscribe(id -> XUtil.showToast((Integer) id),
                        SuperUserViewModel::onZipError));
    }

    public static void zipLogFiles(Context context, ObservableEmitter emitter) throws Throwable {
        // Flushing and closing the log appender first writes buffered lines into the files before
        // they are zipped.
        Log.appenderFlush();
        Log.appenderClose();

        File logDir = AppPathProvider.getLogDir(context);
        // A missing path, a plain file or an empty directory all end early with the no-log
        // message, and no zip is written.
        if (!logDir.exists() || !logDir.isDirectory() || !XUtil.isNotEmpty(logDir.listFiles())) {
            emitter.onNext(R.string.lz_su_msg_log_cache_null);
            emitter.onComplete();
            return;
        }

        // The name comes from the current time down to the second, so two exports within the same
        // second get the same file name.
        String fileName = "RELEASE_" + DateUtils.formatWithPattern(Calendar.getInstance().getTime(), "yyyyMMdd_hh_mm_ss") + ".zip";
        File logZipFile = new File(AppPathProvider.getLogZipDir(context), fileName);
        ZipUtils.zip(logDir.getPath(), logZipFile.getPath());
        // The log directory is deleted only when the zip file exists afterwards, so a failed zip
        // keeps the original logs.
        if (logZipFile.exists() && logZipFile.isFile()) {
            FileUtils.deleteDirectory(logDir);
            emitter.onNext(R.string.lz_su_msg_log_cache_success);
        } else {
            emitter.onNext(R.string.lz_su_msg_log_cache_fail);
        }
        emitter.onComplete();
    }

    public static void onZipError(Throwable e) throws Throwable {
        // Every error, whatever its cause, is reported with the same failure message.
        XUtil.showToast(R.string.lz_su_msg_log_cache_fail);
    }
}
