/*
 * Forwards the component, root view and observed-field count to ViewDataBinding and adds no views
 * or state.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBindingBase extends ViewDataBinding {


    public ConstraintBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
