/*
 * Binds a layout of 31 identified views, which fill slots 1 to 31 of a 32-slot array built by
 * mapBindings from the id table. The array constructor casts each slot to its view type and passes
 * them to the parent in its parameter order. Slot 0 is kept as the LinearLayout root. No variables
 * exist: construction marks the binding dirty and requests a rebind, and executeBindings just
 * clears that flag under the object's monitor.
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

public class ModifyRollUserInfoBindingImpl extends FragmentModifyUserBinding  {

        /**
         * There are no included layouts, so mapBindings has none to resolve.
         */
        @Nullable
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();

            static {
                        sViewsWithIds.put(R.id.rl_modify_user_info_top, 1);
                                sViewsWithIds.put(R.id.iv_modify_user_info_back, 2);
                                sViewsWithIds.put(R.id.tv_modify_user_info_top_title, 3);
                                sViewsWithIds.put(R.id.tv_modify_user_save, 4);
                                sViewsWithIds.put(R.id.rl_modify_roll_name, 5);
                                sViewsWithIds.put(R.id.tv_modify_roll_name, 6);
                                sViewsWithIds.put(R.id.rl_modify_roll_gender, 7);
                                sViewsWithIds.put(R.id.tv_modify_roll_gender, 8);
                                sViewsWithIds.put(R.id.rl_modify_normal_name, 9);
                                sViewsWithIds.put(R.id.edt_modify_normal_name, 10);
                                sViewsWithIds.put(R.id.rl_modify_normal_gender, 11);
                                sViewsWithIds.put(R.id.rl_modify_normal_gender_selector, 12);
                                sViewsWithIds.put(R.id.ll_modify_normal_sex_man, 13);
                                sViewsWithIds.put(R.id.iv_modify_normal_sex_man, 14);
                                sViewsWithIds.put(R.id.tv_modify_normal_sex_man, 15);
                                // This slot is passed to the parent as a plain View, so it accepts
                                // any view type.
                                sViewsWithIds.put(R.id.reference, 16);
                                sViewsWithIds.put(R.id.ll_modify_normal_sex_woman, 17);
                                sViewsWithIds.put(R.id.iv_modify_normal_sex_woman, 18);
                                sViewsWithIds.put(R.id.tv_modify_normal_sex_woman, 19);
                                sViewsWithIds.put(R.id.tv_modify_health_tip, 20);
                                sViewsWithIds.put(R.id.ll_modify_user_birthday, 21);
                                sViewsWithIds.put(R.id.tv_modify_user_birthday, 22);
                                sViewsWithIds.put(R.id.rl_modify_user_bmi, 23);
                                sViewsWithIds.put(R.id.tv_modify_user_bmi, 24);
                                sViewsWithIds.put(R.id.tv_modify_bmi_instruction, 25);
                                sViewsWithIds.put(R.id.tv_modify_user_info_school_tip, 26);
                                sViewsWithIds.put(R.id.rl_modify_roll_school_info, 27);
                                sViewsWithIds.put(R.id.tv_modify_roll_class_name, 28);
                                sViewsWithIds.put(R.id.tv_modify_roll_school_name, 29);
                                sViewsWithIds.put(R.id.iv_modify_user_info_cover, 30);
                                sViewsWithIds.put(R.id.rl_modify_normal_school_info, 31);
                                }
                        // views
                @NonNull
                public final LinearLayout rootLayout;

                @Override
        public void executeBindings() {
                        // The lock matches invalidateAll and hasPendingBindings. With no bound
                        // values, resetting the flag is the whole rebind.
                        synchronized(this) {
            mDirtyFlags = 0;
                            return;
                        }
                                }

        public ModifyRollUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    // 32 is one more than the highest index in the id table, and slot 0 is left
                    // for the root.
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
                            }
                    public ModifyRollUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                        // The order follows the parent's parameters, grouped by type: one
                        // EditText, four ImageViews, three LinearLayouts, one View, nine
                        // RelativeLayouts and thirteen TextViews. For example, slot 10
                        // (edt_modify_normal_name) goes first as the EditText, and slot 1
                        // (rl_modify_user_info_top) is the last RelativeLayout. Swapping two casts
                        // of the same type compiles but wires the wrong view. A slot whose id is
                        // absent from the layout stays null and is passed on as null.
                        super(bindingComponent, root, 0
            , (EditText) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[2]
            , (ImageView) bindings[30]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[21]
            , (View) bindings[16]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[31]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[27]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[25]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[28]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[29]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
                        // Slot 0 has no entry in the id table and is read as the LinearLayout
                        // root.
                        this.rootLayout = (LinearLayout) bindings[0];
                                // Clears the root's plain tag before setRootTag stores this
                                // binding on the view.
                                this.rootLayout.setTag(null);
                                        setRootTag(root);
                                                    // Runs after the field initializer has set every
                                                    // flag bit, and narrows the flags to 0x1 before the
                                                    // first rebind request.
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
                                // Any nonzero value counts as pending. After construction the
                                // value is 0x1 until executeBindings resets it to 0.
                                if (mDirtyFlags != 0) {
                                        return true;
                                    }
                            }
                        return false;
                    }

                @Override
            public boolean setVariable(int variableId, @Nullable Object variable)  {
                        boolean variableSet = true;
                                // No variable is stored for any id, and the result is true in
                                // every case.
                                return variableSet;
                                    }

                @Override
            public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                        // Returns false because no observable fields are registered; the parent
                        // was given zero local fields.
                        return false;
                    }

                // dirty flag
                public  long mDirtyFlags = 0xffffffffffffffffL;
            }
