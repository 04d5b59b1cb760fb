/*
 * Base binding for the web view screen, holding a back image and a web image view supplied by the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseWebViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivWebImage;

    /**
     * Both parameters are ImageView, so callers must keep their order straight; the types alone
     * will not catch a swap.
     */
    public BaseWebViewBinding(Object bindingComponent, View root, int localFieldCount,
                            ImageView ivBack,
                            ImageView ivWebImage) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivWebImage = ivWebImage;
    }
}
