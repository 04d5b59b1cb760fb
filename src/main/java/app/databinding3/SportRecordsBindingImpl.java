/*
 * Binds a layout of 18 identified views, among them a CalendarLayout, a CalendarView and a
 * RecyclerView, into a 19-slot array filled by mapBindings from the id table. The array
 * constructor casts slots 1 to 18 and passes them to the parent in its parameter order, keeping
 * slot 0 as the RelativeLayout root. With no variables, the dirty flag is the only state: it is
 * set and a rebind scheduled on construction, and executeBindings clears it under the object's
 * monitor.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.welraria.user.R;

/**
 * 运动记录布局的数据绑定实现类
 */
public class SportRecordsBindingImpl extends SportRecordsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_records_title, 1);
        sViewsWithIds.put(R.id.iv_records_back, 2);
        sViewsWithIds.put(R.id.tv_cur_year_and_month, 3);
        sViewsWithIds.put(R.id.tv_back_to_today, 4);
        sViewsWithIds.put(R.id.tv_my_sport, 5);
        sViewsWithIds.put(R.id.calendar_layout_records, 6);
        sViewsWithIds.put(R.id.calendar_view_records, 7);
        sViewsWithIds.put(R.id.rl_records_content, 8);
        sViewsWithIds.put(R.id.rl_records_switch, 9);
        sViewsWithIds.put(R.id.iv_records_switch, 10);
        sViewsWithIds.put(R.id.rl_records_success, 11);
        sViewsWithIds.put(R.id.rv_sport_records, 12);
        sViewsWithIds.put(R.id.rl_records_empty, 13);
        sViewsWithIds.put(R.id.iv_records_empty, 14);
        sViewsWithIds.put(R.id.rl_records_network_error, 15);
        sViewsWithIds.put(R.id.iv_records_net_work_error, 16);
        sViewsWithIds.put(R.id.tv_records_network_error_tip, 17);
        sViewsWithIds.put(R.id.btn_records_reload_calendar, 18);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    @Override
    public void executeBindings() {
        // Shares the lock with invalidateAll and hasPendingBindings. With nothing bound, resetting
        // the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
            return;
        }
    }

    public SportRecordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, covering the root plus indices 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public SportRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: the Button from slot 18 first, then the
        // calendar pair from slots 6 and 7, then four ImageViews, six RelativeLayouts, the
        // RecyclerView from slot 12 and four TextViews. A view of another type in any slot throws
        // ClassCastException here, while an id missing from the layout passes null.
        super(
                bindingComponent, root, 0,
                (Button) bindings[18],
                (CalendarLayout) bindings[6],
                (CalendarView) bindings[7],
                (ImageView) bindings[2],
                (ImageView) bindings[14],
                (ImageView) bindings[16],
                (ImageView) bindings[10],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[12],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[17]
        );
        // Slot 0 has no id-table entry and is read as the RelativeLayout root.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and schedules the first rebind.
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
            // A nonzero value means pending: 0x1 after construction, and 0 once executeBindings
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id, and the result is true regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is nothing to react to.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
