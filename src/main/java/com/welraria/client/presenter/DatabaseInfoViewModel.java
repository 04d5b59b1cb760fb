/*
 * Loads exercise records and upload-cache rows from their DAOs on the io scheduler, then posts
 * each list to its own SingleLiveEvent on the main thread. getRecordInfo and getUploadInfo are
 * independent of each other. Each call adds one more subscription to a shared CompositeDisposable,
 * and onCleared clears it so pending queries deliver nothing after the view model goes away.
 */
package com.welraria.client.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.sport.impl.record.ExerciseRecorder;
import com.welraria.sport.impl.record.IRecordDao;
import com.welraria.train.db.ISportUploadCacheDao;
import com.welraria.train.db.SportUploadingCache;

import dao.DaoLocator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DatabaseInfoViewModel extends BaseViewModel {

    public SingleLiveEvent<List<ExerciseRecorder>> recordList = new SingleLiveEvent<>();
    public SingleLiveEvent<List<SportUploadingCache>> uploadCacheList = new SingleLiveEvent<>();
    /**
     * Holds every query subscription; clear() in onCleared disposes them but leaves the container
     * usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public DatabaseInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void getRecordInfo() {
       // Each call starts a fresh query even if an earlier one is still running; the result
       // reaches postRecords on the main thread.
       disposables.add(Observable.<List>create(emitter -> queryRecords(emitter))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(list -> postRecords(list)));
    }

    public void getUploadInfo() {
        disposables.add(Observable.<List>create(emitter -> queryUploadCaches(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> postUploadCaches(list)));
    }

    /**
     * Emits exactly one list and then completes; an exception thrown by the DAO inside create
     * becomes the stream's error signal.
     */
    public static void queryRecords(ObservableEmitter emitter) throws Throwable  {
        List<ExerciseRecorder> list = DaoLocator.getDao(IRecordDao.class).getAllRecord();
        emitter.onNext(list);
        emitter.onComplete();
    }

    /**
     * This already runs on the main thread after observeOn; postValue still hands the value over
     * on a later main-loop pass.
     */
    private void postRecords(List list) throws Throwable  {
        recordList.postValue(list);
    }

    public static void queryUploadCaches(ObservableEmitter emitter) throws Throwable  {
        List<SportUploadingCache> list = DaoLocator.getDao(ISportUploadCacheDao.class).queryAllUploadingCache();
        emitter.onNext(list);
        emitter.onComplete();
    }
    private void postUploadCaches(List list) throws Throwable  {
        uploadCacheList.postValue(list);
    }

    @Override
    protected void onCleared() {
        // Disposing before super.onCleared stops pending queries from posting results after the
        // view model is cleared.
        disposables.clear();
        super.onCleared();
    }


}
