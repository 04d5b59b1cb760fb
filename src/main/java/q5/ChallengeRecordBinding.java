/*
 * Gives typed access to the views of one inflated layout, with no layout variables or expressions
 * behind them. The static id map assigns each view id a slot. The two-argument constructor has
 * mapBindings fill a 12-slot array from the view tree, and the three-argument constructor casts
 * the slots into the fields of RecordBindingBase and keeps slot 0 as the root. The only state is
 * the dirty flag, which is set during construction and cleared by executeBindings.
 */
package q5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welraria.record.R;

public class ChallengeRecordBinding extends RecordBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Nonzero means a rebind is pending; the overrides read and write it only while holding this
     * instance's lock.
     */
    public long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id yet stores nothing, so setting a variable never changes the
        // views.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is left for the root, so ids start at 1; the highest slot, 11, is why mapBindings
        // is asked for 12 entries.
        sparseIntArray.put(R.id.rl_challenge_record_title, 1);
        sparseIntArray.put(R.id.iv_challenge_back, 2);
        sparseIntArray.put(R.id.tk_refresh_challenge_record, 3);
        sparseIntArray.put(R.id.tv_challenge_summary, 4);
        sparseIntArray.put(R.id.rv_challenge_record, 5);
        sparseIntArray.put(R.id.rl_challenge_record_empty, 6);
        sparseIntArray.put(R.id.iv_data_empty, 7);
        sparseIntArray.put(R.id.rl_challenge_record_net_err, 8);
        sparseIntArray.put(R.id.iv_net_work_error, 9);
        sparseIntArray.put(R.id.tv_network_error_tip, 10);
        sparseIntArray.put(R.id.btn_reload, 11);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public ChallengeRecordBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    public ChallengeRecordBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast index must match the slot set in the static map. For example, btn_reload is
        // put at 11, so bindings[11] becomes btnReload.
        super(dataBindingComponent, view, 0, (Button) bindings[11], (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[9], (RelativeLayout) bindings[6], (RelativeLayout) bindings[8], (RelativeLayout) bindings[1], (RecyclerView) bindings[5], (TwinklingRefreshLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[10]);
        // Any nonzero value counts as pending; invalidateAll below replaces the -1 with 1.
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on the
        // view itself.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
