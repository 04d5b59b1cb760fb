/*
 * Fragment base that inflates its layout through data binding and forwards lifecycle events to an
 * ImmersionBar SimpleImmersionProxy, on top of the presenter handling inherited from
 * XBaseFragment. Subclasses supply getLayoutId. onCreateView fills binding, onViewCreated then
 * ties it to this fragment's lifecycle, and onDestroyView unbinds it and tells the proxy to tear
 * down.
 */
package com.welraria.base.archit.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.gyf.immersionbar.components.SimpleImmersionOwner;

import app.lifecycle2.PresenterLifecycle;

public abstract class BaseVmFragment<B extends ViewDataBinding, P extends PresenterLifecycle<?>> extends XBaseFragment<P> implements SimpleImmersionOwner {
    public B binding;
    /**
     * Built with this fragment as owner; each override below passes its matching callback on to it
     * after calling super.
     */
    public SimpleImmersionProxy lifecycleHelper = new SimpleImmersionProxy(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycleHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycleHelper.onConfigurationChanged(newConfig);
    }

    /**
     * Empty by default; subclasses override it to set up their bar styling.
     */
    @Override
    public void initImmersionBar() {

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; getLayoutId must name a data-binding layout.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard covers a view teardown where binding was never set, such as a subclass
        // onCreateView that skips super.
        if (binding != null) {
            binding.unbind();
        }
        lifecycleHelper.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lifecycleHelper.onHiddenChanged(hidden);
    }

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreateView having set binding; an onCreateView override that skips super
        // makes this throw a NullPointerException.
        binding.setLifecycleOwner(this);
    }
}
