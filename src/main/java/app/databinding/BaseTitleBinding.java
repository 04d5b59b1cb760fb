/*
 * Base binding for a title layout: it holds one title view and leaves the rest of construction to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

    @NonNull
    public final View titleView;

    public BaseTitleBinding(Object bindingComponent, View root, int localFieldCount,
                            View titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
