/*
 * Concrete binding for sport_demo_layout. It maps view ids to slots, lets the library gather those
 * views into an array, and passes each slot, cast to its view class, up to SportDemoBinding. With
 * no variables and no observed fields, the dirty-flag cycle is minimal. The constructor sets one
 * flag and requests a rebind, and executeBindings only clears the flags.
 */
package com.welraria.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welraria.sport.R;

public class SportDemoBindingImpl extends SportDemoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_detail, 1);
        sViewsWithIds.put(R.id.ll_select_project, 2);
        sViewsWithIds.put(R.id.tv_project_name, 3);
        sViewsWithIds.put(R.id.tv_project_time, 4);
        sViewsWithIds.put(R.id.detail_1, 5);
        sViewsWithIds.put(R.id.tv_project_count, 6);
        sViewsWithIds.put(R.id.tv_project_quality, 7);
        sViewsWithIds.put(R.id.tv_project_avg_quality, 8);
        sViewsWithIds.put(R.id.score_detail, 9);
        sViewsWithIds.put(R.id.line_bg, 10);
        sViewsWithIds.put(R.id.rv_quality, 11);
        sViewsWithIds.put(R.id.detail_2, 12);
        sViewsWithIds.put(R.id.tv_project_cal, 13);
        sViewsWithIds.put(R.id.tv_project_width_radio, 14);
        sViewsWithIds.put(R.id.tv_project_height_radio, 15);
        sViewsWithIds.put(R.id.detail_3, 16);
        sViewsWithIds.put(R.id.rl_laa, 17);
        sViewsWithIds.put(R.id.tv_project_laa, 18);
        sViewsWithIds.put(R.id.rl_raa, 19);
        sViewsWithIds.put(R.id.tv_project_raa, 20);
        sViewsWithIds.put(R.id.rl_lla, 21);
        sViewsWithIds.put(R.id.tv_project_lla, 22);
        sViewsWithIds.put(R.id.rl_rla, 23);
        sViewsWithIds.put(R.id.tv_project_rla, 24);
        sViewsWithIds.put(R.id.detail_4, 25);
        sViewsWithIds.put(R.id.tv_project_heart, 26);
        sViewsWithIds.put(R.id.tv_body_state, 27);
        sViewsWithIds.put(R.id.detail_5, 28);
        sViewsWithIds.put(R.id.line_bg_2, 29);
        sViewsWithIds.put(R.id.heart_rate_view, 30);
        sViewsWithIds.put(R.id.project_reset, 31);
        sViewsWithIds.put(R.id.camera_switch, 32);
        sViewsWithIds.put(R.id.title, 33);
        sViewsWithIds.put(R.id.pose_view, 34);
        sViewsWithIds.put(R.id.exit, 35);
        sViewsWithIds.put(R.id.iv_logo, 36);
    }

    public SportDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and stores each view whose id is in sViewsWithIds at
        // its slot. It runs before the private constructor, so the views exist when
        // SportDemoBinding's final fields are set.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private SportDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction fails with
        // ClassCastException. For example, slot 32, R.id.camera_switch, must hold a Button.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[32], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (android.widget.FrameLayout) bindings[25], (android.widget.RelativeLayout) bindings[28], (android.widget.ImageView) bindings[35], (com.welraria.sport.view.HeartRateView) bindings[30], (androidx.core.widget.NestedScrollView) bindings[1], (android.view.View) bindings[36], (com.welraria.sport.view.LineBgView) bindings[10], (com.welraria.sport.view.LineBgView) bindings[29], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (com.welraria.sport.view.ResultView) bindings[34], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.Button) bindings[31], (android.widget.LinearLayout) bindings[17], (android.widget.LinearLayout) bindings[21], (android.widget.LinearLayout) bindings[19], (android.widget.LinearLayout) bindings[23], (androidx.recyclerview.widget.RecyclerView) bindings[11], (android.widget.RelativeLayout) bindings[9], (android.view.View) bindings[33], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[24], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[14]);
        // Clears the layout tag on the root view, the tag that DataBinderMapperImpl.getDataBinder
        // checked before this constructor ran.
        this.processRoot.setTag(null);
        // Links the root view to this binding, which is how the library later finds the existing
        // binding for that view.
        this.setRootTag(root);
        // Marks the binding dirty so that a rebind, and with it executeBindings, is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones initial value, so after construction exactly one bit is set
            // until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as every write to mDirtyFlags, so a concurrent
            // invalidateAll or executeBindings is seen as a whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id, including each id listed in BR.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: no fields are observed, so every change notice is ignored and false
        // is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire binding step. hasPendingBindings then reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, which counts as pending; invalidateAll in the constructor then
     * narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
