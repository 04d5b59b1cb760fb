/*
 * Binds a layout with seven identified views and no variables. mapBindings walks the inflated tree
 * and fills an eight-slot array using the id table. The array constructor passes slots 1 to 7 to
 * the parent's fields and keeps slot 0 as the root. Dirty state lives in one long guarded by the
 * object's monitor: construction sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.user.R;

public class FeedbackBindingImpl extends FeedbackLayoutBinding  {

        @Nullable
        public static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        public static final SparseIntArray sViewsWithIds = new SparseIntArray();

            static {
                        sViewsWithIds.put(R.id.rl_feedback_top, 1);
                                sViewsWithIds.put(R.id.iv_feedback_back, 2);
                                sViewsWithIds.put(R.id.tv_title, 3);
                                sViewsWithIds.put(R.id.tv_normal_questions, 4);
                                sViewsWithIds.put(R.id.nest_questions, 5);
                                sViewsWithIds.put(R.id.rv_normal_questions, 6);
                                sViewsWithIds.put(R.id.tv_feedback_questions, 7);
                                }
                    // views
                @NonNull
                public final RelativeLayout rootLayout;

                @Override
        public void executeBindings() {
                        synchronized(this) {
            mDirtyFlags = 0;
                            return;
                        }
                                }

        public FeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
                            }
                    public FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                        // The casts follow the parent's parameter order, not slot order. For
                        // example, R.id.rv_normal_questions maps to 6, so bindings[6] becomes
                        // questionList, while bindings[7] (tv_feedback_questions) comes before
                        // bindings[4] as feedbackQuestionsTitle. A layout view of another type
                        // would fail its cast here.
                        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
                        this.rootLayout = (RelativeLayout) bindings[0];
                                // Clears the root's plain tag. setRootTag then attaches this
                                // binding to the root view so the binding can be found from that
                                // view.
                                this.rootLayout.setTag(null);
                                        setRootTag(root);
                                                    invalidateAll();
                                            }

                        @Override
            public void invalidateAll() {
                        synchronized(this) {
                                // Overwrites the all-ones initial value with 0x1. The field
                                // initializer has already run, because it executes right after the
                                // super call returns.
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
                        // No observable fields are registered, since the super call passed zero
                        // local fields, so no change can trigger a rebind.
                        return false;
                    }

                // dirty flag
                public  long mDirtyFlags = 0xffffffffffffffffL;
            }
