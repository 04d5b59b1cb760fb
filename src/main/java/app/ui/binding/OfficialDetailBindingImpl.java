/*
 * Binds a layout of 27 id-mapped views and no variables. The static map assigns each view id a
 * slot, mapBindings fills an array of those views with the root in slot 0, and the constructor
 * casts each slot into the superclass's fields. The dirty flag only records whether a rebind pass
 * is pending.
 */
package app.ui.binding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welraria.train.view.WSSelector;
import com.welraria.ui.custome.RoundProgress;

public class OfficialDetailBindingImpl extends ActivityOfficialCombinationDetailBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes=null;
    @Nullable
    public static final SparseIntArray idToIndex;

    static{
        // Slots run 1 to 27 with 0 left for the root, which is why the constructor asks
        // mapBindings for 28 entries; a new view needs a new slot and a larger count.
        idToIndex=new SparseIntArray();
        idToIndex.put(com.welraria.comb.R.id.app_bar_layout_official_detail,1);
        idToIndex.put(com.welraria.comb.R.id.collapsing_toolbar_layout_official_detail,2);
        idToIndex.put(com.welraria.comb.R.id.iv_app_bar_bg,3);
        idToIndex.put(com.welraria.comb.R.id.tv_title_official_detail,4);
        idToIndex.put(com.welraria.comb.R.id.tv_organization_brief_official_detail,5);
        idToIndex.put(com.welraria.comb.R.id.tool_bar_official_detail,6);
        idToIndex.put(com.welraria.comb.R.id.iv_back_official_detail,7);
        idToIndex.put(com.welraria.comb.R.id.tv_top_title_official_detail,8);
        idToIndex.put(com.welraria.comb.R.id.ll_items_total_official_detail,9);
        idToIndex.put(com.welraria.comb.R.id.tv_project_count_official_detail,10);
        idToIndex.put(com.welraria.comb.R.id.tv_estimated_minutes_official_detail,11);
        idToIndex.put(com.welraria.comb.R.id.tv_burn_calories_official_detail,12);
        idToIndex.put(com.welraria.comb.R.id.ll_description,13);
        idToIndex.put(com.welraria.comb.R.id.rl_sport_description_official_detail,14);
        idToIndex.put(com.welraria.comb.R.id.rl_score_description_official_detail,15);
        idToIndex.put(com.welraria.comb.R.id.tv_sport_content_official_detail,16);
        idToIndex.put(com.welraria.comb.R.id.rv_items_official_detail,17);
        idToIndex.put(com.welraria.comb.R.id.ws_selector,18);
        idToIndex.put(com.welraria.comb.R.id.iv_organization_icon_official_detail,19);
        idToIndex.put(com.welraria.comb.R.id.tv_organization_name_official_detail,20);
        idToIndex.put(com.welraria.comb.R.id.rl_collect_and_start_sport_official_detail,21);
        idToIndex.put(com.welraria.comb.R.id.v_reference_official,22);
        idToIndex.put(com.welraria.comb.R.id.tv_risk_check_list_official,23);
        idToIndex.put(com.welraria.comb.R.id.collection_lottie_official,24);
        idToIndex.put(com.welraria.comb.R.id.card_start_sport,25);
        idToIndex.put(com.welraria.comb.R.id.round_progress_official,26);
        idToIndex.put(com.welraria.comb.R.id.tv_cur_download_size_official,27);
    }

    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    public long dirtyFlags=-1L;

    public OfficialDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View view){
        this(bindingComponent,view,mapBindings(bindingComponent,view,28,includes,idToIndex));
    }

    public OfficialDetailBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings){
        // Arguments follow the superclass constructor's parameter order, not slot order, and each
        // cast must match the view at that slot: bindings[1] is the app bar layout, bindings[25]
        // the card_start_sport view, bindings[18] the selector in last position. Several TextView
        // slots sit side by side, so a misplaced index binds the wrong text view without any cast
        // error.
        super(bindingComponent,root,0,(AppBarLayout)bindings[1],(CardView)bindings[25],
                (CollapsingToolbarLayout)bindings[2],(LottieAnimationView)bindings[24],
                (ImageView)bindings[3],(ImageView)bindings[7],(ImageView)bindings[19],
                (LinearLayout)bindings[13],(LinearLayout)bindings[9],(RelativeLayout)bindings[21],
                (RelativeLayout)bindings[15],(RelativeLayout)bindings[14],(RoundProgress)bindings[26],
                (RecyclerView)bindings[17],(Toolbar)bindings[6], (TextView)bindings[12],(TextView)bindings[27],
                (TextView)bindings[11],(TextView)bindings[5],(TextView)bindings[20],(TextView)bindings[10],
                (TextView)bindings[23],(TextView)bindings[16],(TextView)bindings[4],(TextView)bindings[8],
                (View)bindings[22],(WSSelector)bindings[18]);
        rootContainer=(RelativeLayout)bindings[0];
        // Clears the root container's tag before setRootTag ties this binding to the root view.
        rootContainer.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and requests a rebind pass.
        invalidateAll();
    }

    @Override
    public void executeBindings(){
        synchronized(this){
            // With nothing bound, executing only resets the flag to 0.
            dirtyFlags=0L;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            // Any nonzero value, -1 from construction or 1 from invalidateAll, counts as pending.
            if(dirtyFlags!=0){
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Sets rather than adds to the flag; one bit is enough since there are no variables.
            dirtyFlags=1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId,@Nullable Object variable){
        // Accepts every variable id and ignores the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId,Object object,int fieldId){
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;
    }
}
