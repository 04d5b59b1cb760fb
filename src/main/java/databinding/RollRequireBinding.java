/*
 * Typed handle on fragment_roll_create, exposing two EditText inputs, two TextViews and several
 * plain View references for buttons, lines and a sign-up area. Instances are obtained only through
 * the static inflate and bind methods. The constructor assigns all eleven final fields once, so
 * their references never change for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_roll_create layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class RollRequireBinding extends ViewDataBinding {
  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final View btnVisitor;

  /**
   * getText() returns an Editable, not a String, so callers convert it with toString() before
   * using the input.
   */
  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  /**
   * layoutSignUp, lineIdCard and lineName are typed View, so changing their visibility or
   * background needs only View methods.
   */
  @NonNull
  public final View layoutSignUp;

  @NonNull
  public final View lineIdCard;

  @NonNull
  public final View lineName;

  @NonNull
  public final View tvSignUp;

  /**
   * Declared as TextView so the screen can set text on the title and subtitle without casting.
   */
  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Eleven views are stored in the order of the parameter list, and each goes to the field of the
   * same name.
   */
  protected RollRequireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnBack,
      View btnConfirm,
      View btnVisitor,
      EditText etIdCard,
      EditText etName,
      View layoutSignUp,
      View lineIdCard,
      View lineName,
      View tvSignUp,
      TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnVisitor = btnVisitor;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.layoutSignUp = layoutSignUp;
    this.lineIdCard = lineIdCard;
    this.lineName = lineName;
    this.tvSignUp = tvSignUp;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RollRequireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root, so root must be non-null; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<RollRequireBinding>inflateInternal(inflater, com.welraria.auth.R.layout.fragment_roll_create, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RollRequireBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<RollRequireBinding>inflateInternal(inflater, com.welraria.auth.R.layout.fragment_roll_create, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RollRequireBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_roll_create, or the library rejects the bind.
    return (RollRequireBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.auth.R.layout.fragment_roll_create);
  }
}
