/*
 * Binds a card that holds a radio button. The card is the root in slot 0 and the button, found by
 * its id, sits in slot 1, so mapBindings builds a 2-slot array. Both views go to the radio card
 * base class, so this class keeps no root field and tracks only the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welraria.train.R;

public class SelectWsBinding extends RadioCardBaseBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button needs an entry; the root card fills slot 0 without one.
        sViewsWithIds.put(R.id.select_ws, 1);
    }
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    public SelectWsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SelectWsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (RadioButton) bindings[1]
            );
        // The root card lives in the base class, so its tag is cleared through cardView before
        // setRootTag attaches this binding and invalidateAll schedules the first pass.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
