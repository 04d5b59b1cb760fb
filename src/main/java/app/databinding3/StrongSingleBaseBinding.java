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

/**
 * Views of the item_rv_strong_single_adapter layout; StrongSingleBinding maps them from the inflated root.
 */
public abstract class StrongSingleBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStrongSingle;

  @NonNull
  public final TextView tvStrongSingleDate;

  @NonNull
  public final TextView tvStrongSingleProjectName;

  @NonNull
  public final TextView tvStrongSingleScore;

  @NonNull
  public final TextView tvStrongSingleScoreLevel;

  protected StrongSingleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStrongSingle,
      TextView tvStrongSingleDate,
      TextView tvStrongSingleProjectName,
      TextView tvStrongSingleScore,
      TextView tvStrongSingleScoreLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStrongSingle = ivStrongSingle;
    this.tvStrongSingleDate = tvStrongSingleDate;
    this.tvStrongSingleProjectName = tvStrongSingleProjectName;
    this.tvStrongSingleScore = tvStrongSingleScore;
    this.tvStrongSingleScoreLevel = tvStrongSingleScoreLevel;
  }

  @NonNull
  public static StrongSingleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<StrongSingleBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.item_rv_strong_single_adapter, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StrongSingleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<StrongSingleBaseBinding>inflateInternal(inflater, com.welraria.user.R.layout.item_rv_strong_single_adapter, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static StrongSingleBaseBinding bind(@NonNull View view) {
    return (StrongSingleBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.item_rv_strong_single_adapter);
  }
}
