/*
 * Holds the select-project screen's view references, set once by the constructor from views a
 * subclass has already looked up, plus a mutable view model slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.comb.view.SelectDetailView;
import com.welraria.comb.viewmodel.SelectProjectViewModel;

/**
 * select project
 */
public abstract class SelectProjectBindingBase extends ViewDataBinding {

    @NonNull
    public final View commonTitle;
    @NonNull
    public final RecyclerView selectList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SelectDetailView selectDetail;
    @NonNull
    public final TextView tip;

    /**
     * Written by the subclass's setViewModel; assigning it does not mark the binding dirty or
     * schedule a rebind.
     */
    @Bindable
    public SelectProjectViewModel viewModel;

    public SelectProjectBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View commonTitle, RecyclerView selectList, NestedScrollView scrollView, SelectDetailView selectDetail
        , TextView tip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every view field is final and filled only here, so each argument has to be non-null to
        // honour its annotation.
        this.commonTitle = commonTitle;
        this.selectList = selectList;
        this.scrollView = scrollView;
        this.selectDetail = selectDetail;
        this.tip = tip;
    }

}
