/*
 * Collects jump-rope history frames from the device into a buffer, uploads the buffered records,
 * and fetches today's summary and task progress for the user. parsingRopeHistoryData decodes each
 * 0x05 frame off the main thread. appendHistoryData adds the decoded record to historyBuffer and
 * publishes the buffer through historyList once a frame marked last arrives. uploadRopeRecord
 * converts the records with toRopeRecords and sends them with the user's norberio id. On a true
 * result it reloads today's data and clears the buffer. While the view model is registered on
 * RxBus, a RefreshRopeDataEvent also reloads today's summary and task status.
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
import com.hwangjr.rxbus.annotation.Subscribe;
import api.rope.RopeApi;
import app.util.LogUtils;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.rope.bean.GetRopeTaskStatusResponse;
import com.welraria.rope.bean.RefreshRopeDataEvent;
import com.welraria.rope.bean.RopeHistoryData;
import com.welraria.rope.bean.RopeRecord;
import com.welraria.rope.bean.RopeSportSummary;
import com.welraria.rope.bean.UploadRopeRecordBody;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳绳数据与记录上传
 */
public class RopeViewModel extends BaseViewModel<ClearableViewModel> {

    /**
     * Publishes historyBuffer itself, not a copy, so later appends or clears change the list that
     * observers already hold.
     */
    public SingleLiveEvent<List<RopeHistoryData>> historyList = new SingleLiveEvent<>();

    /**
     * 0 when an upload starts, 1 on a true result, and -1 for false, missing data or failure.
     */
    public SingleLiveEvent<Integer> uploadStatus = new SingleLiveEvent<>();

    /**
     * Today's summary from getTodayRopeSportSummary, or null when the request fails or returns no
     * data.
     */
    public SingleLiveEvent<RopeSportSummary> summaryLive = new SingleLiveEvent<>();

    /**
     * Today's task progress from getTodayRopeTaskStatus, or null when the response, its data or
     * the request is missing.
     */
    public SingleLiveEvent<GetRopeTaskStatusResponse> taskStatusLive = new SingleLiveEvent<>();

    /**
     * Filled one record per history frame, and emptied by a frame whose byte 1 is 0, by
     * clearLocalRopeHistory, or after a successful upload.
     */
    public final List<RopeHistoryData> historyBuffer = new ArrayList<>();

    public RopeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取今日跳绳综合数据
     */
    public void getTodayRopeSportSummary() {
        Observable.<String>create(emitter -> {
            String norberioId = Services.getService(UserInfo2.class).getId();
            emitter.onNext(norberioId);
            emitter.onComplete();
        })
                .flatMap((Function<String, ObservableSource<BaseResponse<RopeSportSummary>>>) norberioId -> {
                        // The current time is read when the request is built on the io thread and
                        // is sent alongside the id.
                        return RetrofitManager.getInstance().createService(RopeApi.class).getDayStatistic(norberioId, System.currentTimeMillis());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<RopeSportSummary>>() {
                    @Override
                    public void onSuccess(BaseResponse<RopeSportSummary> response) {
                        if (response.getData() != null) {
                            summaryLive.postValue(response.getData());
                        } else {
                            summaryLive.postValue(null);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        XUtil.showToast(e.message);
                        summaryLive.postValue(null);
                    }
                });
    }

    /**
     * Same pipeline as getTodayRopeSportSummary, but calls getCompletionProgress and posts the
     * result to taskStatusLive.
     */
    public void getTodayRopeTaskStatus() {
        Observable.<String>create(emitter -> {
            String norberioId = Services.getService(UserInfo2.class).getId();
            emitter.onNext(norberioId);
            emitter.onComplete();
        })
                .flatMap(new Function<String, ObservableSource<BaseResponse<GetRopeTaskStatusResponse>>>() {
                    @Override
                    public ObservableSource<BaseResponse<GetRopeTaskStatusResponse>> apply(String norberioId) throws Throwable {
                        return RetrofitManager.getInstance().createService(RopeApi.class).getCompletionProgress(norberioId, System.currentTimeMillis());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<GetRopeTaskStatusResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<GetRopeTaskStatusResponse> response) {
                        // Unlike the other handlers, this one also checks for a null response
                        // before reading its data.
                        if (response == null || response.getData() == null) {
                            taskStatusLive.postValue(null);
                            return;
                        }
                        taskStatusLive.postValue(response.getData());
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        XUtil.showToast(e.message);
                        taskStatusLive.postValue(null);
                    }
                });
    }

    /**
     * Maps each history entry field by field to a new RopeRecord, keeping the input order; an
     * empty list gives an empty result, and a null list throws on iteration.
     */
    public final List<RopeRecord> toRopeRecords(List<RopeHistoryData> data) {
        List<RopeRecord> result = new ArrayList<>();
        for (RopeHistoryData history : data) {
            RopeRecord record = new RopeRecord();
            record.setTotal(history.getTotalCount());
            record.setTime(history.getSportTime());
            record.setItimes(history.getInterruptTimes());
            record.setCalorie(history.getTotalCalorie());
            record.setMaxCSkip(history.getMaxContinuous());
            record.setTimeStamp(history.getTimestamp());
            result.add(record);
        }
        return result;
    }

    /**
     * Handles one history frame tagged 0x05. Byte 1 is 0 for no history, 1 for the last record,
     * and any other value for a record with more to follow.
     */
    public void parsingRopeHistoryData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // 跳绳历史记录
        boolean check = data[0] == ((byte) 0x05);
        if (!check) {
            return;
        }
        // 清空数据
        if (data[1] == 0) {
            historyBuffer.clear();
            historyList.postValue(historyBuffer);
            return;
        }
        // Layout: a 4-byte little-endian timestamp in seconds at offset 2, then five 2-byte
        // little-endian fields at offsets 6 to 15, so a record frame must hold 16 bytes.
        Observable.<RopeHistoryData>create(emitter -> {
            // 是否是最后的
            boolean last = (data[1] == 1);
            byte[] temp = new byte[4];
            System.arraycopy(data, 2, temp, 0, 4);
            // Long.parseLong is needed because an unsigned 4-byte value can exceed
            // Integer.MAX_VALUE; for example, bytes 00 00 00 80 reverse to 80000000, which is
            // 2147483648.
            long timestamp = Long.parseLong(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            // 转毫秒
            timestamp *= 1000;
            // temp is replaced by a 2-byte array for the remaining fields, since the 4-byte array
            // would copy too much.
            temp = new byte[2];
            System.arraycopy(data, 6, temp, 0, 2);
            // 运动时长
            int time = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            System.arraycopy(data, 8, temp, 0, 2);
            // 运动次数
            int count = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            // 连跳数
            System.arraycopy(data, 10, temp, 0, 2);
            int maxCSkip = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            // 间断次数
            System.arraycopy(data, 12, temp, 0, 2);
            int itimes = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            // 消耗热量
            System.arraycopy(data, 14, temp, 0, 2);
            int calorie = Integer.parseInt(ByteUtils.toHexString(ByteUtils.reverseBytes(temp)), 16);
            RopeHistoryData ropeHistoryData = new RopeHistoryData();
            ropeHistoryData.setLast(last);
            ropeHistoryData.setTimestamp(timestamp);
            ropeHistoryData.setInterruptTimes(itimes);
            ropeHistoryData.setMaxContinuous(maxCSkip);
            ropeHistoryData.setSportTime(time);
            ropeHistoryData.setTotalCalorie(calorie);
            ropeHistoryData.setTotalCount(count);
            emitter.onNext(ropeHistoryData);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::appendHistoryData);
    }

    /**
     * Every record is appended, but only one flagged last publishes the buffer; for example, a
     * history of three frames yields one historyList event, after the third.
     */
    private void appendHistoryData(RopeHistoryData data) throws Throwable {
        historyBuffer.add(data);
        if (data.isLast()) {
            historyList.postValue(historyBuffer);
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Registering with RxBus is what allows updateRopeFragment to be reached for
        // RefreshRopeDataEvent posted through it. removeRxBus must undo this.
        RxBus.get().register(this);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Mirrors registerRxBus, so RxBus drops its reference to this view model.
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void updateRopeFragment(RefreshRopeDataEvent event) {
        LogUtils.debug("TAG_FOCUS_LOG", "updateRopeFragment");
        getTodayRopeSportSummary();
        getTodayRopeTaskStatus();
    }

    /**
     * 上传本地记录
     */
    public void uploadRopeRecord(List<RopeHistoryData> ropeRecords) {
        uploadStatus.postValue(0);
        // emitUploadRopeBody runs only on subscription, so the record conversion and the id lookup
        // happen on the io scheduler.
        Observable.<UploadRopeRecordBody>create(emitter -> emitUploadRopeBody(ropeRecords, emitter))
                .flatMap((Function<UploadRopeRecordBody, ObservableSource<BaseResponse<Boolean>>>) body ->
                        RetrofitManager.getInstance().createService(RopeApi.class).uploadRecord(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (Boolean.TRUE.equals(response.getData())) {
                            // Delivered at once (this runs on the main thread), so the fragment
                            // sends the record count to the device before the clear below.
                            uploadStatus.setValue(1);
                            // The reloads and the clear happen only on a true result; a false
                            // result or a failure leaves historyBuffer intact, so another upload
                            // can be attempted.
                            getTodayRopeSportSummary();
                            getTodayRopeTaskStatus();
                            historyBuffer.clear();
                        } else {
                            // False or null data is reported as -1 without a toast, unlike a
                            // failed request.
                            uploadStatus.postValue(-1);
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        XUtil.showToast(e.message);
                        uploadStatus.postValue(-1);
                    }
                });
    }

    /**
     * Runs on the io scheduler. The norberio id is read and the records are converted in the same
     * step, before the single body is emitted.
     */
    private void emitUploadRopeBody(List<RopeHistoryData> ropeRecords, ObservableEmitter<UploadRopeRecordBody> emitter) throws Throwable {
        UploadRopeRecordBody body = new UploadRopeRecordBody();
        String norberioId = Services.getService(UserInfo2.class).getId();
        body.setRopeRecords(toRopeRecords(ropeRecords));
        body.setNorberioId(norberioId);
        emitter.onNext(body);
        emitter.onComplete();
    }

    /**
     * 清空本地缓存数据
     */
    public void clearLocalRopeHistory() {
        // Empties the buffer without posting to historyList; observers keep their reference to the
        // same list instance, which is now empty.
        historyBuffer.clear();
    }
}
