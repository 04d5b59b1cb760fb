/*
 * Binds the views of a project detail layout to typed fields so callers reach them without id
 * lookups. The one-argument constructor has mapBindings fill a 31-slot array from the inflated
 * root. The array constructor then casts each slot and passes it to the base class, keeping only
 * the root here. The layout declares no variables and binds no data. The dirty flag is the only
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.welraria.magicplayer.MyAndExoPlayerView;
import com.welraria.train.R;
import com.welraria.ui.custome.RoundProgress;
import com.wang.avi.AVLoadingIndicatorView;

public class ProjectDetailBinding extends ProjectDetailBaseBinding  {

    /**
     * Null because the layout has no included sub-layouts that need bindings of their own.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices start at 1 because mapBindings puts the tagged root view in slot 0, and the
        // highest index, 30, fixes the array size of 31 used below.
        sViewsWithIds.put(R.id.rl_title_project_detail, 1);
        sViewsWithIds.put(R.id.iv_back_project_detail, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.nest_scroll_project_detail, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
        sViewsWithIds.put(R.id.card_player, 6);
        sViewsWithIds.put(R.id.rl_container_video, 7);
        sViewsWithIds.put(R.id.player_view, 8);
        sViewsWithIds.put(R.id.rl_waring, 9);
        sViewsWithIds.put(R.id.tv_waring, 10);
        sViewsWithIds.put(R.id.tv_continue_play, 11);
        sViewsWithIds.put(R.id.rl_loading, 12);
        sViewsWithIds.put(R.id.loading_view, 13);
        sViewsWithIds.put(R.id.tv_sport_time, 14);
        sViewsWithIds.put(R.id.tv_sport_calorie, 15);
        sViewsWithIds.put(R.id.tv_sport_met, 16);
        sViewsWithIds.put(R.id.rl_sport_equipment, 17);
        sViewsWithIds.put(R.id.tv_sports_equipment, 18);
        sViewsWithIds.put(R.id.tv_project_detail_project_detail, 19);
        sViewsWithIds.put(R.id.tv_action_explanation_project_detail, 20);
        sViewsWithIds.put(R.id.tv_action_explanation_content, 21);
        sViewsWithIds.put(R.id.ll_description, 22);
        sViewsWithIds.put(R.id.rl_sport_description_project_detail, 23);
        sViewsWithIds.put(R.id.rl_score_description_project_detail, 24);
        sViewsWithIds.put(R.id.rl_and_start_sport_project_detail, 25);
        sViewsWithIds.put(R.id.v_reference_project, 26);
        sViewsWithIds.put(R.id.tv_risk_check_list_project, 27);
        sViewsWithIds.put(R.id.card_start_sport, 28);
        sViewsWithIds.put(R.id.round_progress_project, 29);
        sViewsWithIds.put(R.id.tv_cur_download_size_project, 30);
    }
    /**
     * Slot 0 of the bindings array, the layout's outermost view, which this class keeps for itself
     * rather than passing to the base class.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    public ProjectDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 31 must cover the root at slot 0 plus every index in sViewsWithIds, here 30 + 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ProjectDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange. Arguments
        // follow the base constructor's parameter order, not the slot order, so each cast must
        // match the view type at that id or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (CardView) bindings[6]
            , (CardView) bindings[28]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[22]
            , (AVLoadingIndicatorView) bindings[13]
            , (NestedScrollView) bindings[4]
            , (MyAndExoPlayerView) bindings[8]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[9]
            , (RoundProgress) bindings[29]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            , (TextView) bindings[30]
            , (TextView) bindings[19]
            , (TextView) bindings[27]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (View) bindings[26]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag first; setRootTag then links this binding to root, and
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and ignores the value, since there are no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // There is nothing to write to the views, so a pass only clears the flag. The lock pairs
        // with those in hasPendingBindings and invalidateAll to keep the flag consistent across
        // threads.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, since the flag starts at -1 and
            // invalidateAll sets it to 1.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Runs outside the lock and schedules executeBindings rather than binding here.
        requestRebind();
    }
}
