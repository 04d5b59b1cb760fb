/*
 * Binds a layout of 31 identified views, which fill slots 1 to 31 of a 32-slot array built by
 * mapBindings from the id table. The array constructor casts each slot and passes the views to the
 * parent in its parameter order, keeping slot 0 as the LinearLayout root. The binding has no
 * variables, so its only state is a dirty flag guarded by the object's monitor. Construction sets
 * that flag and requests a rebind, and executeBindings clears it without updating any view.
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

public class RoleInfoShowBindingImpl extends RoleInfoShowBinding  {

        /**
         * There are no included layouts, so mapBindings has none to resolve.
         */
        @Nullable
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();

            static {
                        sViewsWithIds.put(R.id.rl_role_info_show_top, 1);
                                sViewsWithIds.put(R.id.iv_role_info_show_back, 2);
                                sViewsWithIds.put(R.id.tv_role_info_show_top_title, 3);
                                sViewsWithIds.put(R.id.tv_role_info_show_save, 4);
                                sViewsWithIds.put(R.id.rl_role_info_show_name, 5);
                                sViewsWithIds.put(R.id.tv_role_info_show_name, 6);
                                sViewsWithIds.put(R.id.rl_role_info_show_gender, 7);
                                sViewsWithIds.put(R.id.tv_role_info_show_gender, 8);
                                sViewsWithIds.put(R.id.rl_role_info_show_normal_name, 9);
                                sViewsWithIds.put(R.id.edt_role_info_show_normal_name, 10);
                                sViewsWithIds.put(R.id.rl_role_info_show_normal_gender, 11);
                                sViewsWithIds.put(R.id.rl_role_info_show_normal_gender_selector, 12);
                                sViewsWithIds.put(R.id.ll_role_info_show_normal_sex_man, 13);
                                sViewsWithIds.put(R.id.iv_role_info_show_normal_sex_man, 14);
                                sViewsWithIds.put(R.id.tv_role_info_show_normal_sex_man, 15);
                                // Reaches the parent as a plain View, so any view type fits this
                                // slot.
                                sViewsWithIds.put(R.id.reference, 16);
                                sViewsWithIds.put(R.id.ll_role_info_show_normal_sex_woman, 17);
                                sViewsWithIds.put(R.id.iv_role_info_show_normal_sex_woman, 18);
                                sViewsWithIds.put(R.id.tv_role_info_show_normal_sex_woman, 19);
                                sViewsWithIds.put(R.id.tv_role_info_show_health_tip, 20);
                                sViewsWithIds.put(R.id.ll_role_info_show_user_birthday, 21);
                                sViewsWithIds.put(R.id.tv_role_info_show_user_birthday, 22);
                                sViewsWithIds.put(R.id.rl_role_info_show_user_bmi, 23);
                                sViewsWithIds.put(R.id.tv_role_info_show_user_bmi, 24);
                                sViewsWithIds.put(R.id.tv_role_info_show_bmi_instruction, 25);
                                sViewsWithIds.put(R.id.tv_role_info_show_user_info_school_tip, 26);
                                sViewsWithIds.put(R.id.rl_role_info_show_roll_school_info, 27);
                                sViewsWithIds.put(R.id.tv_role_info_show_roll_class_name, 28);
                                sViewsWithIds.put(R.id.tv_role_info_show_roll_school_name, 29);
                                sViewsWithIds.put(R.id.iv_role_info_show_user_info_cover, 30);
                                sViewsWithIds.put(R.id.rl_role_info_show_normal_school_info, 31);
                                }
                        // views
                @NonNull
                public final LinearLayout rootLayout;

                @Override
        public void executeBindings() {
                        // Uses the same lock as invalidateAll and hasPendingBindings. Since
                        // nothing is bound, clearing the flag completes the rebind.
                        synchronized(this) {
            mDirtyFlags = 0;
                            return;
                        }
                                }

        public RoleInfoShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    // 32 is one above the highest index in the id table, and slot 0 is reserved
                    // for the root.
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
                            }
                    public RoleInfoShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                        // The casts follow the parent's parameter order, grouped by type: one
                        // EditText, four ImageViews, three LinearLayouts, one View, nine
                        // RelativeLayouts and thirteen TextViews. For example, slot 10
                        // (edt_role_info_show_normal_name) is the EditText, slot 2
                        // (iv_role_info_show_back) leads the ImageViews, and slot 1
                        // (rl_role_info_show_top) is the eighth RelativeLayout. A view of another
                        // type throws ClassCastException here. An id absent from the layout leaves
                        // a null slot, and that null is passed through.
                        super(bindingComponent, root, 0
            , (EditText) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[30]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[21]
            , (View) bindings[16]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[31]
            , (RelativeLayout) bindings[27]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[23]
            , (TextView) bindings[25]
            , (TextView) bindings[8]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[26]
            );
                        // Slot 0 has no id-table entry and is read as the LinearLayout root.
                        this.rootLayout = (LinearLayout) bindings[0];
                                // Clears the root's plain tag, after which setRootTag attaches
                                // this binding to the root view.
                                this.rootLayout.setTag(null);
                                        setRootTag(root);
                                                    // The field initializer has already set every flag
                                                    // bit. This call narrows the flags to 0x1 and
                                                    // requests the first rebind.
                                                    invalidateAll();
                                            }

                        @Override
            public void invalidateAll() {
                        synchronized(this) {
                                mDirtyFlags = 0x1L;
                            }
                        // Asks the base class to schedule a rebind rather than running the
                        // bindings immediately.
                        requestRebind();
                                }

                @Override
            public boolean hasPendingBindings() {
                        synchronized(this) {
                                // Any nonzero value is pending: 0x1 from construction until
                                // executeBindings writes 0.
                                if (mDirtyFlags != 0) {
                                        return true;
                                    }
                            }
                        return false;
                    }

                @Override
            public boolean setVariable(int variableId, @Nullable Object variable)  {
                        // No value is kept for any id, and the call returns true in every case.
                        boolean variableSet = true;
                                return variableSet;
                                    }

                @Override
            public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                        // Zero local fields were registered in the super call, so no field change
                        // can require a rebind.
                        return false;
                    }

                // dirty flag
                public  long mDirtyFlags = 0xffffffffffffffffL;
            }
