/*
 * Builds the plan detail binding from an inflated view tree: a static table assigns each view id a
 * slot, mapBindings fills a 23-slot array, and the constructor casts the slots into the parent's
 * fields. Rebind state is one dirtyFlags word guarded by the instance lock. invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero. The only variable, viewModel, is stored, and executeBindings writes nothing to the
 * views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welraria.sport.BR;

import com.welraria.task.R;

public class PlanDetailBindingImpl extends PlanDetailBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 2 to 22 come from view ids; slot 0 is the root, and slot 1, the content layout, has no
     * entry here and is found by its binding tag instead.
     */
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.layout_rv, 2);
        viewsWithIds.put(R.id.layout_tip_rv, 3);
        viewsWithIds.put(R.id.layout_tip_score, 4);
        viewsWithIds.put(R.id.layout_tip_skip_score, 5);
        viewsWithIds.put(R.id.layout_tip_rest, 6);
        viewsWithIds.put(R.id.app_bar_layout_plan_detail, 7);
        viewsWithIds.put(R.id.collapsing_toolbar_layout_detail, 8);
        viewsWithIds.put(R.id.iv_app_bar_bg, 9);
        viewsWithIds.put(R.id.tv_title_plan_detail, 10);
        viewsWithIds.put(R.id.tv_sub_title_plan_detail, 11);
        viewsWithIds.put(R.id.tv_sub_title_plan_button, 12);
        viewsWithIds.put(R.id.iv_back_plan_detail, 13);
        viewsWithIds.put(R.id.tv_top_title_plan_detail, 14);
        viewsWithIds.put(R.id.calender_layout, 15);
        viewsWithIds.put(R.id.calender_view, 16);
        viewsWithIds.put(R.id.scroll_view, 17);
        viewsWithIds.put(R.id.select_ws, 18);
        viewsWithIds.put(R.id.rl_task_like_list, 19);
        viewsWithIds.put(R.id.tv_result_task_like, 20);
        viewsWithIds.put(R.id.rv_result_task_like, 21);
        viewsWithIds.put(R.id.layout_button, 22);
    }
    
    /**
     * Starts with every bit set and is narrowed to 0x2 by invalidateAll in the constructor; it is
     * read and written only under synchronized(this).
     */
    public long dirtyFlags = -1L;
    
    public final android.widget.RelativeLayout rootLayout;

    public PlanDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 covers the root, the tagged content layout and the twenty-one id slots; for
        // example R.id.calender_view maps to 16, so that view lands in bindings[16] and is cast to
        // CalendarView below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewsWithIds));
    }
    public PlanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.haibin.calendarview.CalendarLayout) bindings[15]
            , (com.haibin.calendarview.CalendarView) bindings[16]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (com.welraria.task.view.PlanBottomDetailView) bindings[22]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (com.welraria.train.view.WSSelector) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing the tags on the two tag-mapped views frees their tag slots once mapping is
        // done; setRootTag then links this binding to the root view so it can be looked up from
        // there.
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits set before are replaced by 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id other than BR.viewModel returns false, so callers can tell the variable is
            // unknown; a value of the wrong type throws ClassCastException in the cast.
            if (BR.viewModel == variableId) {
                    setViewModel((com.welraria.task.model.PlanDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable com.welraria.task.model.PlanDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, after which hasPendingBindings returns
            // false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
