/*
 * Binds a score description layout. mapBindings collects the root and four views with ids into a
 * 5-slot array, and the array constructor casts them into the base class fields before marking the
 * binding dirty. With no variables, each scheduled pass only clears the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welraria.train.R;

public class ScoreDescriptionBinding extends ScoreDescriptionBaseBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, so the ids fill slots 1 to 4 and the array requested below is 5
        // long.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.iv_back_score_description, 2);
        sViewsWithIds.put(R.id.tv_title_score_description, 3);
        sViewsWithIds.put(R.id.dependency, 4);
    }
    @NonNull
    public final RelativeLayout rootLayout;
    // non-zero while a rebind is pending
    public long dirtyFlags = -1L;

    public ScoreDescriptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ScoreDescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 4 comes first because the base constructor wants the plain view before the image,
        // layout and text. Each cast must match the view type at that id.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared first; setRootTag and invalidateAll then attach the binding
        // and schedule its first pass.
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
        // Accepts any id and value without storing either.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
