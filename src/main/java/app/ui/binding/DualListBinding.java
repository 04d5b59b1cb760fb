/*
 * Abstract data-binding base exposing a refresh layout and two RecyclerViews as final fields; a
 * subclass looks the views up and passes them in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class DualListBinding extends ViewDataBinding {
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView exerciseList;
    @NonNull
    public final RecyclerView tagList;

    public DualListBinding(Object bindingComponent, View view,
                             int srcPartId, TwinklingRefreshLayout refreshLayout,
                             RecyclerView exerciseList, RecyclerView tagList) {
        // The int argument is forwarded as ViewDataBinding's local field count.
        super(bindingComponent, view, srcPartId);
        this.refreshLayout = refreshLayout;
        this.exerciseList = exerciseList;
        this.tagList = tagList;
    }
}
