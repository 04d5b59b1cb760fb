/*
 * Collects settings and pages for a guide display, then hands itself to a Controller. Setters
 * return this for chaining; build must come last because it validates, constructs the Controller
 * from this builder and shows it at once.
 */
package app.guide.builder;

import android.app.Activity;
import android.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public Activity activity;
    public androidx.fragment.app.Fragment supportFragment;
    public Fragment fragment;
    public OnGuideChangedListener callback;
    public OnPageChangedListener overlayCallback;
    public View anchorView;
    public String label;
    public boolean alwaysShow;
    public int style = 1; // 默认样式
    public List<com.app.hubert.guide.model.GuidePage> pages = new ArrayList<>();

    public GuideBuilder(androidx.fragment.app.Fragment fragment) {
        this.supportFragment = fragment;
        // getActivity is null when the fragment is not attached, which validate later rejects.
        activity = fragment.getActivity();
    }

    public final void validate() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        // The activity check applies only when a fragment was given, so a builder with neither
        // fragment passes it.
        if (activity == null && (fragment != null || supportFragment != null)) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
    }

    // 生成指引页
    public com.app.hubert.guide.core.Controller build() {
        validate();
        // Each call constructs and shows another Controller.
        com.app.hubert.guide.core.Controller guide = new com.app.hubert.guide.core.Controller(this);
        guide.show();
        return guide;
    }

    /**
     * add a guide page
     */
    public GuideBuilder addPage(com.app.hubert.guide.model.GuidePage page) {
        // Pages keep insertion order; the list accepts duplicates and null.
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
