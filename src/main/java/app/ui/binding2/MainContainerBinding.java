package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_main layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class MainContainerBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton fourthRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  protected MainContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstRadio,
      RadioButton fourthRadio,
      RadioGroup radioGroup,
      RadioButton secondRadio,
      RadioButton thirdRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.fourthRadio = fourthRadio;
    this.radioGroup = radioGroup;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<MainContainerBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MainContainerBinding>inflateInternal(inflater, com.welraria.client.R.layout.activity_main, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static MainContainerBinding bind(@NonNull View view) {
    return (MainContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.client.R.layout.activity_main);
  }
}
