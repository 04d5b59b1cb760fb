/*
 * Decodes live jump-rope frames from the device into RopeRealData for the UI and uploads a
 * finished session record to the server. parsingRopeRealData keeps only frames tagged 0x04,
 * decodes fixed two-byte fields off the main thread and posts the result to realDataLive.
 * uploadRopeRecord sets the current user's norberio id on the body, sends it, broadcasts a
 * RefreshRopeDataEvent over RxBus, and reports progress on uploadStatus as 0 when started, 1 when
 * the server returns true, or -1 for false, missing data or failure.
 */
package com.welraria.rope.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.core2.Services;
import user.UserInfo2;
import bluetooth.ByteUtils;
import com.hwangjr.rxbus.RxBus;
import api.rope.RopeApi;
import app.util.LogUtils;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.rope.bean.RefreshRopeDataEvent;
import com.welraria.rope.bean.RopeRealData;
import com.welraria.rope.bean.UploadRopeRecordBody;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 跳绳运动相关逻辑
 */
public class RopeSportViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * Newest decoded live frame; each frame that decodes without error posts one value.
     */
    public SingleLiveEvent<RopeRealData> realDataLive = new SingleLiveEvent<>();

    /**
     * Upload state: 0 when a request starts, then 1 or -1 once it ends.
     */
    public SingleLiveEvent<Integer> uploadStatus = new SingleLiveEvent<>();

    public RopeSportViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 解析跳绳实时数据
     * @param data bytes
     */
    public void parsingRopeRealData(byte[] data) {
        // Null or empty input is dropped before any index is read.
        if (data == null || data.length == 0) {
            return;
        }
        // 跳绳当前的一条记录
        boolean check = data[0] == ((byte) 0x04);
        if (!check) {
            return;
        }
        // The Flowable emits one item per frame; LATEST keeps only the newest value if the
        // consumer falls behind.
        Flowable.<RopeRealData>create(emitter -> {
            // After the 0x04 tag, byte 1 is the status, followed by six little-endian 16-bit
            // fields at offsets 2, 4, 6, 8, 10 and 12, so a frame must hold at least 14 bytes or
            // arraycopy throws and the error reaches logError.
            byte status = data[1];
            byte[] temp = new byte[2];
            System.arraycopy(data, 2, temp, 0, 2);
            // Each pair of bytes is reversed and read as hex, giving an unsigned little-endian
            // value; for example, bytes 0x2C 0x01 reverse to 012C, which parses as 300. temp is
            // reused because every copy overwrites both of its bytes.
            int time = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            System.arraycopy(data, 4, temp, 0, 2);
            int count = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            System.arraycopy(data, 6, temp, 0, 2);
            int speed = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            // 累积间断次数
            System.arraycopy(data, 8, temp, 0, 2);
            int interruptTimes = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            // 本次运动连续跳绳次数
            System.arraycopy(data, 10, temp, 0, 2);
            int continuous = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            // 消耗热量
            System.arraycopy(data, 12, temp, 0, 2);
            int calorie = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            RopeRealData realData = new RopeRealData();
            realData.setStatus(status);
            realData.setCount(count);
            realData.setTime(time);
            realData.setSpeed(speed);
            realData.setContinuous(continuous);
            realData.setInterruptTimes(interruptTimes);
            realData.setCalorie(calorie);
            emitter.onNext(realData);
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Consumer<RopeRealData>) this::postRealData,
                        RopeSportViewModel::logError
                );
    }

    /**
     * 上传跳绳记录
     * @param body 数据
     */
    public void uploadRopeRecord(UploadRopeRecordBody body) {
        // 0 is posted before the request is built, so the UI can show progress at once.
        uploadStatus.postValue(0);
        // The refresh event is sent from doOnNext for every response, before onSuccess runs and
        // whether the data is true or false. The caller's body is changed in place by
        // setNorberioId.
        Observable.<UploadRopeRecordBody>create(emitter -> {
           String norberioId = Services.getService(UserInfo2.class).getId();
           body.setNorberioId(norberioId);
           emitter.onNext(body);
           emitter.onComplete();
        })
                .flatMap((Function<UploadRopeRecordBody, ObservableSource<BaseResponse<Boolean>>>) requestBody ->
                        RetrofitManager.getInstance().createService(RopeApi.class).uploadRecord(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RopeSportViewModel::postRefreshEvent)
                .subscribe(new ApiObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // Boolean.TRUE.equals treats null data like false, so only an explicit
                        // true yields 1.
                        if (Boolean.TRUE.equals(response.getData())) {
                            uploadStatus.postValue(1);
                        } else {
                            uploadStatus.postValue(-1);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // A failed request shows the message and still ends with -1, so
                        // uploadStatus always moves past 0 once the observer is called.
                        XUtil.showToast(e.message);
                        uploadStatus.postValue(-1);
                    }
                });
    }

    /**
     * Target of the method reference in parsingRopeRealData's subscribe.
     */
    private void postRealData(RopeRealData data) throws Throwable {
        realDataLive.postValue(data);
    }

    /**
     * Logs only the message of a decoding error; nothing is posted to realDataLive, so observers
     * see no value for that frame.
     */
    private static void logError(Throwable throwable) throws Throwable {
        LogUtils.debug("TAG_FOCUS_LOG", throwable.getMessage());
    }

    /**
     * The response is ignored, so the refresh event is sent for every response, whether its data
     * is true, false or null.
     */
    private static void postRefreshEvent(BaseResponse<Boolean> response) throws Throwable {
        RxBus.get().post(new RefreshRopeDataEvent());
    }
}
