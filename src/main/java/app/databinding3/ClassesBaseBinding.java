/*
 * Holds typed references to eleven views of the activity_my_classes layout, among them a
 * ViewPager, a RecyclerView and an ImageView for a card background. Static inflate and bind
 * methods create a binding for a new or an existing tree. A concrete binding supplies the views
 * through the protected constructor, which stores them in final fields in parameter order.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of the activity_my_classes layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ClassesBaseBinding extends ViewDataBinding {
  @NonNull
  public final View card;

  /**
   * classesList is a ViewPager, so it takes a PagerAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager classesList;

  @NonNull
  public final View classmatesTitle;

  @NonNull
  public final View ivBack;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final View ivPlaceholder;

  @NonNull
  public final View llEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View taskTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView topBar;

  /**
   * Arguments are assigned one to one in this order without null checks, so a null view is stored
   * as given.
   */
  protected ClassesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View card,
      ViewPager classesList,
      View classmatesTitle,
      View ivBack,
      ImageView ivCardBg,
      View ivPlaceholder,
      View llEmpty,
      RecyclerView rvList,
      View taskTitle,
      TextView text,
      TextView topBar) {
    // _localFieldCount sizes the base class's observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.classesList = classesList;
    this.classmatesTitle = classmatesTitle;
    this.ivBack = ivBack;
    this.ivCardBg = ivCardBg;
    this.ivPlaceholder = ivPlaceholder;
    this.llEmpty = llEmpty;
    this.rvList = rvList;
    this.taskTitle = taskTitle;
    this.text = text;
    this.topBar = topBar;
  }

  /**
   * Follows LayoutInflater rules for root and attachToRoot and uses the default data binding
   * component.
   */
  @NonNull
  public static ClassesBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ClassesBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_my_classes, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, layout parameters on the layout's root element are not applied.
   */
  @NonNull
  public static ClassesBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ClassesBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_my_classes, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an activity_my_classes tree and casts the binding returned for it to
   * this type.
   */
  public static ClassesBaseBinding bind(@NonNull View view) {
    return (ClassesBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_my_classes);
  }
}
