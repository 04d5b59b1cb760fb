/*
 * Backs the home page: it loads the current norberio's home info, completion summary and profile
 * over Retrofit with RxJava and hands results to the page through LiveData fields and the UiState
 * events. checkPopDialog runs one pop-up check per call, chosen by a reason code from 1 to 8, and
 * each check ends in an android Message posted to uiState.messages. In those messages what is the
 * reason, arg2 tags which builder made the message, arg1 is 0 when the check found a reason to pop
 * up and 1 otherwise, and obj carries the data. Most requests take their id from getNorberioId,
 * which reads the norberio field.
 */
package com.welraria.home.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.requestBody.PostLogRequest;
import com.welraria.data.resultBody.CheckVersionUpdateResult;
import com.welraria.framework.LZ;
import com.welraria.home.R;
import com.welraria.home.bean.GetCompleteAbstractResult;
import com.welraria.home.bean.HomeInfoBean;
import com.welraria.home.bean.OperationConfigBean;
import com.welraria.kernel.http.bean.AgreePolicyRequest;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.bean.PolicyUpdateResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.sdk.ExerciseRecordManager;

import app.util.PermissionManager;
import app.util.LogUtils;

import user.ExerciserSettingsProvider;
import service.PkShareService;
import user.UserInfo2;
import config.ClientConfig;

import app.device.info.DeviceInfoProvider;
import app.context.AppUtils;
import app.norberio.NorberioListApi;
import app.norberio.repo.NorberioRepository;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.core2.Services;
import app.pk.component.PkShareHandler;
import app.network2.UserPolicyApi;
import home.api.NorberioApi;
import rx.RxTransformers;
import app.version.VersionApi;
import dao.DaoLocator;
import l2.ForceMainProvider;
import router.Router;
import command.EventCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class HomeViewModel extends BaseViewModel<NorberioRepository> {

    // 存储权限
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public SingleLiveEvent<CheckVersionUpdateResult> versionUpdateResult = new SingleLiveEvent<>();
    /**
     * Receives the home info when updateExerciseHomeInfo succeeds.
     */
    public SingleLiveEvent<HomeInfoBean> homeInfoResult = new SingleLiveEvent<>();
    /**
     * Receives the summary from getCompleteAbstract, or null when that request fails.
     */
    public SingleLiveEvent<GetCompleteAbstractResult> completeAbstractResult = new SingleLiveEvent<>();

    /**
     * The current norberio, read by getNorberioId and isAuthRollId.
     */
    public MutableLiveData<Norberio> norberio = new MutableLiveData<>();

    /**
     * 展示运动数据
     */
    public EventCallback<Void> sportStatisticsCommand = new EventCallback<>(() -> {
        Router.getInstance().build("/user/sportStatistics").navigation();
    });
    /**
     * 上次检查的弹窗状态
     */
    public boolean lastPopShown = false;
    /**
     * 页面的UI状态
     */
    public UiState uiState = new UiState();

    public HomeViewModel(@NonNull Application application) {
        super(application);
        // The repository is created here and kept as the base class's model.
        model = new NorberioRepository();
    }

    /**
     * Events the page observes: loadingDone after the home info or summary request ends or the
     * norberio list load fails, remindState after a remind is removed, and messages for every
     * pop-up check result.
     */
    public static class UiState {
        /**
         * 是否加载完成
         */
        public SingleLiveEvent<Integer> loadingDone = new SingleLiveEvent<>();

        /**
         * 申请关联的请求后状态
         */
        public SingleLiveEvent<Integer> remindState = new SingleLiveEvent<>();
        /**
         * 消息
         */
        public SingleLiveEvent<Message> messages = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> switchState = new SingleLiveEvent<>();
    }

    /**
     * 保存学生信息
     *
     * @param norberio 学生
     */
    public static void saveNorberio(Norberio norberio) throws Throwable {
        DaoLocator.getDao(INorberioDao.class).insert(norberio);
    }

    /**
     * @return 当前学生ID
     */
    public String getNorberioId() {
        // Gives an empty string rather than null when no norberio is set, and requests built from
        // it still go out.
        return norberio.getValue() != null ? norberio.getValue().getId() : "";
    }

    /**
     * @return 当前学生是否有学籍ID
     */
    public boolean isAuthRollId() {
        // Stays false when no norberio is set; otherwise it is true only if the school roll id
        // passes XUtil.isNotEmpty.
        boolean status = false;
        if (norberio.getValue() != null) {
            status = XUtil.isNotEmpty(norberio.getValue().getSchoolRollId());
        }
        return status;
    }

    /**
     * 从网络同步学生列表，并保存
     */
    public void updateNorberioListFromNet() {
        // The fetched list replaces the local table through saveExercisers; a failure only posts
        // loadingDone through onLoadError and keeps the stored list.
        addSubscribe(RetrofitManager.getInstance().createService(NorberioListApi.class).getExercisers()
                .subscribeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(HomeViewModel::saveExercisers, this::onLoadError));
    }

    /**
     * 保存学生列表
     *
     * @param exercisers 学生
     */
    public static void saveExercisers(List<Norberio> exercisers) throws Throwable {
        // An empty list leaves the stored norberios untouched; otherwise the table is cleared
        // before the insert so norberios missing from the server list do not remain.
        if (XUtil.isNotEmpty(exercisers)) {
            //  清空之前所有的数据
            DaoLocator.getDao(INorberioDao.class).clear();
            DaoLocator.getDao(INorberioDao.class).insert(exercisers);
        }
    }

    /**
     * 提示老师侧删除关联信息
     */
    public void cancelTeacherRemind() {
        // Removes one remind for the current norberio; success posts 0 to remindState, failure
        // logs the error and shows its message as a toast.
        RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .removeOneRemind(getNorberioId())
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.logException(e);
                        XUtil.showToast(e.message);
                    }

                    @Override
                    public void onSuccess(Boolean obj) {
                        uiState.remindState.postValue(0);
                    }
                });

    }

    /**
     * 判断权限是否已经授权完毕
     *
     * @param fragmentActivity 用于检查权限的Activity
     * @return 是否已经全部授权
     */
    public boolean checkPermissionHasGranted(FragmentActivity fragmentActivity) {
        // Starts true and ANDs in each result, so one denied permission makes the answer false,
        // and from then on the && skips the remaining checks.
        boolean hasPermissions = true;
        for (String permission : STORAGE_PERMISSIONS) {
            hasPermissions = hasPermissions &&
                    ContextCompat.checkSelfPermission(fragmentActivity, permission) ==
                            PackageManager.PERMISSION_GRANTED;
        }
        return hasPermissions;
    }


    /**
     * 首页是否显示弹窗：版本更新，广告，协议等弹窗
     *
     * @param fragment    当前Fragment
     * @param checkReason 检查原因，决定检查哪种弹窗
     * @param intent      Intent
     */
    public void checkPopDialog(Fragment fragment, int checkReason, Intent intent) {
        // The share service is fetched for every reason; reasons 1 and 8 use its pending pop flag
        // and reason 2 its version state.
        PkShareService pkShareService = Services.getService(PkShareService.class);
        Observable<Message> ob = null;
        switch (checkReason) {
            case 1:
                int finalPopResult = checkReason;
                // Reasons 1 and 8 build a check only when a pending pop exists, and call
                // consumePendingPop first; without one ob stays null and nothing is posted.
                if (pkShareService.hasPendingPop()) {
                    pkShareService.consumePendingPop();
                    // The write-storage permission result becomes needPop in buildSwitchMessage.
                    ob = Observable.just(PermissionManager.hasWriteStoragePermission(fragment.getContext()))
                            .map(hasStoreRight -> buildSwitchMessage(finalPopResult, hasStoreRight));
                }
                break;
            case 2:
                // Observable.create defers the check until subscription; each path of the check
                // methods calls onNext once and then onComplete.
                ob = Observable.create(emitter -> checkAppVersion(
                        checkReason,
                        pkShareService,
                        emitter)
                );
                break;
            case 3:
                ob = Observable.create(emitter -> checkBackupSignKey(checkReason, emitter));
                break;
            case 4:
                ob = Observable.create(emitter -> checkAuthRollId(checkReason, emitter));
                break;
            case 5:
                // Errors from this request reach LogUtils.logException in the final subscribe, so
                // a failed popup fetch posts no message.
                ob = RetrofitManager.getInstance().createService(NorberioApi.class)
                        .getPopups(getNorberioId())
                        .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                        .map(popConfigs -> checkPopConfig(checkReason, popConfigs));
                break;
            case 6:
                // The PK share id is read when checkPopDialog runs, because Observable.just takes
                // an already computed value.
                ob = Observable.just(LZ.apiNonNull(PkShareHandler.class).getPkShareId())
                        .map(pkShareId -> buildNoticeMessage(checkReason, pkShareId));
                break;
            case 7:
                String url = LZ.apiNonNull(ForceMainProvider.class).getPkShareId();
                // With no url reason 7 still posts a message, with arg1 1 from emitSuccessMessage;
                // with a url it fetches the banner and posts it with arg1 0.
                if (XUtil.isEmpty(url)) {
                    ob = Observable.create(emitter -> emitSuccessMessage(checkReason, emitter));
                } else {
                    ob = Observable.just(url)
                            .filter(XUtil::isNotEmpty)
                            .flatMap(HomeViewModel::requestConfig)
                            .map(bannerConfig -> buildBannerMessage(checkReason, bannerConfig));
                }
                break;
            case 8:
                if (pkShareService.hasPendingPop()) {
                    pkShareService.consumePendingPop();
                    ob = Observable.create(emitter -> requestPolicyUpdate(checkReason, emitter));
                }
                break;
            default:
                break;
        }
        // Unknown reasons, and reasons 1 and 8 without a pending pop, leave ob null. The
        // subscription is kept through addSubscribe, results go to postMessage and errors only to
        // the log.
        if (null != ob) {
            addSubscribe(ob
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(this::postMessage, LogUtils::logException));
        }
    }

    /**
     * Fetches the banner detail for the url; reason 7 calls it from flatMap.
     */
    public static ObservableSource<OperationConfigBean.BannerConfig> requestConfig(String url) throws Throwable {
        return RetrofitManager.getInstance().createService(NorberioApi.class)
                .getBannerDetail(url)
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult());
    }

    /**
     * 构建PK分享的Message，Arg1=0的时候有数据
     *
     * @param checkReason 检查原因：是哪种操作引发的
     * @param pkShareId   PK分享的ID
     * @return Message
     */
    public static Message buildNoticeMessage(int checkReason, String pkShareId) throws Throwable {
        // arg1 is 0 when the share id is non-empty and 1 otherwise; obj keeps the id in both
        // cases.
        Message message = Message.obtain();
        message.what = checkReason;
        message.arg1 = XUtil.isNotEmpty(pkShareId) ? 0 : 1;
        message.arg2 = 7;
        message.obj = pkShareId;
        return message;
    }

    /**
     * 版本更新检查
     *
     * @param checkReason       检查原因：是哪种操作引发的
     * @param pkShareService    分享业务的service
     * @param ObservableEmitter 用来发送Message的东西
     * @throws Throwable ，不符合调用场景，直接发送数据
     */
    private void checkAppVersion(int checkReason,
                                 PkShareService pkShareService, ObservableEmitter ObservableEmitter) throws Throwable {
        // One message is built up front and filled by whichever path runs; each path sets arg1,
        // then calls onNext and onComplete once.
        Message msg = Message.obtain();
        msg.what = checkReason;
        msg.arg2 = 3;
        // When needsVersionCheck is false no request is made and arg1 1 is emitted.
        if (pkShareService.needsVersionCheck()) {
            RetrofitManager.getInstance().createService(VersionApi.class)
                    .checkVersion(1, DeviceInfoProvider.getClientInfo(AppUtils.getContext()).versionMin)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ApiObserver<BaseResponse<CheckVersionUpdateResult>>() {
                        @Override
                        public void onSuccess(BaseResponse<CheckVersionUpdateResult> data) {
                            CheckVersionUpdateResult result = data.getData();
                            // The result is saved before the dismiss check, even when it is null.
                            pkShareService.saveVersionInfo(result);
                            // 版本号是否符合提示
                            boolean noNeedUpdate = pkShareService.isVersionDismissed() ||
                                    result == null ||
                                    result.getVersion() <= DeviceInfoProvider.getClientInfo(AppUtils.getContext()).versionMin;
                            // A dismissed version, a null result or a server version not above
                            // versionMin gives arg1 1. For example, version 12 against versionMin
                            // 12 gives 1, while version 13 gives 0, and the result goes in obj
                            // either way.
                            msg.arg1 = noNeedUpdate ? 1 : 0;
                            msg.obj = result;
                            ObservableEmitter.onNext(msg);
                            ObservableEmitter.onComplete();
                        }

                        @Override
                        public void onFiled(BaseException e) {
                            // A failed check is reported as no update, so the outer chain still
                            // receives one message.
                            msg.arg1 = 1;
                            ObservableEmitter.onNext(msg);
                            ObservableEmitter.onComplete();
                        }
                    });

        } else {
            msg.arg1 = 1;
            ObservableEmitter.onNext(msg);
            ObservableEmitter.onComplete();
        }
    }

    /**
     * 检查草稿箱信息
     *
     * @param checkReason       检查原因：是哪种操作引发的
     * @param ObservableEmitter 用来发送Message的东西
     * @throws Throwable Throwable
     */
    public static void checkBackupSignKey(int checkReason, ObservableEmitter ObservableEmitter) throws Throwable {
        Message msg = Message.obtain();
        msg.what = checkReason;
        msg.arg2 = 4;
        //  当草稿箱内有信息时，弹弹窗
        StartParams.SignKey key = ExerciseRecordManager.getBackupSignKey();
        // No key, or an illegal key, gives arg1 1 and no obj.
        if (null == key || key.isIllegal()) {
            msg.arg1 = 1;
        } else {
            // A usable key gives arg1 0 only if its backup sign key equals the current user's id;
            // obj carries the key either way.
            msg.arg1 = TextUtils.equals(Services.getService(UserInfo2.class).getId(),
                    key.getBackupSignKey()) ? 0 : 1;
            msg.obj = key;
        }
        ObservableEmitter.onNext(msg);
        ObservableEmitter.onComplete();

    }

    /**
     * 检查学籍信息
     *
     * @param what              检查原因：是哪种操作引发的
     * @param ObservableEmitter 用来发送Message的东西
     * @throws Throwable Throwable
     */
    private void checkAuthRollId(int what,
                                 ObservableEmitter ObservableEmitter) throws Throwable {
        PkShareService pkShareService = Services.getService(PkShareService.class);
        Message msg = Message.obtain();
        msg.what = what;

        // arg1 is 0 only when the norberio has a school roll id that the service does not mark as
        // bound.
        if (isAuthRollId()
                && !pkShareService.isRollIdBound()) {
            msg.arg1 = 0;
        } else {
            msg.arg1 = 1;
        }
        msg.arg2 = 5;
        ObservableEmitter.onNext(msg);
        ObservableEmitter.onComplete();
    }

    private Message checkPopConfig(int checkReason, List<OperationConfigBean.PopConfig> popConfigs) throws Throwable {
        Message msg = Message.obtain();
        msg.what = checkReason;
        msg.arg2 = 6;
        // Only the first config is considered. It is marked shown before the message is posted, so
        // a key gives arg1 0 once per norberio and 1 after that.
        if (XUtil.isNotEmpty(popConfigs)) {
            // The flags live in the ExerciserSettingsProvider named by the current norberio id.
            ExerciserSettingsProvider provider = Services.getNamedService(
                    ExerciserSettingsProvider.class,
                    getNorberioId());
            OperationConfigBean.PopConfig popConfig = popConfigs.get(0);
            String key = popConfig.createKey();
            boolean isShown = provider.isFlagSet(key);
            provider.markFlagTrue(key);
            msg.obj = popConfig;
            msg.arg1 = isShown ? 1 : 0;
        } else {
            msg.arg1 = 1;
        }
        return msg;
    }

    public static Message buildBannerMessage(int checkReason, OperationConfigBean.BannerConfig bannerConfig) throws Throwable {
        Message message = Message.obtain();
        message.what = checkReason;
        message.arg1 = 0;
        message.arg2 = 8;
        message.obj = bannerConfig;
        // Besides building the message, this calls openActivity on the share service each time a
        // banner config is mapped.
        Services.getService(PkShareService.class).openActivity("");
        return message;
    }

    /**
     * 仅仅发送一个成功
     *
     * @param checkReason checkReason
     * @param ObservableEmitter ObservableEmitter
     */
    public static void emitSuccessMessage(int checkReason, ObservableEmitter ObservableEmitter) throws Throwable {
        // Sends arg1 1 with arg2 8 and no obj, so reason 7 without a url still gives the page an
        // answer.
        Message message = Message.obtain();
        message.what = checkReason;
        message.arg1 = 1;
        message.arg2 = 8;
        ObservableEmitter.onNext(message);
        ObservableEmitter.onComplete();
    }

    private void requestPolicyUpdate(int checkReason, ObservableEmitter ObservableEmitter) throws Throwable {
        Message msg = Message.obtain();
        msg.what = checkReason;
        // Both args start at 0; success adds the policy response as obj and failure switches arg1
        // to 1. Emission happens in the request callbacks, so the outer Observable completes only
        // after the policy request ends.
        msg.arg1 = 0;
        msg.arg2 = 0;
        RetrofitManager.getInstance().createService(UserPolicyApi.class)
                .getPolicyPopup()
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<PolicyUpdateResponse>() {
                    @Override
                    public void onSuccess(PolicyUpdateResponse policyUpdateResponse) {
                        msg.obj = policyUpdateResponse;
                        ObservableEmitter.onNext(msg);
                        ObservableEmitter.onComplete();
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // 当检查失败的时候
                        msg.arg1 = 1;
                        ObservableEmitter.onNext(msg);
                        ObservableEmitter.onComplete();
                    }
                });

    }

    /**
     * 构建开关Message
     *
     * @param popResult  弹窗原因
     * @param needPop    检查结果
     * @return Message
     */
    private Message buildSwitchMessage(int popResult, Boolean needPop) throws Throwable {
        Message message = Message.obtain();
        message.what = popResult;
        // 上次和本次的检查结果都为false时才弹窗
        message.arg1 = lastPopShown || needPop ? 1 : 0;
        // needPop is the storage permission result. With lastPopShown false and needPop false,
        // arg1 is 0 and lastPopShown turns true; the next call without permission then gets arg1
        // 1, and only a call with needPop true resets lastPopShown to false.
        lastPopShown = !needPop;
        message.arg2 = 2;
        return message;
    }

    private void postMessage(Message message) throws Throwable {
        // postValue lets the message be sent from any thread, and LiveData delivers it to
        // observers on the main thread.
        uiState.messages.postValue(message);
    }

    private void onLoadError(Throwable throwable) throws Throwable {
        // Posting here makes loadingDone fire even when the norberio list load fails.
        uiState.loadingDone.postValue(1);
    }

    /**
     * 查询首页信息，请求完毕后产生的数据在homeInfoResult中
     *
     * @param norberioId 孩子ID
     */
    public void updateExerciseHomeInfo(String norberioId) {
        RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .getHomeInfo(norberioId)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<HomeInfoBean>() {
                    @Override
                    public void onSuccess(HomeInfoBean homeInfoBean) {
                        // loadingDone is posted on both paths, so it fires once per call whether
                        // or not the request succeeds.
                        homeInfoResult.postValue(homeInfoBean);
                        uiState.loadingDone.postValue(1);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.logException(e);
                        XUtil.showToast(e.message);
                        uiState.loadingDone.postValue(1);
                    }
                });
    }

    /**
     * 同意青少年协议
     *
     * @param version 版本号
     */
    public void agreeTeenPolicy(int version) {
        AgreePolicyRequest request = new AgreePolicyRequest(version);
        RetrofitManager.getInstance().createService(UserPolicyApi.class)
                .agreePolicy(request)
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isAgree) {
                        //  保存到本地
                        Services.getService(ClientConfig.class)
                                .setTeenPolicyAgreed(isAgree);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        XUtil.showToast(e.message);
                    }
                });
    }

    /**
     * 查询完成情况摘要，结果放到completeAbstractResult中
     * @param norberioId 孩子ID
     */
    public void getCompleteAbstract(String norberioId) {
        RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .getCompleteAbstract(norberioId, System.currentTimeMillis())
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetCompleteAbstractResult>() {
                    @Override
                    public void onSuccess(GetCompleteAbstractResult getCompleteAbstractResult) {
                        completeAbstractResult.postValue(getCompleteAbstractResult);
                        uiState.loadingDone.postValue(1);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.logException(e);
                        // On failure observers get null instead of keeping an old summary, and
                        // loadingDone still fires.
                        completeAbstractResult.postValue(null);
                        uiState.loadingDone.postValue(1);
                    }
                });
    }

    /**
     * @param isShow 是否为打开操作
     * @param pop    需要记录的弹窗
     */
    public void markRemoteLog(OperationConfigBean pop, boolean isShow) {
        PostLogRequest request = new PostLogRequest();
        // The log text is a string resource chosen by isShow and filled with the current norberio
        // id and the config id.
        request.setMessage(AppUtils.getFormattedString(
                isShow ? R.string.home_post_log_open : R.string.home_post_log_close,
                getNorberioId(),
                pop.getId()));
        // The empty subscribe ignores the result, and the subscription is not kept through
        // addSubscribe.
        RetrofitManager.getInstance()
                .createService(VersionApi.class)
                .postRemoteLog(request)
                .compose(RxTransformers.applySchedulers())
                .subscribe();
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // The refreshed norberio is written to the local database through saveNorberio.
        addSubscribe(RetrofitManager.getInstance().createService(NorberioApi.class)
                .getNorberioInfo(getNorberioId())
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribeOn(Schedulers.io())
                .subscribe(HomeViewModel::saveNorberio));
    }
}
