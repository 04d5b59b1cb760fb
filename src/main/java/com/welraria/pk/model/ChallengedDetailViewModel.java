/*
 * Loads the data needed before a PK starts and hands it to observers. Both entry points run the
 * same Rx chain. SportSdk first reports the device's AI frame rate, and a slow or forced-old
 * device becomes an error without any network call. Otherwise the server is asked for a
 * PkPrepareResult, which is paired with the logged-in user's Norberio from the local DAO.
 * Successes go to prepareResult and failures to errorResult, and notifyStartPk later reads
 * prepareResult to send a log entry naming both sides.
 */
package com.welraria.pk.model;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.google.gson.JsonObject;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.requestBody.PostLogRequest;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.pk.bean.PkPrepareResult;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.prefs.ISportDebugPref;
import com.welraria.sport.sdk.SportSdk;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;

import app.core2.Services;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import pkapi.PkApi;
import user.UserInfo2;
import dao.DaoLocator;
import app.version.VersionApi;
import rx.RxTransformers;

public class ChallengedDetailViewModel extends BaseViewModel<ClearableViewModel> {
    /**
     * Holds the server result paired with the current user's local Norberio; notifyStartPk reads
     * its last value.
     */
    public SingleLiveEvent<Pair<PkPrepareResult, Norberio>> prepareResult = new SingleLiveEvent<>();
    public SingleLiveEvent<BaseException> errorResult = new SingleLiveEvent<>();

    public ChallengedDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 构造函数
     *
     * @param application       上下文
     * @param owner             模型
     */
    @SuppressWarnings("unused")
    public ChallengedDetailViewModel(@NonNull Application application, ClearableViewModel owner) {
        super(application, owner);
    }

    /**
     * 查询准备就绪的PK数据
     */
    public void getPkPrepareData(Context context, String recordId) {
        // The chain sets no scheduler, so each step runs on the thread its upstream emitted on:
        // the device check on SportSdk's callback thread, and map's DAO lookup on whichever thread
        // delivers the server reply.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> checkAiFps(context, emitter))
                .flatMap(aBoolean -> requestChallenge(recordId, aBoolean))
                .map(ChallengedDetailViewModel::combineWithNorberio)
                .subscribe(new ApiObserver<Pair<PkPrepareResult, Norberio>>() {
                    @Override
                    public void onSuccess(Pair<PkPrepareResult, Norberio> result) {
                        prepareResult.postValue(result);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        errorResult.postValue(exception);
                    }
                });
    }

    /**
     * Emits nothing itself; the emitter is fed and completed only when SportSdk invokes the
     * callback, so if the callback never fires the chain never moves on.
     */
    public static void checkAiFps(Context context, ObservableEmitter<Boolean> emitter) throws Throwable {
        SportSdk.getSdkAIFps(context, aiFps -> emitOldDeviceCheck(emitter, aiFps));
    }

    // Emits true when the device is forced or too slow to run the AI model
    public static void emitOldDeviceCheck(ObservableEmitter<Boolean> emitter, float fps) {
        // The comparison is strict: an fps of 12.9 emits true and an fps of exactly 13.0 emits
        // false, unless the debug preference forces true whatever the fps.
        boolean old = Services.getService(ISportDebugPref.class).isForceAsOldDevice() || fps < 13.0F;
        emitter.onNext(old);
        emitter.onComplete();
    }

    /**
     * 发起挑战请求
     */
    public static ObservableSource<? extends PkPrepareResult>
    requestChallenge(String challengerId, Boolean aBoolean) throws Throwable {
        // When the device check emitted true, this returns an error built with -10 instead of
        // calling PkApi, so a slow device never reaches the server and the subscriber receives
        // that error instead of a result.
        if (aBoolean) {
            return Observable.error(new BaseException("", -10));
        } else {
            // The logged-in user's id is sent first, and the recordId passed to getPkPrepareData
            // arrives here as challengerId.
            String norberioId = Services.getService(UserInfo2.class).getId();
            return RetrofitManager.getInstance().createService(PkApi.class)
                    .getChallengeData(norberioId, challengerId)
                    .compose(RxTransformers.handleResult());
        }
    }

    /**
     * 加工所请求的数据，并与本地数据合并
     *
     * @param t 接口返回的数据
     * @return 与本地数据合并后的结果
     */
    public static Pair<PkPrepareResult, Norberio> combineWithNorberio(PkPrepareResult t) throws Throwable {
        // Looks up the Norberio by the logged-in user's id, not by any id from the response, and
        // pairs it unchanged with the server result.
        String id = Services.getService(UserInfo2.class).getId();
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(id);
        return new Pair<>(t, norberio);
    }

    public void notifyStartPk(StartParams startConfig) {
        // Does nothing until a prepare request has posted a value, or when that value holds no
        // server result; otherwise each call fires one log request.
        if (prepareResult.getValue() == null) return;
        PkPrepareResult result = prepareResult.getValue().first;
        if (result == null) return;
        PostLogRequest<JsonObject> request = new PostLogRequest<>();
        // The message and the params carry the same two ids: the starter's id from startConfig and
        // the recipient id from the prepared result.
        String message = String.format("[%1s (= %2s)] 进入pk", startConfig.getNorberioId(), result.getRecipient().getRecipientId());
        JsonObject params = new JsonObject();
        params.addProperty("challengerId", startConfig.getNorberioId());
        params.addProperty("recipientId", result.getRecipient().getRecipientId());
        request.setMessage(message);
        request.setParams(params);
        // Subscribed with no observer, so the log call runs without being waited on and its
        // outcome is never passed back to the caller.
        RetrofitManager.getInstance().createService(VersionApi.class).postLog(request).subscribe();
    }

    /**
     * 获取从作业发起PK所需要的数据
     */
    public void getPkPrepareDataFromClasses(Context context, String planId, String norberioId, long uploadDate) {
        // Same flow as getPkPrepareData, but against the class-task endpoint, keyed by plan,
        // norberio and upload date.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> checkAiFpsForClasses(context, emitter))
                .flatMap(aBoolean -> requestClassesChallenge(planId, norberioId, uploadDate, aBoolean))
                .map(ChallengedDetailViewModel::combineWithNorberioForClasses)
                .subscribe(new ApiObserver<Pair<PkPrepareResult, Norberio>>() {
                    @Override
                    public void onSuccess(Pair<PkPrepareResult, Norberio> result) {
                        prepareResult.postValue(result);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        errorResult.postValue(exception);
                    }
                });
    }

    public static void checkAiFpsForClasses(Context context, ObservableEmitter<Boolean> emitter) throws Throwable {
        SportSdk.getSdkAIFps(context, aiFps -> emitOldDeviceCheckForClasses(emitter, aiFps));
    }

    public static void emitOldDeviceCheckForClasses(ObservableEmitter<Boolean> emitter, float fps) {
        boolean old = Services.getService(ISportDebugPref.class).isForceAsOldDevice() || fps < 13.0F;
        emitter.onNext(old);
        emitter.onComplete();
    }

    /**
     * 发起班级作业pk请求
     */
    public static ObservableSource<? extends PkPrepareResult>
    requestClassesChallenge(String planId, String norberioId, long uploadDate, Boolean aBoolean) throws Throwable {
        // Same -10 short-circuit as requestChallenge: a slow or forced-old device yields an error,
        // and no class-task request is made.
        if (aBoolean) {
            return Observable.error(new BaseException("", -10));
        } else {
            // norberioId comes from the caller; the logged-in user's id is sent alongside it.
            String userId = Services.getService(UserInfo2.class).getId();
            return RetrofitManager.getInstance().createService(PkApi.class)
                    .getClassesChallengeData(planId, norberioId, uploadDate, userId)
                    .compose(RxTransformers.handleResult());
        }
    }

    /**
     * 加工所请求的数据，并与本地数据合并
     *
     * @param t 接口返回的数据
     * @return 与本地数据合并后的结果
     */
    public static Pair<PkPrepareResult, Norberio> combineWithNorberioForClasses(PkPrepareResult t) throws Throwable {
        // Uses the logged-in user's id for the local lookup, not the norberioId given to
        // getPkPrepareDataFromClasses, so the pair always holds the current user's Norberio.
        String norberioId = Services.getService(UserInfo2.class).getId();
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(norberioId);
        return new Pair<>(t, norberio);
    }
}
