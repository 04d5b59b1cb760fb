/*
 * Requests exercise data from ISportService and delivers it to IDataCallback. Each request
 * subscribes with doOnSubscribe(this), so its Disposable goes through accept into one shared
 * CompositeDisposable. The owner's ON_DESTROY event clears that composite, which cancels every
 * request still running. Results and errors reach the caller through two static helpers that post
 * the callback to the Android main thread.
 */
package com.welraria.sport.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.apiservice.ISportService;
import com.welraria.sport.netbean.CombinationRequest;
import com.welraria.sport.netbean.CombinationResponse;
import com.welraria.sport.netbean.ExerciseByTagRequest;
import com.welraria.sport.netbean.ExerciseByTagResponse;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseTag;
import com.welraria.sport.param.IDataCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.network.ApiObserver;
import app.network.RetrofitManager;

import java.util.List;

import rx.RxTransformers;

/**
 * provide exercise project
 */
@Keep
public final class ExerciseDataManager implements Consumer<Disposable> {
    /**
     * Collects the Disposable of every request. clear() disposes them but leaves the composite
     * usable.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * owner must be non-null, since its Lifecycle is used immediately.
     */
    public ExerciseDataManager(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mCompositeDisposable.clear();
                    // Removing the observer inside its own callback makes the cleanup run only
                    // once per owner.
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    private static <T> void notifyFailCallback(BaseException e, IDataCallback<T> callback) {
        // Observable.just is used only as a carrier, so that observeOn runs the lambda on the main
        // thread. A null callback is skipped.
        Observable.just(Boolean.TRUE).observeOn(AndroidSchedulers.mainThread()).doOnNext(arg -> {
            if (callback != null) {
                callback.onFile(e);
            }
        }).subscribe();
    }

    private static <T> void notifySuccessCallback(T args, IDataCallback<T> callback) {
        // Same main-thread hop as notifyFailCallback, delivering the result to onSuccess.
        Observable.just(Boolean.TRUE).observeOn(AndroidSchedulers.mainThread()).doOnNext(arg -> {
            if (callback != null) {
                callback.onSuccess(args);
            }
        }).subscribe();
    }

    public void getHotCombinationsAndProject(){
    }

    /**
     * 查询所有【运动项目标签】
     */
    public void listAllExerciseProjectTags(IDataCallback<List<ExerciseTag>> callback) {
        // A service is created from the shared Retrofit manager on every call.
        ISportService service = RetrofitManager.getInstance().createService(ISportService.class);
        // doOnSubscribe(this) hands the subscription to accept, so ON_DESTROY can cancel this
        // request.
        service.getAllExerciseProjectTags()
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<List<ExerciseTag>>() {
                    @Override
                    public void onSuccess(List<ExerciseTag> response) {
                        // The response is posted to the main thread, not passed to the callback
                        // synchronously.
                        notifySuccessCallback(response,callback);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        // Errors arrive as BaseException through the ApiObserver method named
                        // onFiled.
                        notifyFailCallback(e,callback);
                    }
                });
    }

    /**
     * 查询健康运动：单个中所有免费项目
     */
    public void listAllProjectToFreeExercise(IDataCallback<List<ExerciseProject>> callback) {
        ISportService service = RetrofitManager.getInstance().createService(ISportService.class);
        service.getAllExerciseProject()
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<List<ExerciseProject>>() {
                    @Override
                    public void onSuccess(List<ExerciseProject> response) {
                        notifySuccessCallback(response,callback);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        notifyFailCallback(e,callback);
                    }
                });
    }

    /**
     * 查询健康运动：组合
     * @param size 当前页纪录数
     * @param page 当前页码
     */
    public void listExerciseCombinations(int size, int page, IDataCallback<CombinationResponse> callback) {
        // size and page are copied into the request, and the result of create() is what is sent to
        // the service.
        CombinationRequest request = new CombinationRequest();
        request.setSize(size);
        request.setPage(page);
        ISportService service = RetrofitManager.getInstance().createService(ISportService.class);
        service.getExerciseCombinations(request.create())
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<CombinationResponse>() {
                    @Override
                    public void onSuccess(CombinationResponse response) {
                        notifySuccessCallback(response,callback);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        notifyFailCallback(e,callback);
                    }
                });
    }


    /**
     * exerciseTag must be non-null, since its getCode() becomes the request's projectType.
     */
    public void listExerciseProjectWithPage(ExerciseTag exerciseTag, int size, int page, IDataCallback<ExerciseByTagResponse> callback) {
        ExerciseByTagRequest request = new ExerciseByTagRequest();
        request.setSize(size);
        request.setPage(page);
        request.setProjectType(exerciseTag.getCode());
        ISportService service = RetrofitManager.getInstance().createService(ISportService.class);
        service.getExerciseByTag(request.create())
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<ExerciseByTagResponse>() {
                    @Override
                    public void onSuccess(ExerciseByTagResponse response) {
                        notifySuccessCallback(response,callback);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        notifyFailCallback(e,callback);
                    }
                });
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        addSubscribe(disposable);
    }

    /**
     * Public, so callers can add their own disposables to be cleared on ON_DESTROY.
     */
    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
