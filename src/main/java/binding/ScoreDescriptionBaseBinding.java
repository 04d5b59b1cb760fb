/*
 * Holds four views of a score description layout as final fields, set once in the constructor, and
 * leaves binding work to subclasses. Callers must pass the views in the declared order: a plain
 * view, an image, a relative layout, then a text view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreDescriptionBaseBinding extends ViewDataBinding {

    @NonNull
    public final View view;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView textView;

    public ScoreDescriptionBaseBinding(Object bindingComponent, View root, int localFieldCount,
            View view, ImageView imageView, RelativeLayout relativeLayout, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.view = view;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
    }

}
