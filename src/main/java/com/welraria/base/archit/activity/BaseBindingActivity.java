/*
 * Inflates the activity layout through data binding after setting full-screen transparent status
 * bars, keeps the binding in the public binding field, and unbinds it on destroy; subclasses only
 * supply getLayoutResId.
 */
package com.welraria.base.archit.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;

import app.lifecycle2.PresenterLifecycle;

public abstract class BaseBindingActivity<B extends ViewDataBinding, T extends PresenterLifecycle<?>> extends XBaseActivity<T> {

    public B binding;

    public abstract int getLayoutResId();

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .transparentStatusBar()
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // XBaseActivity.onCreate, including initView2, runs before the binding is created, so
        // binding is still null inside initView2.
        super.onCreate(savedInstanceState);
        initImmersionBar();
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        binding.setLifecycleOwner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onCreate having failed before the binding was assigned.
        if (binding != null) {
            binding.unbind();
        }
    }
}
