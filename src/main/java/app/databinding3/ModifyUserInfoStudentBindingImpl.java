/*
 * Binds a layout of 33 identified views into a 34-slot array that mapBindings fills from the id
 * table. The array constructor casts slots 1 to 33 to their view types and passes them to the
 * parent in its parameter order. Slot 0 is kept as the LinearLayout root. No variables or
 * observable fields exist, so the only state is a dirty flag: construction sets it and schedules a
 * rebind, hasPendingBindings reads it, and executeBindings clears it under the object's monitor.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welraria.user.R;

public class ModifyUserInfoStudentBindingImpl extends ModifyUserInfoStudentBinding  {

        /**
         * There are no included layouts, so mapBindings resolves none.
         */
        @Nullable
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();

            static {
                        sViewsWithIds.put(R.id.rl_modify_user_info_top, 1);
                                sViewsWithIds.put(R.id.iv_modify_user_info_back, 2);
                                sViewsWithIds.put(R.id.tv_modify_user_info_top_title, 3);
                                sViewsWithIds.put(R.id.tv_modify_user_info_save, 4);
                                sViewsWithIds.put(R.id.rl_modify_user_info_edt_name, 5);
                                sViewsWithIds.put(R.id.edt_modify_user_info_name, 6);
                                sViewsWithIds.put(R.id.rl_modify_user_info_gender, 7);
                                sViewsWithIds.put(R.id.rl_modify_user_info_sex_selector, 8);
                                sViewsWithIds.put(R.id.ll_modify_user_info_sex_man, 9);
                                sViewsWithIds.put(R.id.iv_modify_user_info_sex_man, 10);
                                sViewsWithIds.put(R.id.tv_modify_user_info_man, 11);
                                // This view reaches the parent as a plain View, so the layout may
                                // use any view type for it.
                                sViewsWithIds.put(R.id.reference, 12);
                                sViewsWithIds.put(R.id.ll_modify_user_info_sex_woman, 13);
                                sViewsWithIds.put(R.id.iv_modify_user_info_sex_woman, 14);
                                sViewsWithIds.put(R.id.tv_modify_user_info_woman, 15);
                                sViewsWithIds.put(R.id.tv_modify_user_info_health_tip, 16);
                                sViewsWithIds.put(R.id.ll_modify_user_info_birthday, 17);
                                sViewsWithIds.put(R.id.tv_modify_user_info_birthday, 18);
                                sViewsWithIds.put(R.id.rl_modify_user_info_bmi, 19);
                                sViewsWithIds.put(R.id.tv_modify_user_info_bmi, 20);
                                sViewsWithIds.put(R.id.tv_modify_user_info_bmi_instruction, 21);
                                sViewsWithIds.put(R.id.tv_modify_user_info_school_tip, 22);
                                sViewsWithIds.put(R.id.rl_modify_user_info_no_school_info, 23);
                                sViewsWithIds.put(R.id.rl_modify_user_info_school_info, 24);
                                sViewsWithIds.put(R.id.tv_modify_user_info_class_name, 25);
                                sViewsWithIds.put(R.id.tv_modify_user_info_school_name, 26);
                                sViewsWithIds.put(R.id.tv_modify_user_info_modify_class, 27);
                                sViewsWithIds.put(R.id.iv_modify_user_info_cover, 28);
                                sViewsWithIds.put(R.id.rl_modify_user_info_no_student_number, 29);
                                sViewsWithIds.put(R.id.rl_modify_user_info_student_number, 30);
                                sViewsWithIds.put(R.id.iv_modify_user_info_student_number_cover, 31);
                                sViewsWithIds.put(R.id.tv_modify_user_info_student_number, 32);
                                sViewsWithIds.put(R.id.tv_modify_user_info_unbind_number, 33);
                                }
                        // views
                @NonNull
                public final LinearLayout rootLayout;

                @Override
        public void executeBindings() {
                        // Shares the lock with invalidateAll and hasPendingBindings. With no bound
                        // values, resetting the flag is all a rebind does.
                        synchronized(this) {
            mDirtyFlags = 0;
                            return;
                        }
                                }

        public ModifyUserInfoStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    // The 34 slots are index 0 for the root plus 1 to 33 from the id table, so
                    // adding a view id means raising this count.
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
                            }
                    public ModifyUserInfoStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                        // The casts follow the parent's parameters by type: one EditText, five
                        // ImageViews, three LinearLayouts, one View, nine RelativeLayouts and
                        // fourteen TextViews. Slot numbers are not in order: slot 6
                        // (edt_modify_user_info_name) comes first, then slot 2
                        // (iv_modify_user_info_back) leads the ImageViews. A mismatched view type
                        // throws ClassCastException here. An id missing from the layout leaves its
                        // slot null, and that null is passed on unchanged.
                        super(bindingComponent, root, 0
            , (EditText) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[28]
            , (ImageView) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[31]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (View) bindings[12]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[27]
            , (TextView) bindings[4]
            , (TextView) bindings[26]
            , (TextView) bindings[22]
            , (TextView) bindings[32]
            , (TextView) bindings[3]
            , (TextView) bindings[33]
            , (TextView) bindings[15]
            );
                        // Slot 0 is read as the root and is not listed in the id table.
                        this.rootLayout = (LinearLayout) bindings[0];
                                // Clears the root's plain tag before setRootTag stores this
                                // binding on the view.
                                this.rootLayout.setTag(null);
                                        setRootTag(root);
                                                    // Overwrites the all-ones initial flags with 0x1 and
                                                    // requests the first rebind. The field initializer
                                                    // has already run, because it executes right after
                                                    // the super call.
                                                    invalidateAll();
                                            }

                        @Override
            public void invalidateAll() {
                        synchronized(this) {
                                mDirtyFlags = 0x1L;
                            }
                        // Asks the base class to schedule a rebind instead of binding at once.
                        requestRebind();
                                }

                @Override
            public boolean hasPendingBindings() {
                        synchronized(this) {
                                // A nonzero value means pending: 0x1 after construction, and 0
                                // after executeBindings.
                                if (mDirtyFlags != 0) {
                                        return true;
                                    }
                            }
                        return false;
                    }

                @Override
            public boolean setVariable(int variableId, @Nullable Object variable)  {
                        // No variable is stored for any id or value, and the return is true in
                        // every case.
                        boolean variableSet = true;
                                return variableSet;
                                    }

                @Override
            public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                        // No observable fields were registered, since the super call passed zero
                        // local fields, so there is nothing to react to.
                        return false;
                    }

                // dirty flag
                public  long mDirtyFlags = 0xffffffffffffffffL;
            }
