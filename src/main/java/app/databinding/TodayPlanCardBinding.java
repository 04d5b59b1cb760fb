/*
 * Binds the today-plan card layout, whose root is a CardView. The public constructor maps 7 slots
 * and passes slots 1 through 6 to the base class. It keeps slot 0 as rootCard, then tags the root
 * and schedules a first pass. No variables are accepted and executeBindings only clears the dirty
 * flags, so the six views get no content from this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.home.R;

public class TodayPlanCardBinding extends BaseTodayPlanBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the base constructor's order: slot 2 holds the
        // finish image, which is passed first.
        sViewsWithIds.put(R.id.iv_today_plan_bg, 1);
        sViewsWithIds.put(R.id.iv_plan_finish, 2);
        sViewsWithIds.put(R.id.tv_plan_week, 3);
        sViewsWithIds.put(R.id.tv_plan_day_type, 4);
        sViewsWithIds.put(R.id.tv_start_to_sport, 5);
        sViewsWithIds.put(R.id.tv_plan_day_status, 6);
    }
    // views
    @NonNull
    public final CardView rootCard;

    public long mDirtyFlags = -1L;

    public TodayPlanCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    public TodayPlanCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the positional mapping: bindings[6] is tv_plan_day_status and goes to
        // tvPlanDayStatus, the third view parameter.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, although nothing is stored.
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
