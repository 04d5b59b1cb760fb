/*
 * Binds a layout with no variables: views are found by id, cast into the base fields, and the
 * dirty flag only tracks whether a rebind pass is pending.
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

public class DualListBindingImpl extends DualListBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        // Each id maps to a slot in the array mapBindings returns; slot 0 is the root, so the
        // three ids need an array of 4.
        idToIndex.put(R.id.rv_tag, 1);
        idToIndex.put(R.id.refresh_layout, 2);
        idToIndex.put(R.id.rv_exercise, 3);
    }

    @NonNull
    public final RelativeLayout rootContainer;
    /**
     * Starts at -1 so every bit is set and a binding is pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public DualListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, idToIndex));
    }

    /**
     * Slot 2 becomes refreshLayout, 3 exerciseList and 1 tagList, matching the id map above; both
     * lists are RecyclerViews, so swapping 1 and 3 binds the wrong list with no cast error.
     */
    public DualListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (TwinklingRefreshLayout) bindings[2],
                (RecyclerView) bindings[3],
                (RecyclerView) bindings[1]
        );
        this.rootContainer = (RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);

        // Attaches this binding to the root view, then marks it dirty and schedules a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so running the bindings only clears the flag.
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
