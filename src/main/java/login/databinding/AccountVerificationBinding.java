/*
 * Binds the account verification screen: nine view ids are mapped to slots 1 to 9, and mapBindings
 * collects them with the root into a ten-slot array. The constructor passes the nine views to the
 * base class and keeps slot 0 as the root layout. No variables or observable fields are bound, so
 * a rebind only clears the dirty flag.
 */
package login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.login.R;

/**
 * 验证账号信息
 */
public class AccountVerificationBinding extends AccountVerificationBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay unique and below the array size of 10 given to mapBindings;
        // adding a view means adding an entry here and raising that size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_account_verification_back, 1);
        sViewsWithIds.put(R.id.tv_account_verification_title, 2);
        sViewsWithIds.put(R.id.tv_account_verification_content, 3);
        sViewsWithIds.put(R.id.rl_account_verification_phone_number, 4);
        sViewsWithIds.put(R.id.edt_account_verification_phone_number, 5);
        sViewsWithIds.put(R.id.rl_account_verification_verify_code, 6);
        sViewsWithIds.put(R.id.edt_account_verification_verify_code, 7);
        sViewsWithIds.put(R.id.tv_account_verification_verify_code, 8);
        sViewsWithIds.put(R.id.tv_verify_request, 9);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;

    public AccountVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AccountVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, grouped by type: both
        // EditTexts, from slots 5 and 7, come first, then the back image from slot 1.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, now that it is held in rootLayout;
        // setRootTag then lets the binding be looked up from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Reports any id as set while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
