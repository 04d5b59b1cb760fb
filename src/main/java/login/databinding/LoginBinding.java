/*
 * Binds the login screen: sixteen view ids map to slots 1 to 16, and mapBindings fills a
 * seventeen-slot array from the root view. The constructor casts each slot to its widget type and
 * hands them to the base class, keeping slot 0 as rootLayout. The title, the phone, verify-code
 * and password rows, the agreement radio button and the login button all arrive this way.
 * invalidateAll sets the dirty flag and schedules a pass, and executeBindings only clears it, as
 * nothing is bound.
 */
package login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.login.R;

/**
 * 登录界面
 */
public class LoginBinding extends LoginBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_login_title, 1);
        sViewsWithIds.put(R.id.tv_login_title, 2);
        sViewsWithIds.put(R.id.rl_login_phone_number, 3);
        sViewsWithIds.put(R.id.edt_login_phone_number, 4);
        sViewsWithIds.put(R.id.line_edt_phone, 5);
        sViewsWithIds.put(R.id.rl_login_verify_code, 6);
        sViewsWithIds.put(R.id.edt_login_verify_code, 7);
        sViewsWithIds.put(R.id.tv_login_verify_code, 8);
        sViewsWithIds.put(R.id.rl_login_pwd, 9);
        sViewsWithIds.put(R.id.edt_login_pwd, 10);
        sViewsWithIds.put(R.id.iv_login_pwd_control, 11);
        sViewsWithIds.put(R.id.ll_login_user_terms, 12);
        sViewsWithIds.put(R.id.rdBtn_login_agree, 13);
        sViewsWithIds.put(R.id.tv_login_user_agreement, 14);
        sViewsWithIds.put(R.id.btn_login_request, 15);
        sViewsWithIds.put(R.id.tv_login_login_type, 16);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must reach the highest slot, 16, plus slot 0 for the root, which gives the
        // size of 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three EditTexts arrive from slots 4, 10 and 7 and three RelativeLayouts from 3, 9 and 6,
        // so the phone, password and code rows keep one relative order across both groups.
        // Swapping two same-typed casts would still compile but put a view in the wrong field.
        super(bindingComponent, root, 0
            , (Button) bindings[15]
            , (EditText) bindings[4]
            , (EditText) bindings[10]
            , (EditText) bindings[7]
            , (ImageView) bindings[11]
            , (View) bindings[5]
            , (LinearLayout) bindings[12]
            , (RadioButton) bindings[13]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full dirty mask of 0x1 marks the single flag this binding keeps;
            // hasPendingBindings stays true until executeBindings sets it back to 0.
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
