/*
 * Binds the web view screen layout, which has a FrameLayout root and two image views. The public
 * constructor maps 3 slots and hands slot 2 as ivBack and slot 1 as ivWebImage to the base class.
 * It keeps slot 0 as rootLayout, tags the root and schedules a first pass; executeBindings only
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.home.R;

public class WebViewBinding extends BaseWebViewBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_web_image, 1);
        sViewsWithIds.put(R.id.iv_back, 2);

    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public long mDirtyFlags = -1L;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, iv_web_image at 1 and iv_back at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is reversed compared with the id table: bindings[2] is the back image and goes
        // first, matching the base constructor.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted, and nothing is stored.
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
