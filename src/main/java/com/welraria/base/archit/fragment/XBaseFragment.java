/*
 * Fragment base that owns a presenter, attaches itself as the presenter's view, and drives it from
 * the fragment lifecycle, logging each callback when the TAG_LIFE_CYCLE tag is loggable. A
 * presenter is built in the constructor and again in onActivityCreated, each time from
 * createPresenter with a BasePresenter fallback, so presenter is non-null after either. onStart,
 * onResume, onPause and onStop each run a subclass hook between two presenter calls, and onDestroy
 * runs releaseData between presenter calls before releasing the presenter. Subclasses add
 * behaviour through createPresenter, initData, releaseData and the four hooks.
 */
package com.welraria.base.archit.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.LogUtils;

import app.lifecycle2.ActivityView;
import app.lifecycle2.PresenterLifecycle;
import app.base.presenter.BasePresenter;

public class XBaseFragment<T extends PresenterLifecycle> extends Fragment implements ActivityView {
    /**
     * Held as the raw PresenterLifecycle type; getPresenter casts it to T for callers.
     */
    public PresenterLifecycle presenter;

    /**
     * Runs before the fragment is attached, so a createPresenter override called here cannot rely
     * on arguments or a context; the instance built here is released and replaced in
     * onActivityCreated.
     */
    public XBaseFragment() {
        presenter = createPresenter();
        if (presenter == null) {
            presenter = new BasePresenter<>();
        }
        this.presenter.attachView(this);
    }

    /**
     * Called on each onActivityCreated, after the new presenter's onCreate and before its
     * onSaveInstanceState, with the same bundle, which is null on a first creation.
     */
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onActivityCreated() ");
        }
        // Releases the presenter made by the constructor or by an earlier onActivityCreated before
        // a new one replaces it.
        if (presenter != null) {
            presenter.release();
        }
        presenter = createPresenter();
        if (presenter == null) {
            presenter = new BasePresenter<>();
        }
        this.presenter.attachView(this);
        presenter.onCreate(savedInstanceState);
        initData(savedInstanceState);
        presenter.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onActivityResult() ");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onCreate() ");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onDestroy() ");
        }
        // Read once into a local so the same instance gets every call below, even if releaseData
        // reassigns presenter.
        T p = getPresenter();
        if (p != null) {
            p.onStop();
        }
        releaseData();
        if (p != null) {
            p.onResume();
            p.release();
        }
    }

    public void releaseData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onDestroyView() ");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onDetach() ");
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onHiddenChanged(): " + isHidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onPause() ");
        }
        // getPresenter is used without a null check here and in onResume, onStart and onStop; this
        // depends on presenter having been assigned in the constructor or onActivityCreated.
        getPresenter().onDestroyView();
        onPauseHook();
        getPresenter().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getSimpleName() + "---" + "onResume() ");
        }
        getPresenter().onBackPressed();
        onResumeHook();
        getPresenter().onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onHide();
        onStartHook();
        getPresenter().onRetry();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onShow();
        onStopHook();
        getPresenter().onStart();
    }

    public void onPauseHook() {

    }

    public void onResumeHook() {

    }

    public void onStartHook() {

    }

    public void onStopHook() {

    }

    /**
     * The cast to T is unchecked, so a presenter of another type is only detected where a caller
     * uses it as T.
     */
    public T getPresenter() {
        T t = null;
        try {
            t = (T) presenter;
        } catch (Exception e) {
        }
        return t;
    }


    /**
     * Return this fragment's presenter; null makes the constructor and onActivityCreated fall back
     * to a BasePresenter. It is called again on each onActivityCreated, so each call should build
     * a new object.
     */
    @Nullable
    public PresenterLifecycle createPresenter() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
