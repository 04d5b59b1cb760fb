/*
 * Binds a variable-free layout whose refresh layout and RecyclerView are found by id; the dirty
 * flag only records whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welraria.comb.R;

public class RefreshListBindingImpl extends RefreshListBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        // refresh_layout takes slot 1 and rv_comb slot 2, with slot 0 for the root, so mapBindings
        // is asked for 3 entries.
        idToIndex.put(R.id.refresh_layout, 1);
        idToIndex.put(R.id.rv_comb, 2);
    }

    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * -1 sets every bit, so a binding counts as pending from construction until executeBindings.
     */
    public long dirtyFlags = -1;

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, idToIndex));
    }

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to the refresh layout and slot 2 to the RecyclerView; swapping them fails
        // the cast.
        super(bindingComponent, root, 0
                , (TwinklingRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.rootContainer = (RelativeLayout) bindings[0];
        // The root container's tag is cleared and setRootTag then attaches this binding to root.
        this.rootContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag, as no values are bound.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
