/*
 * Binds the home fragment layout and wires one click handler from the view model. The public
 * constructor maps 36 slots and passes 34 views to the base class. The root and content layouts
 * stay in this class, and the teaching reminder view's tag is cleared after the super call has
 * stored it. setViewModel sets bit 0x1 and requests a rebind. executeBindings then reads the view
 * model's sportStatisticsCommand and attaches it to the teaching reminder through
 * ViewBindingAdapters.setOnClickCommand whenever bit 0x1 or 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welraria.home.R;
import com.welraria.home.viewmodel.HomeViewModel;
import com.welraria.ui.custome.LinearGradientRoundProgress;
import com.welraria.ui.widget.LooperPagerViewLayout;

import com.welraria.sport.BR;
import app.bindingadapters.ViewBindingAdapters;
import command.EventCallback;

public class HomeFragmentBinding extends BaseHomeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 35 come from ids; slots 0, 1 and 2 are not listed, so mapBindings fills them
        // from the layout's binding tags instead.
        sViewsWithIds.put(R.id.teaching_remind, 3);
        sViewsWithIds.put(R.id.refresh_layout_home, 4);
        sViewsWithIds.put(R.id.rl_user_info, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_school, 7);
        sViewsWithIds.put(R.id.tv_class, 8);
        sViewsWithIds.put(R.id.rl_today_sport, 9);
        sViewsWithIds.put(R.id.tv_today_total_time, 10);
        sViewsWithIds.put(R.id.tv_time_util, 11);
        sViewsWithIds.put(R.id.tv_today_total_calories, 12);
        sViewsWithIds.put(R.id.tv_calories_util, 13);
        sViewsWithIds.put(R.id.task_looper_view, 14);
        sViewsWithIds.put(R.id.card_special_training, 15);
        sViewsWithIds.put(R.id.rl_special_training, 16);
        sViewsWithIds.put(R.id.tv_train_status, 17);
        sViewsWithIds.put(R.id.ll_train_cur_day, 18);
        sViewsWithIds.put(R.id.tv_train_progress, 19);
        sViewsWithIds.put(R.id.iv_indicator, 20);
        sViewsWithIds.put(R.id.card_progress, 21);
        sViewsWithIds.put(R.id.progress, 22);
        sViewsWithIds.put(R.id.looper_view, 23);
        sViewsWithIds.put(R.id.rl_record, 24);
        sViewsWithIds.put(R.id.iv_record_img, 25);
        sViewsWithIds.put(R.id.tv_record_title, 26);
        sViewsWithIds.put(R.id.tv_record_sub, 27);
        sViewsWithIds.put(R.id.rl_train, 28);
        sViewsWithIds.put(R.id.tv_train_title, 29);
        sViewsWithIds.put(R.id.tv_comb_see_more, 30);
        sViewsWithIds.put(R.id.rv_train, 31);
        sViewsWithIds.put(R.id.rl_sport, 32);
        sViewsWithIds.put(R.id.tv_sport_title, 33);
        sViewsWithIds.put(R.id.tv_project_see_more, 34);
        sViewsWithIds.put(R.id.rv_sport, 35);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    public long mDirtyFlags = -1L;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots means indices 0 through 35, and the highest listed id slot is 35.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36,
                sIncludes, sViewsWithIds));
    }
    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 are not passed to the base class; they become rootLayout and contentLayout
        // below. Each cast must match the base constructor's parameter in type and position.
        super(bindingComponent, root, 0
                , (CardView) bindings[21]
                , (CardView) bindings[15]
                , (ImageView) bindings[20]
                , (ImageView) bindings[25]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[18]
                , (LooperPagerViewLayout) bindings[23]
                , (LinearGradientRoundProgress) bindings[22]
                , (TwinklingRefreshLayout) bindings[4]
                , (RelativeLayout) bindings[24]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[32]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[28]
                , (RelativeLayout) bindings[5]
                , (RecyclerView) bindings[35]
                , (RecyclerView) bindings[31]
                , (LooperPagerViewLayout) bindings[14]
                , (View) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[30]
                , (TextView) bindings[6]
                , (TextView) bindings[34]
                , (TextView) bindings[27]
                , (TextView) bindings[26]
                , (TextView) bindings[7]
                , (TextView) bindings[33]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[17]
                , (TextView) bindings[29]
        );
        // teachingRemind is a base-class field set by the super call from slot 3, so this line
        // must come after that call; the tag is then cleared like those of the other mapped views.
        this.teachingRemind.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; bit 0x1 marks only a view model change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // Storing the model, setting bit 0x1 under the lock and then requesting a rebind makes the
        // next executeBindings reattach the click command; notifyPropertyChanged tells registered
        // property callbacks about the change.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EventCallback<Void> viewModelSportStatisticsCommand = null;
        HomeViewModel viewModel = this.viewModel;
        // Mask 0x3 covers both bits. After setViewModel the flags are 0x1, and 0x1 & 0x3 is 1, so
        // the command is read; flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, the command stays null and null is passed to the adapter.
            if (viewModel != null) {
                viewModelSportStatisticsCommand = viewModel.sportStatisticsCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setOnClickCommand(this.teachingRemind, viewModelSportStatisticsCommand, false);
        }
    }
}
