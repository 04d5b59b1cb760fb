/*
 * Gives typed access to the 46 id-mapped views of one inflated layout without any layout
 * variables. Among them are a PlayerView, an AVLoadingIndicatorView, four CardViews and three
 * RecyclerViews. The two-argument constructor has mapBindings walk the view tree into a 47-slot
 * array, placing each view at the slot the static id map gives its id. The three-argument
 * constructor casts slots 1 to 46 into the superclass parameters and keeps slot 0 as the root
 * RelativeLayout. The dirty flag is the only state: it is marked during construction and cleared
 * by executeBindings, which sets no view values.
 */
package q5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.welraria.record.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ResultVideoBinding extends ResultVideoBindingBase {
    /**
     * Null tells mapBindings that no other bound layouts are included, so no slot holds a nested
     * binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Pending-rebind marker, nonzero from construction until executeBindings; the overrides read
     * and write it under this instance's lock.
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
        // The constructor passes 0 as the third superclass argument and nothing registers an
        // observable, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id and stores nothing; the views never depend on a variable.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 46 are used once each with no gaps, and slot 0 is kept for the root. The same
        // id can sit at another slot in another binding, as tv_result_duration does: slot 30 here
        // and 36 in SportResultBinding.
        sparseIntArray.put(R.id.v_result_video_status, 1);
        sparseIntArray.put(R.id.app_bar_layout_result_video, 2);
        sparseIntArray.put(R.id.rl_pause_result_video, 3);
        sparseIntArray.put(R.id.video_view_result_video, 4);
        sparseIntArray.put(R.id.iv_pre_video, 5);
        sparseIntArray.put(R.id.v_gray_bg, 6);
        sparseIntArray.put(R.id.iv_pause, 7);
        sparseIntArray.put(R.id.rl_loading_result_video, 8);
        sparseIntArray.put(R.id.loading_view_result_video, 9);
        sparseIntArray.put(R.id.iv_loading_error_result_video, 10);
        sparseIntArray.put(R.id.tv_loading_status, 11);
        sparseIntArray.put(R.id.iv_back_result_video, 12);
        sparseIntArray.put(R.id.tv_title_result_video, 13);
        sparseIntArray.put(R.id.iv_share_result_video, 14);
        sparseIntArray.put(R.id.rl_video_list, 15);
        sparseIntArray.put(R.id.rv_video_list_result_video, 16);
        sparseIntArray.put(R.id.tv_skip_all_tips, 17);
        sparseIntArray.put(R.id.iv_avatar_result_video, 18);
        sparseIntArray.put(R.id.tv_user_name_result_video, 19);
        sparseIntArray.put(R.id.tv_sport_date_result_video, 20);
        sparseIntArray.put(R.id.tv_task_name_result_video, 21);
        sparseIntArray.put(R.id.tv_task_skip_count_result_video, 22);
        sparseIntArray.put(R.id.tv_make_up_result_video, 23);
        sparseIntArray.put(R.id.tv_action_completion_result_video, 24);
        sparseIntArray.put(R.id.card_sport_data_result_video, 25);
        sparseIntArray.put(R.id.tv_sport_result_result_video, 26);
        sparseIntArray.put(R.id.tv_duration_result_video, 27);
        sparseIntArray.put(R.id.tv_sport_time_result_video, 28);
        sparseIntArray.put(R.id.tv_rest_time_result_video, 29);
        sparseIntArray.put(R.id.tv_result_duration, 30);
        sparseIntArray.put(R.id.tv_result_rest_time, 31);
        sparseIntArray.put(R.id.tv_result_rute_calories, 32);
        sparseIntArray.put(R.id.card_feel_result_video, 33);
        sparseIntArray.put(R.id.tv_feel_result_video, 34);
        sparseIntArray.put(R.id.iv_feel_result_video, 35);
        sparseIntArray.put(R.id.tv_feel_this_time_result_video, 36);
        sparseIntArray.put(R.id.tv_display_result_video, 37);
        sparseIntArray.put(R.id.card_sport_item_list_result_video, 38);
        sparseIntArray.put(R.id.tv_sport_project_result_video, 39);
        sparseIntArray.put(R.id.tv_sport_project_tip_result_video, 40);
        sparseIntArray.put(R.id.rl_item_list_result_video, 41);
        sparseIntArray.put(R.id.rv_item_list_result_video, 42);
        sparseIntArray.put(R.id.tv_re_upload, 43);
        sparseIntArray.put(R.id.card_like_list, 44);
        sparseIntArray.put(R.id.tv_result_task_like, 45);
        sparseIntArray.put(R.id.rv_result_task_like, 46);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing is all it does, so view contents change only through code that writes to
            // the views directly.
            this.dirtyFlags = 0;
        }
    }

    public ResultVideoBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 47 is slot 0 for the root plus the 46 mapped slots; each index from 1 to 46 must fit in
        // the array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 47, sIncludes, sViewsWithIds));
    }

    /**
     * Every slot from 1 to 46 is cast exactly once. Arguments are grouped by widget type, so
     * within a group the slot numbers are unordered; for example, the TextViews start with 24, 37,
     * 27.
     */
    public ResultVideoBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices follow the static map. video_view_result_video is at 4, so bindings[4] is the
        // PlayerView passed last, and loading_view_result_video at 9 is the
        // AVLoadingIndicatorView.
        super(dataBindingComponent, view, 0, (AppBarLayout) bindings[2], (CardView) bindings[33], (CardView) bindings[44], (CardView) bindings[25], (CardView) bindings[38], (ImageView) bindings[18], (ImageView) bindings[12], (ImageView) bindings[35], (ImageView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[14], (AVLoadingIndicatorView) bindings[9], (RelativeLayout) bindings[41], (RelativeLayout) bindings[8], (RelativeLayout) bindings[3], (RelativeLayout) bindings[15], (RecyclerView) bindings[42], (RecyclerView) bindings[46], (RecyclerView) bindings[16], (TextView) bindings[24], (TextView) bindings[37], (TextView) bindings[27], (TextView) bindings[34], (TextView) bindings[36], (TextView) bindings[11], (TextView) bindings[23], (TextView) bindings[43], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[45], (TextView) bindings[17], (TextView) bindings[20], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[26], (TextView) bindings[28], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[13], (TextView) bindings[19], (View) bindings[6], (View) bindings[1], (PlayerView) bindings[4]);
        // Marks pending before anything else runs; invalidateAll below overwrites the -1 with 1.
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Drops the root's plain tag now that mapping is done; setRootTag then stores this binding
        // on the root view.
        relativeLayout.setTag(null);
        setRootTag(view);
        // Requests a rebind; the library later runs executeBindings, which clears the flag.
        invalidateAll();
    }
}
