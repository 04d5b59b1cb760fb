/*
 * Binds the student information screen: fourteen ids map to slots 1 to 14, and mapBindings fills a
 * fifteen-slot array from the root. The constructor casts the slots into the order
 * StudentInfoBindingBase expects, keeping slot 0 as rootLayout. The man and woman choices each
 * bring a row, icon and label, alongside the name input, the top bar and the request button. No
 * variables or observable fields are bound, so executeBindings only clears the dirty flag.
 */
package login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.login.R;

/**
 * 学生信息
 */
public class StudentInfoBinding extends StudentInfoBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Values run from 1 to 14 without gaps; the size 15 passed to mapBindings covers them plus
        // slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_student_info_top, 1);
        sViewsWithIds.put(R.id.iv_student_info_back, 2);
        sViewsWithIds.put(R.id.tv_student_info_top, 3);
        sViewsWithIds.put(R.id.rl_student_info_edt_name, 4);
        sViewsWithIds.put(R.id.edt_student_info_name, 5);
        sViewsWithIds.put(R.id.rl_student_info_sex, 6);
        sViewsWithIds.put(R.id.ll_student_info_sex_man, 7);
        sViewsWithIds.put(R.id.iv_student_info_sex_man, 8);
        sViewsWithIds.put(R.id.tv_student_info_man, 9);
        sViewsWithIds.put(R.id.reference, 10);
        sViewsWithIds.put(R.id.ll_student_info_sex_woman, 11);
        sViewsWithIds.put(R.id.iv_student_info_sex_woman, 12);
        sViewsWithIds.put(R.id.tv_student_info_woman, 13);
        sViewsWithIds.put(R.id.btn_student_info_request, 14);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;

    public StudentInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public StudentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 14, the request button, goes first because the base constructor lists the Button
        // first. The man views come from slots 7, 8 and 9 and the woman views from 11, 12 and 13,
        // with the reference view from slot 10 between them.
        super(bindingComponent, root, 0
            , (Button) bindings[14]
            , (EditText) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (View) bindings[10]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the base fields and rootLayout are set, so the first scheduled pass
        // sees a fully built binding.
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
