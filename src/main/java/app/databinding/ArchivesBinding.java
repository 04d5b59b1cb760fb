/*
 * Binds the archives layout: it finds 22 views once, passes 21 of them to the base class and keeps
 * the root ConstraintLayout itself. The public constructor runs mapBindings with the id table and
 * hands the array to the second constructor. That constructor tags the root and calls
 * invalidateAll to schedule a first pass. The view model can be set through setVariable, but
 * executeBindings only clears mDirtyFlags, so no view content is written from it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welraria.data.viewModel.MainContainerViewModel;
import com.welraria.home.R;

import com.welraria.sport.BR;

public class ArchivesBinding extends BaseArchivesBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each entry sends a view id to its slot in the bindings array; the ids fill slots 1 to
        // 21, and slot 0 stays free for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.card_archives, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_class, 5);
        sViewsWithIds.put(R.id.iv_archives, 6);
        sViewsWithIds.put(R.id.tv_archives, 7);
        sViewsWithIds.put(R.id.rl_height, 8);
        sViewsWithIds.put(R.id.tv_height, 9);
        sViewsWithIds.put(R.id.tv_height_unit, 10);
        sViewsWithIds.put(R.id.rl_calorie, 11);
        sViewsWithIds.put(R.id.tv_weight, 12);
        sViewsWithIds.put(R.id.tv_weight_unit, 13);
        sViewsWithIds.put(R.id.rl_speed, 14);
        sViewsWithIds.put(R.id.tv_bmi, 15);
        sViewsWithIds.put(R.id.tv_bmi_level, 16);
        sViewsWithIds.put(R.id.rl_examination, 17);
        sViewsWithIds.put(R.id.rl_health, 18);
        sViewsWithIds.put(R.id.v_holder, 19);
        sViewsWithIds.put(R.id.rl_prescription, 20);
        sViewsWithIds.put(R.id.tv_vip_status, 21);

    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bit flags for pending work, guarded by synchronizing on this; the constructor replaces the
     * all-ones start value with 0x2 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ArchivesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 covers slot 0 for the root plus the 21 id slots listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22,
                sIncludes, sViewsWithIds));
    }

    public ArchivesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each cast slot must line up with the matching parameter of
        // the base constructor; the 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (ImageView) bindings[6]
                , (TwinklingRefreshLayout) bindings[2]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[21]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (View) bindings[19]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped, and setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set here; hasPendingBindings reports true until executeBindings
            // zeroes the flags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the main container view model id is accepted; any other id returns false and leaves
        // the binding unchanged.
        if (BR.mainContainerViewModel == variableId) {
            setViewModel((MainContainerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MainContainerViewModel ViewModel) {
        // Stores the reference only, without marking a dirty bit or requesting a rebind.
        this.viewModel = ViewModel;

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole pass: no view is written, and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
