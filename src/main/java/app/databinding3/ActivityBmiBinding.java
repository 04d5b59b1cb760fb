/*
 * Gives typed access to the seven views of the activity_bmi layout: the back and confirm views,
 * the BMI indicator, and a height ruler and a weight ruler, each paired with its text view. The
 * inflate methods build these views from that layout with the default binding component, and bind
 * attaches to a view already inflated from it. ActivityBmiBinding2 then finds each view by id and
 * passes it to the constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welraria.ui.custome.bmi.BMIIndicator;
import com.welraria.ui.custome.bmi.HeightRulerView;

/**
 * Views of the activity_bmi layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class ActivityBmiBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final BMIIndicator bmiView;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final HeightRulerView heightRuler;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final HeightRulerView weightRuler;

  @NonNull
  public final TextView weightText;

  /**
   * The parameter order follows the mapped slots: ActivityBmiBinding2 passes slots 1 to 7, so
   * backButton is slot 1 and weightText is slot 7. Both rulers are HeightRulerView, so swapping
   * heightRuler and weightRuler would still compile.
   */
  protected ActivityBmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton,
      BMIIndicator bmiView,
      View confirmButton,
      HeightRulerView heightRuler,
      TextView heightText,
      HeightRulerView weightRuler,
      TextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bmiView = bmiView;
    this.confirmButton = confirmButton;
    this.heightRuler = heightRuler;
    this.heightText = heightText;
    this.weightRuler = weightRuler;
    this.weightText = weightText;
  }

  @NonNull
  public static ActivityBmiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityBmiBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_bmi, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBmiBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityBmiBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_bmi, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBmiBinding bind(@NonNull View view) {
    return (ActivityBmiBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_bmi);
  }
}
