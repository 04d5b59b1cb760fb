/*
 * Binds a medal wall layout with six identified views and no variables. The first constructor has
 * mapBindings walk the inflated tree and fill a seven-slot array through the id table. The second
 * constructor hands slots 1 to 6 to the parent's view fields and keeps slot 0 as the root.
 * Construction ends by marking the binding dirty and requesting a rebind, and executeBindings then
 * just clears the flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.user.R;

/**
 * 勋章墙布局的数据绑定实现类
 */
public class CalraTecBindingImpl extends CalraTecLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot. Each index must stay below the seven slots given to
     * mapBindings, because it is used as a position in that array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_top_title, 1);
        sViewsWithIds.put(R.id.iv_account_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);

        sViewsWithIds.put(R.id.nest_medal_list, 4);
        sViewsWithIds.put(R.id.rv_medal_list, 5);
        sViewsWithIds.put(R.id.lottie_loading, 6);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
            return;
        }
    }

    public CalraTecBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CalraTecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. For example, R.id.rv_medal_list maps to
        // 5, so bindings[5] becomes calraTec and therefore also rvMedals.
        super(
                bindingComponent, root, 0,
                (ImageView) bindings[2],
                (LottieAnimationView) bindings[6],
                (NestedScrollView) bindings[4],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[5],
                (TextView) bindings[3]

        );
        // Slot 0 has no entry in the id table and is read as the root layout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field starts with every bit set. This path lowers it to 0x1, and executeBindings
            // drops it to 0, so hasPendingBindings goes from true to false.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
