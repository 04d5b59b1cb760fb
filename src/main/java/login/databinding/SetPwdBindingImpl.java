/*
 * Binds a layout whose root is a LinearLayout: the constructor maps the root into nine slots,
 * hands slots 1 to 8 to the parent as its typed views and keeps slot 0 as rootLayout. After that
 * it only tracks a dirty flag under the instance lock; invalidateAll sets it and asks for a
 * rebind, and executeBindings clears it without writing any view.
 */
package login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welraria.login.R;

public class SetPwdBindingImpl extends SetPwdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final android.widget.LinearLayout rootLayout;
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
        // Each id maps to a slot in the array from mapBindings; slot 0 is the root, so with slots
        // up to 8 the constructor asks for 9 entries, and btn_set_pwd_request's view arrives at
        // bindings[8] as requestButton.
        sViewsWithIds.put(R.id.btn_set_pwd_request, 8);
    }

    public SetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // always answers false.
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
        // The root tag is cleared once mapping has used it, and setRootTag then ties this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
