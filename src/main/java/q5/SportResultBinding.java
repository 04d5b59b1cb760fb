/*
 * Gives typed access to the 48 id-mapped views of one inflated layout and binds no variables.
 * Among them are four CardViews, seven ImageViews, two LinearLayouts, two RecyclerViews and 30
 * TextViews. The two-argument constructor has mapBindings place each view of the tree into a
 * 49-slot array by the static id map. The three-argument constructor casts slots 1 to 48 to the
 * superclass and keeps slot 0 as the root RelativeLayout. A dirty flag, set at construction and
 * cleared by executeBindings, is the only state.
 */
package q5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welraria.record.R;

public class SportResultBinding extends SportResultBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 0 of the mapped array; the root is not in the id map, so it is reached
     * through the layout's root tag rather than an id.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Nonzero while a rebind is pending; the overrides touch it only inside synchronized blocks on
     * this instance.
     */
    public long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, then false until invalidateAll
            // sets the flag again.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables exist, since 0 is passed as the third superclass argument, so a field
        // change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Claims every variable id while storing none; the views do not depend on variables.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_sport_result, 1);
        sparseIntArray.put(R.id.iv_result_medal, 2);
        // rl_user_avatar sits at 3 here but at 2 in SportChallengeBinding; each binding numbers
        // its own ids, so a slot is valid only with this map.
        sparseIntArray.put(R.id.rl_user_avatar, 3);
        sparseIntArray.put(R.id.iv_user_avatar, 4);
        sparseIntArray.put(R.id.tv_user_name, 5);
        sparseIntArray.put(R.id.tv_user_date, 6);
        sparseIntArray.put(R.id.tv_user_score, 7);
        sparseIntArray.put(R.id.tv_user_score_unit, 8);
        sparseIntArray.put(R.id.tv_user_level, 9);
        sparseIntArray.put(R.id.tv_task_name_result, 10);
        sparseIntArray.put(R.id.tv_task_skip_count, 11);
        sparseIntArray.put(R.id.tv_make_up_result, 12);
        sparseIntArray.put(R.id.tv_action_completion_result, 13);
        sparseIntArray.put(R.id.tool_bar_sport_result, 14);
        sparseIntArray.put(R.id.iv_result_back, 15);
        sparseIntArray.put(R.id.tv_result_title, 16);
        sparseIntArray.put(R.id.card_result_rank, 17);
        sparseIntArray.put(R.id.tv_result_my_rank, 18);
        sparseIntArray.put(R.id.ll_result_scope_classes, 19);
        sparseIntArray.put(R.id.tv_result_scope_classes, 20);
        sparseIntArray.put(R.id.iv_result_scope_classes_pointer, 21);
        sparseIntArray.put(R.id.ll_result_scope_school, 22);
        sparseIntArray.put(R.id.tv_result_scope_school, 23);
        sparseIntArray.put(R.id.iv_result_scope_school_pointer, 24);
        sparseIntArray.put(R.id.iv_result_avatar, 25);
        sparseIntArray.put(R.id.tv_result_user_name, 26);
        sparseIntArray.put(R.id.tv_result_rank_percent, 27);
        sparseIntArray.put(R.id.tv_result_rank_scope, 28);
        sparseIntArray.put(R.id.tv_result_rank_student_count, 29);
        sparseIntArray.put(R.id.tv_result_rank_scope_name, 30);
        sparseIntArray.put(R.id.card_sport_data_result, 31);
        sparseIntArray.put(R.id.tv_sport_result_result, 32);
        sparseIntArray.put(R.id.tv_duration_result, 33);
        sparseIntArray.put(R.id.tv_sport_time_result, 34);
        sparseIntArray.put(R.id.tv_rest_time_result, 35);
        sparseIntArray.put(R.id.tv_result_duration, 36);
        sparseIntArray.put(R.id.tv_result_sport_time, 37);
        sparseIntArray.put(R.id.tv_result_rute_calories, 38);
        sparseIntArray.put(R.id.tv_feel_result, 39);
        sparseIntArray.put(R.id.tv_feel_this_time_result, 40);
        sparseIntArray.put(R.id.iv_feel_result, 41);
        sparseIntArray.put(R.id.card_single_detail, 42);
        sparseIntArray.put(R.id.tv_result_single_detail, 43);
        sparseIntArray.put(R.id.tv_result_single_rank_range, 44);
        sparseIntArray.put(R.id.rv_result_single_detail, 45);
        sparseIntArray.put(R.id.card_like_list, 46);
        sparseIntArray.put(R.id.tv_result_task_like, 47);
        sparseIntArray.put(R.id.rv_result_task_like, 48);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag and writes nothing to the views; their contents come from code
            // holding the fields.
            this.dirtyFlags = 0;
        }
    }

    public SportResultBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 49 is the highest slot, 48, plus one; a new id added to the map needs this count raised
        // to match.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 49, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot from 1 to 48 is cast exactly once. The casts follow the superclass parameter
     * order, grouped by widget type, and the 30 TextView casts start at slot 13.
     */
    public SportResultBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the static map. For example, iv_result_medal is at 2 and
        // rv_result_task_like at 48, so bindings[2] is an ImageView and bindings[48] a RecyclerView. A
        // wrong index gives a ClassCastException, or a silently swapped TextView.
        super(dataBindingComponent, view, 0, (AppBarLayout) bindings[1], (CardView) bindings[46], (CardView) bindings[17], (CardView) bindings[42], (CardView) bindings[31], (ImageView) bindings[41], (ImageView) bindings[25], (ImageView) bindings[15], (ImageView) bindings[2], (ImageView) bindings[21], (ImageView) bindings[24], (ImageView) bindings[4], (LinearLayout) bindings[19], (LinearLayout) bindings[22], (RelativeLayout) bindings[3], (RecyclerView) bindings[45], (RecyclerView) bindings[48], (Toolbar) bindings[14], (TextView) bindings[13], (TextView) bindings[33], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[12], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[18], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[30], (TextView) bindings[29], (TextView) bindings[38], (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[43], (TextView) bindings[44], (TextView) bindings[37], (TextView) bindings[47], (TextView) bindings[16], (TextView) bindings[26], (TextView) bindings[32], (TextView) bindings[34], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[8]);
        // Any nonzero value means pending; invalidateAll below sets it to 1.
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Removes the root's plain tag after mapping, before setRootTag stores this binding on the
        // view.
        relativeLayout.setTag(null);
        setRootTag(view);
        // Flags the binding and calls requestRebind, so the library runs executeBindings on its
        // next pass.
        invalidateAll();
    }
}
