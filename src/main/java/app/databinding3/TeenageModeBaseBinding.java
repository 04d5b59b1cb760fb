package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_open_teenage_mode layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class TeenageModeBaseBinding extends ViewDataBinding {
  @NonNull
  public final View btnOpen;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final View ivBack;

  @NonNull
  public final TextView tvAgreement;

  protected TeenageModeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnOpen,
      CheckBox cbAgreement,
      View ivBack,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.cbAgreement = cbAgreement;
    this.ivBack = ivBack;
    this.tvAgreement = tvAgreement;
  }

  @NonNull
  public static TeenageModeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TeenageModeBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_open_teenage_mode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeenageModeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TeenageModeBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_open_teenage_mode, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static TeenageModeBaseBinding bind(@NonNull View view) {
    return (TeenageModeBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_open_teenage_mode);
  }
}
