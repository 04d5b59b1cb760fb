/*
 * Base activity that owns a presenter and forwards each lifecycle callback to it. The presenter
 * starts as a BasePresenter, is replaced in onCreate when createPresenter returns non-null, and is
 * then attached to this view. Each of onStart, onStop, onResume, onPause and onDestroy runs super
 * first, then a presenter call, a subclass hook and a second presenter call. The presenter methods
 * called do not share the callback's name, so check the pairing before changing either side.
 */
package com.welraria.base.archit.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.util.LogUtils;

import app.base.presenter.BasePresenter;
import app.lifecycle2.ActivityView;
import app.lifecycle2.PresenterLifecycle;

import router.Router;

public abstract class XBaseActivity<V extends PresenterLifecycle> extends FragmentActivity implements ActivityView {

    /**
     * Non-null from construction, so every lifecycle method can call it even when createPresenter
     * returns null.
     */
    public PresenterLifecycle presenter = new BasePresenter<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the presenter is created and before initView2.
        Router.getInstance().inject(this);
        //1 创建presenter
        PresenterLifecycle presenter1 = createPresenter();
        if (presenter1 != null) {
            presenter = presenter1;
        }
        //2 绑定view
        presenter.attachView(this);
        //3 处理传递过来的数据
        presenter.onNewIntent(savedInstanceState);
        //4 初始化视图
        initView2(savedInstanceState);
        //5 进行视图数据的刷新
        presenter.onRestoreInstanceState(savedInstanceState);
    }

    public void initView2(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onHide();
        onStartHook();
        presenter.onRetry();
    }

    public void onStartHook() {
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onShow();
        onStopHook();
        presenter.onStart();

    }

    public void onStopHook() {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onBackPressed();
        onResumeHook();
        presenter.onRefresh();
    }

    public void onResumeHook() {

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroyView();
        onPauseHook();
        presenter.onPause();
    }

    public void onPauseHook() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (LogUtils.isLoggable("TAG_LIFE_CYCLE")) {
            LogUtils.logLifeCycle(getClass().getName() + ".onActivityResult()");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //1 保存默认数据
        presenter.onRequestData(outState);
        //2 调用默认的保存
        super.onSaveInstanceState(outState);
        //3 子类保存
        presenter.onConfigChanged(outState);
    }


    @Nullable
    public PresenterLifecycle createPresenter() {
        return null;
    }

    /**
     * Unchecked cast: with no createPresenter override this returns the default BasePresenter, and
     * a V that is not one fails with ClassCastException where the caller uses it.
     */
    public V getPresenter() {
        return (V) presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onStop();
        releaseResources();
        presenter.onResume();
        //解绑
        presenter.release();
    }

    public void releaseResources() {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
}
