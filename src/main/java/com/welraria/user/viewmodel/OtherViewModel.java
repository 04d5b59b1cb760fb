/*
 * Packages the app's log directory into a timestamped zip and uploads each readable file in the
 * zip directory as a multipart form request. pull2ZipLogFile flushes and closes the log appender
 * and zips the log directory. It deletes the raw logs only if the zip file exists, then calls
 * prepareUploadLogFile, which starts one uploadLogFile request per file. The uploading event is
 * posted true as each upload starts and false when its result or failure arrives.
 */
package com.welraria.user.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.user.R;
import com.tencent.mars.xlog.Log;

import app.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.FileUtils;

import zip.ZipUtils;

import storage.AppPathProvider;

import app.util.DateUtils;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import data.api.NorberioApi;
import rx.RxTransformers;

public class OtherViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * Posted true at the start of each upload and false on success or failure. With several zips
     * in the directory, several true/false pairs can be posted.
     */
    public final SingleLiveEvent<Boolean> uploading = new SingleLiveEvent<>();

    public OtherViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Uploads each entry of the zip directory that exists, is readable and is a regular file. A
     * missing or unreadable directory, or a null or empty listing screened by isArrayNotEmpty,
     * uploads nothing.
     */
    public void prepareUploadLogFile(Context context) {
        File dir = AppPathProvider.getLogZipDir(context);
        if (dir.exists() && dir.canRead()) {
            File[] files = dir.listFiles();
            if (XUtil.isArrayNotEmpty(files)) {
                for (File file : files) {
                    if (file.exists() && file.canRead() && file.isFile()) {
                        // Each file starts its own request, and none of them waits for the
                        // previous one to finish.
                        uploadLogFile(file);
                    }
                }
            }
        }
    }

    public void pull2ZipLogFile(Context context) {
        addSubscribe(Observable.create((ObservableEmitter<Integer> emitter) -> {
            // The appender is flushed and closed before zipping so buffered log data reaches disk
            // before the directory is zipped and deleted.
            Log.appenderFlush();
            Log.appenderClose();
            File logDir = AppPathProvider.getLogDir(context);
            if (logDir.exists() && logDir.isDirectory() && XUtil.isArrayNotEmpty(logDir.listFiles())) {
                // The hh pattern is the 12-hour hour, so a capture at 15:05:09 gives the suffix
                // _03_05_09 in the file name.
                String time = DateUtils.formatWithPattern(Calendar.getInstance().getTime(), "yyyyMMdd_hh_mm_ss");
                File zipLogFile = new File(AppPathProvider.getLogZipDir(context), "RELEASE_" + time + ".zip");
                ZipUtils.zip(logDir.getPath(), zipLogFile.getPath());
                if (zipLogFile.exists() && zipLogFile.isFile()) {
                    // The raw log directory is deleted only after the zip is confirmed present. If
                    // zipping produced nothing, the logs stay for the next attempt.
                    FileUtils.deleteDirectory(logDir);
                    // The emitted value is a string resource id, which XUtil::showToast later
                    // shows as the toast text.
                    emitter.onNext(R.string.lz_su_msg_log_cache_success);
                } else {
                    emitter.onNext(R.string.lz_su_msg_log_cache_fail);
                }
            } else {
                // Reached when the log directory is missing, is not a directory or is empty. Zips
                // left from earlier runs are still uploaded through doOnNext.
                emitter.onNext(R.string.lz_su_msg_log_cache_null);
            }
            emitter.onComplete();
        }).doOnNext(integer -> prepareUploadLogFile(context))
                .compose(RxTransformers.applySchedulers())
                .subscribe(XUtil::showToast, e -> {
                    // An exception thrown in the body, for example by zip or deleteDirectory, ends
                    // up here before any onNext, so prepareUploadLogFile is not called in that
                    // case.
                    XUtil.showToast(R.string.lz_su_msg_log_cache_fail);
                }));
    }

    /**
     * The local file is deleted as soon as a response arrives, before handleResult inspects it.
     * Only a request that fails outright keeps the file for the next pass.
     */
    public void uploadLogFile(File logFile) {
        // postValue lets this start from a thread other than the main thread.
        uploading.postValue(true);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logFile);
        // The server receives the file under the form field logFile, with the file's own name as
        // the part's file name.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("logFile", logFile.getName(), fileRequestBody).build();
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .uploadLog(multipartBody)
                .doOnNext(response -> {
                    // The outcome of the deletion is only logged. A file that fails to delete
                    // stays in the directory and is uploaded again on the next
                    // prepareUploadLogFile pass.
                    boolean delete = logFile.delete();
                    LogUtils.debug("TAG_FOCUS_LOG", "日志文件删除" + (delete ? "成功" : "失败"));
                })
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean b) {
                        // A false result shows no toast but still clears uploading.
                        if (b) {
                            XUtil.showToast(R.string.string_upload_log_success);
                        }
                        uploading.postValue(false);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        uploading.postValue(false);
                    }
                });
    }
}
