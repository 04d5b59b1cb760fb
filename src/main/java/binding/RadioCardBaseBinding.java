/*
 * Base for bindings whose layout is a card holding a radio button. It stores both views as final
 * fields and passes the rest to ViewDataBinding, with subclasses supplying the views already cast.
 */
package binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RadioCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final RadioButton radioButton;

    public RadioCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, RadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.radioButton = radioButton;
    }

}
