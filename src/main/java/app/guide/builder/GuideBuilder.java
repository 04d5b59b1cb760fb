package app.guide.builder;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import app.guide.callback.GuideCallback;
import app.guide.callback.OverlayCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects guide settings through chained setters; build() checks them and then creates the guide.
 */
public class GuideBuilder {
    public Activity activity;
    public androidx.fragment.app.Fragment supportFragment;
    public Fragment fragment;
    public GuideCallback callback;
    public OverlayCallback overlayCallback;
    public View anchorView;
    public String label;
    public boolean alwaysShow;
    public int style = 1; // 默认样式
    /**
     * addPage appends without checks, so pages keep insertion order and duplicates or nulls stay
     * in the list.
     */
    public List<com.app.hubert.guide.model.a> pages = new ArrayList<>();

    public GuideBuilder(androidx.fragment.app.Fragment fragment) {
        this.supportFragment = fragment;
        // getActivity() is null while the fragment is detached; validate() then rejects this
        // builder.
        activity = fragment.getActivity();
    }

    public final void validate() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        // A builder made from a fragment needs that fragment's activity, so it fails here with a
        // clear message.
        if (activity == null && (fragment != null || supportFragment != null)) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
    }

    // 生成指引页
    public com.app.hubert.guide.core.a build() {
        // Runs first so the guide is never constructed with an empty label or a detached fragment.
        validate();
        com.app.hubert.guide.core.a guide = new com.app.hubert.guide.core.a(this);
        guide.m();
        return guide;
    }

    /**
     * add a guide page
     */
    public GuideBuilder addPage(com.app.hubert.guide.model.a page) {
        pages.add(page);
        return this;
    }

    /**
     * whether always show guide
     */
    public GuideBuilder setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

}
