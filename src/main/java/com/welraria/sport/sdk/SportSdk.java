/*
 * Entry point of the sport SDK. The static initialize method sets up app context, config, logging,
 * storage and the Retrofit layer from a base URL taken from a map. startSport checks the
 * StartParams, serializes them to JSON in an intent extra and opens the video or AI sport screen
 * for a result under KEY_REQUEST_CODE. The singleton also creates record, media and data managers
 * tied to a LifecycleOwner. The static getSdkAIFps relays FPS values from a PoseHelper through an
 * Rx pipeline to a callback.
 */
package com.welraria.sport.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import config.AppConfig;
import app.context.AppUtils;
import cn.welraria.log.LogDelegate;
import app.network.RetrofitManager;
import rx.RxTransformers;
import app.util.StorageHelper;

import cn.welraria.ai.util.PoseHelper;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.R;
import com.welraria.sport.impl.SportAiLandActivity;
import com.welraria.sport.impl.SportAiModeActivity;
import com.welraria.sport.impl.SportDemoModeActivity;
import com.welraria.sport.impl.SportVideoModeActivity;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.StartParams;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

@Keep
public final class SportSdk {

    public static final float DEFAULT_WEIGHT = 50F;

    public interface Callback {
        void getSdkAIFps(float fpsLine);
    }

    /**
     * startSport compares the sport mode only against VIDEO_MODE, so AI_MODE, PK_MODE, any other
     * string or null all open the AI screen.
     */
    public static final String VIDEO_MODE = "VIDEOMODE";
    public static final String AI_MODE = "AIMODE";
    public static final String PK_MODE = "PKMODE";
    /**
     * Both sport screens are started for a result with this code, so a caller's onActivityResult
     * must match it to read the sport outcome.
     */
    public static final int KEY_REQUEST_CODE = 1000;
    public static final int KEY_RESULT_FAIL = -100;
    public static final int KEY_RESULT_SUCCESS = 100;
    public static final String KEY_BASE_URL = "baseUrl";
    public static final String KEY_CONFIG_PARAM = "sport_param";
    public static final int DEFAULT_FPS_LINE = 13;
    /**
     * A project list of this size or more is rejected, so 99 projects pass and 100 show the
     * too-many error.
     */
    private static final int LIMIT_COUNT = 100;
    /**
     * Created lazily by getInstance and guarded by lock during creation.
     */
    private static SportSdk instance;
    private static final Object lock = new Object();

    private SportSdk() {
    }


    /**
     * Serializes the whole StartParams with Gson into a string extra under KEY_CONFIG_PARAM. The
     * intent has no target yet, so each caller sets the activity class.
     */
    private Intent getIntent(StartParams params) {
        Intent intent = new Intent();
        intent.putExtra(KEY_CONFIG_PARAM, new Gson().toJson(params));
        return intent;
    }


    /**
     * The outer null check skips locking once the instance exists. The inner check, under the
     * lock, makes two threads racing the first call create only one instance.
     */
    public static SportSdk getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SportSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Each subscription builds a PoseHelper whose onGetFPS pushes every FPS value into the
     * emitter. applySchedulers sets the threads for the pipeline. Disposing the returned
     * Disposable stops delivery to the callback.
     */
    public static Disposable getSdkAIFps(Context context, Callback callback) {
        return Observable.create(new ObservableOnSubscribe<Float>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Float> emitter) {
                PoseHelper poseHelper = new PoseHelper(context) {
                    @Override
                    public void onGetFPS(float fps) {
                        emitter.onNext(fps);
                    }
                };
            }
        }).compose(RxTransformers.<Float>applySchedulers()).subscribe(new Consumer<Float>() {
            @Override
            public void accept(Float aFloat) {
                // A null callback is allowed; the values are still consumed and then ignored.
                if (callback != null) {
                    callback.getSdkAIFps(aFloat);
                }
            }
        });
    }


    public static int getVersionCode() {
        return 1000;
    }

    /**
     * 初始化app模块以及网络请求模块
     *
     * @param application application
     */
    public static void initialize(Application application, Map<String, Object> map) {
        AppUtils.init(application);
        AppConfig.init(application);
        LogDelegate.init(null);
        StorageHelper.init(application);
        // The URL is read only when the map is non-empty. A null map, an empty map or a missing or
        // empty baseUrl throws, but only after the earlier init calls have already run. A
        // non-String value throws ClassCastException.
        String url = null;
        if (XUtil.isNotEmpty(map)) {
            url = (String) map.get(KEY_BASE_URL);
        }
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("baseUrl can not be null");
        }
        RetrofitManager.init(application, url);
    }

    private void startAiSportActivity(Activity activity, StartParams params) {
        Intent intent = getIntent(params);
        // forceLandscape selects the landscape AI screen; otherwise the default AI screen is used.
        if (params.isForceLandscape()) {
            intent.setClass(activity, SportAiLandActivity.class);
        } else {
            intent.setClass(activity, SportAiModeActivity.class);
        }
        activity.startActivityForResult(intent, KEY_REQUEST_CODE);
    }

    private void startVideoSportActivity(Activity activity, StartParams params) {
        Intent intent = getIntent(params);
        intent.setClass(activity, SportVideoModeActivity.class);
        activity.startActivityForResult(intent, KEY_REQUEST_CODE);
    }

    /**
     * 跳转到demo 测量模块
     */
    public void startDemoModelActivity(Context context) {
        // The demo screen gets no params and is started without a request code, so it returns no
        // result.
        Intent intent = new Intent();
        intent.setClass(context, SportDemoModeActivity.class);
        context.startActivity(intent);
    }


    public void startSport(Context context, StartParams params) {
        List<ExerciseProject> items = params.getProjects();
        // Rejected only when there is no signKey and no projects. A signKey alone is enough even
        // with a null or empty project list.
        if (params.getSignKey() == null && !XUtil.isCollectionNotEmpty(params.getProjects())) {
            XUtil.showToast("projects or signKey can not be empty");
        } else if (XUtil.isCollectionNotEmpty(params.getProjects()) && items.size() >= LIMIT_COUNT) {
            XUtil.showToast(R.string.error_project_too_much);
        } else {
            if (TextUtils.equals(params.getSportMode(), VIDEO_MODE)) {
                // context is cast to Activity, so a non-Activity context throws ClassCastException
                // here.
                startVideoSportActivity((Activity) context, params);
            } else {
                startAiSportActivity((Activity) context, params);
            }
        }
    }

    /**
     * Each call returns a new manager bound to the given owner; nothing is cached on the
     * singleton.
     */
    public ExerciseRecordManager getExerciseRecordManager(LifecycleOwner lifecycleOwner) {
        return new ExerciseRecordManager(lifecycleOwner);
    }

    public ExerciseMediaResManager getExerciseMediaManager(LifecycleOwner lifecycleOwner) {
        return new ExerciseMediaResManager(lifecycleOwner);
    }

    public ExerciseDataManager getExerciseDataManager(LifecycleOwner lifecycleOwner) {
        return new ExerciseDataManager(lifecycleOwner);
    }

    public static void checkVideoRecordCache() {
        ExerciseRecordManager.cleanAfter14();
    }
}
