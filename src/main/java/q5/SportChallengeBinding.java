/*
 * Gives typed access to the 37 id-mapped views of one inflated layout, with no layout variables
 * bound. These include an AppBarLayout, a Toolbar, two CardViews, two RecyclerViews and 21
 * TextViews. The two-argument constructor calls mapBindings, which sorts the view tree into a
 * 38-slot array by the static id map. The three-argument constructor casts slots 1 to 37 for the
 * superclass and keeps slot 0 as the root. Construction leaves the dirty flag set, and
 * executeBindings only clears it.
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

public class SportChallengeBinding extends ActivitySportChallengeBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Zero means nothing is pending; every read and write in the overrides holds this instance's
     * lock.
     */
    public long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Returns false because no observable is registered: the superclass gets 0 as its third
        // argument.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as set while keeping nothing.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Numbering restarts per binding: iv_challenge_back is slot 10 here but 2 in
        // ChallengeRecordBinding, so slots never carry across layouts. Each of 1 to 37 is used
        // once.
        sparseIntArray.put(R.id.app_bar_sport_challenge, 1);
        sparseIntArray.put(R.id.rl_user_avatar, 2);
        sparseIntArray.put(R.id.iv_challenger_avatar, 3);
        sparseIntArray.put(R.id.tv_challenger_name, 4);
        sparseIntArray.put(R.id.tv_user_date, 5);
        sparseIntArray.put(R.id.tv_user_score, 6);
        sparseIntArray.put(R.id.tv_user_score_unit, 7);
        sparseIntArray.put(R.id.tv_user_level, 8);
        sparseIntArray.put(R.id.tool_bar_sport_challenge, 9);
        sparseIntArray.put(R.id.iv_challenge_back, 10);
        sparseIntArray.put(R.id.tv_challenge_title, 11);
        sparseIntArray.put(R.id.iv_challenge_share, 12);
        sparseIntArray.put(R.id.card_sport_data_challenge, 13);
        sparseIntArray.put(R.id.tv_sport_card_title, 14);
        sparseIntArray.put(R.id.tv_project_count_challenge, 15);
        sparseIntArray.put(R.id.tv_sport_time_challenge, 16);
        sparseIntArray.put(R.id.tv_rute_calories_challenge, 17);
        sparseIntArray.put(R.id.tv_challenge_count, 18);
        sparseIntArray.put(R.id.tv_duration_challenged, 19);
        sparseIntArray.put(R.id.tv_challenge_rute_calories, 20);
        sparseIntArray.put(R.id.rl_project_item, 21);
        sparseIntArray.put(R.id.rv_project_item, 22);
        sparseIntArray.put(R.id.v_line_project, 23);
        sparseIntArray.put(R.id.tv_load_all, 24);
        sparseIntArray.put(R.id.card_challenged_myself_challenge, 25);
        sparseIntArray.put(R.id.tv_challenged_card_title, 26);
        sparseIntArray.put(R.id.tv_challenged_times, 27);
        sparseIntArray.put(R.id.tv_challenge_records, 28);
        sparseIntArray.put(R.id.rl_challenges_item, 29);
        sparseIntArray.put(R.id.rv_challenges_item, 30);
        sparseIntArray.put(R.id.rl_challenger_empty, 31);
        sparseIntArray.put(R.id.iv_challenger_empty, 32);
        sparseIntArray.put(R.id.tv_challenger_empty_title, 33);
        sparseIntArray.put(R.id.tv_challenger_empty_tip, 34);
        sparseIntArray.put(R.id.ll_bottom_btn, 35);
        sparseIntArray.put(R.id.tv_invite_challenge, 36);
        sparseIntArray.put(R.id.tv_sport_report, 37);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is written here; content is set by code holding the views.
            this.dirtyFlags = 0;
        }
    }

    public SportChallengeBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 38 covers root slot 0 plus the 37 mapped slots; adding an id to the map means raising
        // this count to the new highest slot plus one.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 38, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot from 1 to 37 is cast once, in the order of the superclass parameters grouped by
     * widget type; the 21 TextView casts run from slot 18 to slot 7.
     */
    public SportChallengeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices must agree with the static map. For example, v_line_project sits at 23, so
        // bindings[23] is the plain View passed last, and tv_sport_report at 37 is passed as a
        // TextView.
        super(dataBindingComponent, view, 0, (AppBarLayout) bindings[1], (CardView) bindings[25], (CardView) bindings[13], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[3], (ImageView) bindings[32], (LinearLayout) bindings[35], (RelativeLayout) bindings[31], (RelativeLayout) bindings[29], (RelativeLayout) bindings[21], (RelativeLayout) bindings[2], (RecyclerView) bindings[30], (RecyclerView) bindings[22], (Toolbar) bindings[9], (TextView) bindings[18], (TextView) bindings[28], (TextView) bindings[20], (TextView) bindings[11], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[34], (TextView) bindings[33], (TextView) bindings[4], (TextView) bindings[19], (TextView) bindings[36], (TextView) bindings[24], (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[37], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[23]);
        // Nonzero marks a pending rebind; invalidateAll below resets it to 1.
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Clears the root's plain tag once mapping is done; setRootTag follows and stores this
        // binding on the root view.
        relativeLayout.setTag(null);
        setRootTag(view);
        // Schedules executeBindings through requestRebind, so the flag returns to 0 on the next
        // binding pass.
        invalidateAll();
    }
}
