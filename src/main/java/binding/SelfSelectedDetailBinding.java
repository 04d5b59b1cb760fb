/*
 * Binds a detail screen made up of a project list, a WSSelector, a Lottie animation and a start
 * card. mapBindings places 21 views with ids plus the root into a 22-slot array. The array
 * constructor casts each slot into the base class in its parameter order and keeps the root here.
 * With no variables, the only work is the dirty flag cycle of invalidateAll, executeBindings and
 * hasPendingBindings.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.train.R;
import com.welraria.train.view.WSSelector;
import com.welraria.ui.custome.RoundProgress;

public class SelfSelectedDetailBinding extends SelfSelectedDetailBaseBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 21 and slot 0 is the root, so the size given to mapBindings is 22.
        // Adding a view needs a new entry, a larger size and a matching cast.
        sViewsWithIds.put(R.id.rl_title_self_selected_detail, 1);
        sViewsWithIds.put(R.id.iv_back_self_selected_detail, 2);
        sViewsWithIds.put(R.id.ll_items_total_self_selected_detail, 3);
        sViewsWithIds.put(R.id.tv_project_count_self_selected_detail, 4);
        sViewsWithIds.put(R.id.tv_estimated_minutes_self_selected_detail, 5);
        sViewsWithIds.put(R.id.tv_calories, 6);
        sViewsWithIds.put(R.id.tv_burn_calories_self_selected_detail, 7);
        sViewsWithIds.put(R.id.ll_description, 8);
        sViewsWithIds.put(R.id.rl_sport_description_self_selected_detail, 9);
        sViewsWithIds.put(R.id.rl_score_description_self_selected_detail, 10);
        sViewsWithIds.put(R.id.tv_sport_content_self_selected_detail, 11);
        sViewsWithIds.put(R.id.nest_scroll_projects_self_selected_detail, 12);
        sViewsWithIds.put(R.id.rv_project_list_self_selected_detail, 13);
        sViewsWithIds.put(R.id.ws_selector, 14);
        sViewsWithIds.put(R.id.rl_collect_and_start_sport_self_selected_detail, 15);
        sViewsWithIds.put(R.id.v_reference_self_selected, 16);
        sViewsWithIds.put(R.id.tv_risk_check_list_self_selected, 17);
        sViewsWithIds.put(R.id.collection_lottie_self_selected, 18);
        sViewsWithIds.put(R.id.card_start_sport, 19);
        sViewsWithIds.put(R.id.round_progress_self_selected, 20);
        sViewsWithIds.put(R.id.tv_cur_download_size_self_selected, 21);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    public SelfSelectedDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Must equal the highest index plus one: 21 + 1 = 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public SelfSelectedDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Casts follow the base constructor's parameter order, so slot 19 comes first. A cast that
        // disagrees with a view's real type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (CardView) bindings[19]
            , (LottieAnimationView) bindings[18]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[12]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[1]
            , (RoundProgress) bindings[20]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (View) bindings[16]
            , (WSSelector) bindings[14]
            );
        // Slot 0, the layout's root, is kept here. Its tag is cleared before setRootTag links the
        // binding to root and invalidateAll schedules the first pass.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only marks the binding clean.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first pass runs, since the flag starts at -1 and invalidateAll sets
            // it to 1.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
