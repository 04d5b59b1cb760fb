/*
 * Maps the tab pager layout into its binding: six view ids fill slots 1 to 6, the root
 * LinearLayout takes slot 0, and the constructor casts each slot into the parent's fields. One
 * dirtyFlags word under the instance lock tracks pending work. invalidateAll sets it and schedules
 * a rebind, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welraria.task.R;

public class TabPagerBindingImpl extends TabPagerBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.rl_title, 1);
        viewsWithIds.put(R.id.iv_back, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.iv_delete, 4);
        viewsWithIds.put(R.id.tab_layout, 5);
        viewsWithIds.put(R.id.view_pager, 6);
    }
    
    public long dirtyFlags = -1L;
    
    public final android.widget.LinearLayout rootLayout;

    public TabPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the root plus the six id entries; R.id.iv_delete maps to 4, so
        // bindings[4] becomes deleteButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    public TabPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared before setRootTag claims the root, and invalidateAll
        // leaves a rebind pending from construction.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id and stores nothing, since this binding keeps no variables.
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
            dirtyFlags = 0;
        }
    }
}
