/*
 * Maps the risk check layout into its binding: view ids fill slots 1 to 5, mapBindings fills a
 * six-slot array with the root at slot 0, and the constructor casts each slot into the parent's
 * fields. Pending state is one dirtyFlags word under the instance lock, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings tests.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welraria.task.R;

public class RiskCheckBindingImpl extends RiskCheckBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_risk_check_list, 1);
        viewsWithIds.put(R.id.btn_sub, 2);
        viewsWithIds.put(R.id.btn_start, 3);
        viewsWithIds.put(R.id.round_progress, 4);
        viewsWithIds.put(R.id.tv_cur_download_size, 5);
    }
    
    public long dirtyFlags = -1L;
    
    public final FrameLayout rootLayout;

    public RiskCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are the root plus the five id entries; R.id.btn_start maps to 3, so
        // bindings[3] becomes startButton as a CardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    public RiskCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.welraria.ui.custome.RoundProgress) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and it is set whenever everything is
                // invalidated.
                dirtyFlags = 0x1L;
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
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the pass only clears the flags.
            dirtyFlags = 0;
        }
    }
}
