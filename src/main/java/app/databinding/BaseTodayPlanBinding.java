/*
 * Base binding for the today-plan card: it holds two image views and four text views, stored in
 * the order the constructor receives them, and leaves variable handling to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTodayPlanBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPlanFinish;

    @NonNull
    public final ImageView ivTodayPlanBg;

    @NonNull
    public final TextView tvPlanDayStatus;

    @NonNull
    public final TextView tvPlanDayType;

    @NonNull
    public final TextView tvPlanWeek;

    @NonNull
    public final TextView tvStartToSport;

    /**
     * Subclasses pass views by position, so swapping two arguments of the same type would bind the
     * wrong view without any cast error.
     */
    public BaseTodayPlanBinding(Object bindingComponent, View root, int localFieldCount,
                            ImageView ivPlanFinish,
                            ImageView ivTodayPlanBg,
                            TextView tvPlanDayStatus,
                            TextView tvPlanDayType,
                            TextView tvPlanWeek,
                            TextView tvStartToSport) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlanFinish = ivPlanFinish;
        this.ivTodayPlanBg = ivTodayPlanBg;
        this.tvPlanDayStatus = tvPlanDayStatus;
        this.tvPlanDayType = tvPlanDayType;
        this.tvPlanWeek = tvPlanWeek;
        this.tvStartToSport = tvStartToSport;
    }
}
