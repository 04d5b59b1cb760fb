/*
 * Runs two requests for the current user through RxJava chains that start with a local step.
 * getArchivesInfo first checks in the local DAO that the user's norberio has a school roll id and
 * then fetches member info; redeemMembers emits the user id and sends a redeem code for it. Each
 * chain subscribes with an ApiObserver and posts the outcome to a SingleLiveEvent, with null on
 * failure.
 */
package com.welraria.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.home.bean.GetArchivesInfo;
import com.welraria.kernel.http.exception.BaseException;

import user.UserInfo2;

import app.norberio.repo.NorberioRepository;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.core2.Services;
import rx.RxTransformers;
import home.api.NorberioApi;
import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * 测试VM
 */
public class TestViewModel extends BaseViewModel<NorberioRepository> {

    /**
     * 学籍信息
     */
    public SingleLiveEvent<GetArchivesInfo> archivesInfo = new SingleLiveEvent<>();

    /**
     * 会员领取结果
     */
    public SingleLiveEvent<Boolean> redeemResult = new SingleLiveEvent<>();

    public TestViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 查询学籍信息
     */
    public void getArchivesInfo(){
        // checkSchoolBound runs first and its id feeds fetchArchives, so an unbound roll never
        // reaches the network.
        Observable.<String>create(TestViewModel::checkSchoolBound)
                .flatMap(TestViewModel::fetchArchives)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetArchivesInfo>() {
                    @Override
                    public void onSuccess(GetArchivesInfo obj) {
                        if(obj == null){
                            archivesInfo.postValue(null);
                        }
                        archivesInfo.postValue(obj);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // 1000 is the code checkSchoolBound uses for an unbound roll, so that case
                        // shows no toast; every failure posts null.
                        if(e.errorCode != 1000){
                            XUtil.showToast(e.message);
                        }
                        archivesInfo.postValue(null);
                    }
                });
    }

    /**
     * 领取会员
     */
    public void redeemMembers(String code){
        // The user id is read at subscription time inside emitNorberioId, then passed with the
        // code to requestRedeem.
        Observable.<String>create(TestViewModel::emitNorberioId)
                .flatMap(norberioId ->TestViewModel.requestRedeem(code,norberioId))
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onFiled(BaseException e) {
                        if(e.errorCode != 1000){
                            XUtil.showToast(e.message);
                        }
                        // Failures post null rather than false, so observers can tell a failed
                        // request from a false result.
                        redeemResult.postValue(null);
                    }

                    @Override
                    public void onSuccess(Boolean obj) {
                        redeemResult.postValue(obj);
                    }
                });
    }


    /**
     * 检查是否绑定了学校
     * @param emitter 事件发射器
     * @throws Throwable 异常
     */
    public static void checkSchoolBound(ObservableEmitter emitter) throws Throwable {
        // The id comes from UserInfo2, and the norberio is then looked up in the local database by
        // that id.
        String norberioId = Services.getService(UserInfo2.class).getId();
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(norberioId);
        // An empty school roll id ends the chain with a BaseException of code 1000 instead of
        // emitting the id.
        if(XUtil.isEmpty(norberio.getSchoolRollId())){
            emitter.onError(new BaseException("学籍未绑定",1000));
        }else{
            emitter.onNext(norberioId);
        }
        emitter.onComplete();
    }

    /**
     * 查询学籍信息
     * @param norberioId 用户id
     * @return Observable<GetArchivesInfo>
     * @throws Throwable 异常
     */
    public static ObservableSource<com.welraria.kernel.http.bean.BaseResponse<GetArchivesInfo>> fetchArchives(String norberioId) throws Throwable {
        // Returns the raw response wrapper; the caller's chain applies handleResult after the
        // flatMap.
        return RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .getMemberInfo(norberioId);
    }

    /**
     * 发射exerciser id
     * @param emitter 事件发射器
     * @throws Throwable 异常
     */
    public static void emitNorberioId(ObservableEmitter emitter) throws Throwable {
        emitter.onNext(Services.getService(UserInfo2.class).getId());
        emitter.onComplete();
    }

    /**
     * 请求redeem
     * @param code 兑换码
     * @param norberioId 用户id
     * @return Observable<Boolean>
     * @throws Throwable 异常
     */
    public static ObservableSource<com.welraria.kernel.http.bean.BaseResponse<Boolean>> requestRedeem(String code,String norberioId) throws Throwable {
        // The norberio id goes first and the code second, the reverse of this method's parameter
        // order.
        return RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .redeemMembers(norberioId, code);
    }
}
