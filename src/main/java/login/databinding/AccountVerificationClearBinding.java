/*
 * Binds the account verification screen variant with a clear icon beside the phone field: ten ids
 * map to slots 1 to 10, and mapBindings fills an eleven-slot array. The constructor hands the ten
 * views to the base class and keeps slot 0 as rootLayout. invalidateAll raises the dirty flag and
 * schedules a pass, and executeBindings only clears it, since no variables or observable fields
 * are bound.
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
public class AccountVerificationClearBinding extends AccountVerificationClearBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_account_verification_back, 1);
        sViewsWithIds.put(R.id.tv_account_verification_title, 2);
        sViewsWithIds.put(R.id.tv_account_verification_content, 3);
        sViewsWithIds.put(R.id.rl_account_verification_phone_number, 4);
        sViewsWithIds.put(R.id.edt_account_verification_phone_number, 5);
        // The clear icon takes slot 6, so the verify-code row, its input, its label and the
        // request text sit at 7 to 10, one slot later than in AccountVerificationBinding.
        sViewsWithIds.put(R.id.iv_edt_clear, 6);
        sViewsWithIds.put(R.id.rl_account_verification_verify_code, 7);
        sViewsWithIds.put(R.id.edt_account_verification_verify_code, 8);
        sViewsWithIds.put(R.id.tv_account_verification_verify_code, 9);
        sViewsWithIds.put(R.id.tv_verify_request, 10);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;

    public AccountVerificationClearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public AccountVerificationClearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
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
        // Returns true for any id yet stores nothing, so a caller cannot tell an unknown variable
        // from a set one.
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
