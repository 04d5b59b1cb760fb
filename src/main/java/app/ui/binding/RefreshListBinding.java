/*
 * Abstract binding base holding a refresh layout and one RecyclerView; a subclass resolves the
 * views and hands them to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public RefreshListBinding(Object bindingComponent, View view,
                                       int srcPartId, TwinklingRefreshLayout refreshLayout,
                                       RecyclerView recyclerView) {
        // ViewDataBinding is initialised before the view fields; the int is forwarded as its local
        // field count.
        super(bindingComponent, view, srcPartId);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
