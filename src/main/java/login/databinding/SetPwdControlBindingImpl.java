/*
 * Mirrors SetPwdBindingImpl for SetPwdControlBinding: the same eight ids map to the same slots,
 * slot 0 becomes rootLayout and the others become the parent's typed views. The only state
 * afterwards is the lock-guarded dirty flag, set by invalidateAll before requesting a rebind and
 * cleared by executeBindings, which updates no view, so the layout never changes through this
 * binding.
 */
package login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welraria.login.R;

public class SetPwdControlBindingImpl extends SetPwdControlBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout rootLayout;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_set_pwd_back, 1);
        sViewsWithIds.put(R.id.ll_set_pwd_title, 2);
        sViewsWithIds.put(R.id.tv_set_pwd_title, 3);
        sViewsWithIds.put(R.id.tv_set_pwd_sub_title, 4);
        sViewsWithIds.put(R.id.rl_set_pwd_first, 5);
        sViewsWithIds.put(R.id.edt_set_pwd_first, 6);
        sViewsWithIds.put(R.id.iv_set_pwd_control, 7);
        // Slots must stay below the 9 passed to mapBindings; for instance edt_set_pwd_first goes
        // to slot 6 and is cast to EditText as firstEdit, so a layout widget of another type there
        // would throw ClassCastException.
        sViewsWithIds.put(R.id.btn_set_pwd_request, 8);
    }

    public SetPwdControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SetPwdControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so the flag moves from all bits set to bit 0 only, and
        // hasPendingBindings reports true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
