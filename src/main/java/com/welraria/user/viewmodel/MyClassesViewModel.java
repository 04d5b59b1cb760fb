/*
 * getNorberio reads the norberio for the current UserInfo2 id on the io thread. From inside that
 * chain it starts three independent network requests, each feeding its own event:
 * classmatesStatus, taskFinishStatus and studentsExerciseDuration. Those requests subscribe
 * separately, so their results can arrive in any order and after the norberio itself. Classmate
 * failures are shown as a toast through showError.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import app.core2.Services;
import app.network.RetrofitManager;
import data.api.NorberioApi;
import user.UserInfo2;
import dao.DaoLocator;
import rx.RxTransformers;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.resultBody.ClassmatesStatus;
import com.welraria.data.resultBody.StudentsExerciseDuration;
import com.welraria.data.resultBody.TaskFinishStatus;
import com.welraria.kernel.http.bean.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the local norberio, then fetches classmate status, task completion and exercise duration
 * for that norberio's organization.
 */
public class MyClassesViewModel extends BaseViewModel<ClearableViewModel> {

    public final SingleLiveEvent<Norberio> norberio = new SingleLiveEvent<>();
    public final SingleLiveEvent<TaskFinishStatus> taskFinishStatus = new SingleLiveEvent<>();
    public final SingleLiveEvent<ClassmatesStatus> classmatesStatus = new SingleLiveEvent<>();
    public final SingleLiveEvent<StudentsExerciseDuration> studentsExerciseDuration = new SingleLiveEvent<>();

    public MyClassesViewModel(@NonNull Application application) {
        super(application);
    }

    public void getClassmatesCondition(String domainId) {
        // handleResult unwraps the response before updateClassmates, and errors are shown as a
        // toast by showError.
        RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .getClassmatesStatus(domainId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(this::updateClassmates, MyClassesViewModel::showError);
    }

    public void getNorberio() {
        // One local lookup starts all three requests, in this order, before the norberio itself
        // is posted to the main thread.
        Observable.create((ObservableOnSubscribe<Norberio>) emitter -> {
                    // emitNorberio sends one item without completing, so the stream stays open
                    // after that item.
                    emitNorberio(emitter);
                })
                .doOnNext(this::fetchClassmates)
                .doOnNext(this::fetchTaskFinish)
                .doOnNext(this::fetchStudentsDuration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(norberio::postValue);
    }

    /**
     * The raw BaseResponse goes to handleTaskFinish without handleResult, so a null data field
     * is simply skipped.
     */
    public void getTaskFinishStatus(String norberioId) {
        RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .getTaskFinishStatus(norberioId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::handleTaskFinish);
    }

    public void getStudentsExerciseDuration(String organizationId, String organizationDomain) {

        RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .getStudentsExerciseDuration(organizationId, organizationDomain)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(studentsExerciseDuration::postValue);
    }

    public static void showError(Throwable throwable) throws Throwable {
        XUtil.showToast(throwable.getMessage());
    }

    /**
     * Reads the id from the UserInfo2 service and the matching norberio from INorberioDao.
     */
    public static void emitNorberio(ObservableEmitter<Norberio> emitter) throws Throwable {
        final UserInfo2 userInfo = Services.getService(UserInfo2.class);
        String norberioId = userInfo.getId();
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(norberioId);
        emitter.onNext(norberio);
    }

    /**
     * Each fetch helper maps norberio fields to request arguments. They run on the io thread
     * inside getNorberio's chain, and each request then sets its own schedulers through
     * applySchedulers.
     */
    private void fetchClassmates(Norberio norberio) throws Throwable {
        String domainId = norberio.getOrganizationDomainId();
        getClassmatesCondition(domainId);
    }

    private void fetchTaskFinish(Norberio norberio) throws Throwable {
        String norberioId = norberio.getId();
        getTaskFinishStatus(norberioId);
    }

    private void fetchStudentsDuration(Norberio norberio) throws Throwable {
        String organizationId = norberio.getOrganizationId();
        String organizationDomainId = norberio.getOrganizationDomainId();
        // The organization domain id is what is passed as the organizationDomain argument.
        getStudentsExerciseDuration(organizationId, organizationDomainId);
    }

    private void handleTaskFinish(BaseResponse<TaskFinishStatus> response) throws Throwable {
        TaskFinishStatus taskFinishStatus = response.getData();
        if (taskFinishStatus != null) {
            this.taskFinishStatus.postValue(taskFinishStatus);
        }
    }


    private void updateClassmates(ClassmatesStatus classmatesStatus) throws Throwable {
        // A null result, or one whose student exercise dynamics list is empty, is not posted, so
        // observers only hear about lists with entries.
        if (classmatesStatus != null && XUtil.isNotEmpty(classmatesStatus.getStudentExerciseDynamics())) {
            this.classmatesStatus.postValue(classmatesStatus);
        }
    }
}
