/*
 * Chooses an uploader by the flavor number in the launch intent's parameters, wraps it in an
 * UploadingSportProxy kept in the uploader field, and starts the upload. Results and failures
 * reach the screen through the shared events object, which each uploader receives along with this
 * view model. When no uploader matches, -1 is posted to events.errorCode instead. A second path,
 * retryUploadingError, works on an io thread. It looks in the database for a failed-upload cache
 * owned by the current user with a legal exercise record and hands the first match to a new proxy
 * built the same way.
 */
package com.welraria.report;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.train.bean.UploadingParam;
import com.welraria.train.db.ISportUploadCacheDao;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.request.UploadSportRecordBody;

import course.CourseRecordUploader;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import app.league.upload.LeagueVideoUploader;

import app.pk.PkRecordUploader;

import app.core2.Services;

import app.sport.upload.CustomPlanUploader;
import app.sport.upload.TaskRecordUploader;

import app.train.upload.DefaultSportUploader;
import app.train.upload.SportUploader;
import app.train.upload.UploadState;
import app.train.upload.UploadingSportProxy;
import app.train.upload.UploadingStore;

import user.UserInfo2;

import app.util.LogUtils;

public class UploadingViewModel extends BaseViewModel<UploadingStore> {

    /**
     * Null until parse or retryFailedCache builds a proxy. retryFailedCache may replace the one
     * parse made.
     */
    public UploadingSportProxy uploader;
    /**
     * One instance is shared with every uploader created here and observed by the activity, so
     * results from any flavor arrive on the same streams.
     */
    public UploadState events = new UploadState();

    public UploadingViewModel(@NonNull Application application) {
        super(application);
    }

    public final SportUploader<?, ?> createUploader(UploadingParam param) {
        if (param != null) {
            // Flavors 1 and 5 share TaskRecordUploader, and 4 and 6 share CourseRecordUploader. A
            // null param or a flavor outside 0 to 7, such as 8, returns null.
            switch (param.getFlavor()) {
                case 0:
                    return new DefaultSportUploader(events, this);
                case 1:
                case 5:
                    return new TaskRecordUploader(events, this);
                case 2:
                    return new PkRecordUploader(events, this);
                case 3:
                    return new LeagueVideoUploader(events, this);
                case 4:
                case 6:
                    return new CourseRecordUploader(events, this);
                case 7:
                    return new CustomPlanUploader(events, this);
            }
        }
        return null;
    }

    public void parse(Intent intent) {
        // 解析传入的参数，创建上传控制器
        UploadingParam baseParam = UploadingSportProxy.getBaseUploadParam(intent);
        SportUploader upload = createUploader(baseParam);

        if (upload != null) {
            uploader = new UploadingSportProxy(upload);
            UploadingParam uploadParam = uploader.parseUploadParam(intent);
            uploader.startUploading(upload, uploadParam);
            return;
        }

        // -1 is negative, so the activity shows its close-only dialog.
        events.errorCode.postValue(-1);
    }

    public void retryUploading() {
        // Only forwards to cancelUploading on the current proxy, so before a proxy exists the call
        // does nothing.
        if (uploader != null) {
            uploader.cancelUploading();
        }
    }

    /**
     * Runs retryFailedCache on an io thread because it queries the database. Failures go to
     * LogUtils.logException. The subscription is handed to this view model as a Disposable consumer.
     */
    public void retryUploadingError() {
        Observable.just(true)
                .doOnNext(this::retryFromCacheStep)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .subscribe(UploadingViewModel::logRetrySuccess, LogUtils::logException);
    }

    /**
     * The Boolean from Observable.just is ignored. The method exists to fit doOnNext so that
     * retryFailedCache runs on the io thread.
     */
    private void retryFromCacheStep(Boolean s) throws Throwable {
        retryFailedCache();
    }

    public final void retryFailedCache() {
        String userId = Services.getService(UserInfo2.class).getId();
        ISportUploadCacheDao dao = DaoLocator.getDao(ISportUploadCacheDao.class);
        List<SportUploadingCache> cacheList = dao.queryUploadFailedCache();

        SportUploadingCache value = null;
        if (XUtil.isNotEmpty(cacheList)) {
            for (SportUploadingCache cache : cacheList) {
                UploadSportRecordBody bodyInCache = UploadingSportProxy.getBodyFromCache(cache);
                // The first cache whose body id equals the current user id and whose exercise
                // record is legal wins. TextUtils.equals also treats two nulls as equal.
                if (TextUtils.equals(bodyInCache.getId(), userId) &&
                        bodyInCache.getExerciseRecord().isLegal()) {
                    value = cache;
                    break;
                }
            }
        }

        // value stays null when the list is empty or nothing matches, and then only a log line is
        // written.
        if (value != null) {
            LogUtils.debug("TAG_FOCUS_LOG", "retryUploadingImpl find value");
            // 数据库里有当前用户合法数据的缓存, 可直接重试
            SportUploader<?, ?> upload = createUploader(UploadingSportProxy.getParamFromCache(value));
            // A cached flavor with no uploader leaves the field unchanged. Otherwise the new proxy
            // replaces uploader, so later retryUploading calls act on it.
            if (upload != null) {
                LogUtils.debug("TAG_FOCUS_LOG", "retryUploadingImpl find assemble " + upload.getClass().getSimpleName());
                uploader = new UploadingSportProxy(upload);
                uploader.cancelCache(value);
            }
        } else {
            LogUtils.debug("TAG_FOCUS_LOG", "retryUploadingImpl current norberio find no cache ");
        }
    }

    public static void logRetrySuccess(Boolean data) throws Throwable {
        LogUtils.debug("TAG_NET", "retryUploadingError success ");
    }

    public UploadingViewModel(@NonNull Application application, UploadingStore model) {
        super(application, model);
    }

}
