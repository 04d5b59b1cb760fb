package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welraria.data.viewModel.MainContainerViewModel;

/**
 * Views of the fragment_test layout; ArchivesBinding maps them from the inflated root.
 */
public abstract class BaseArchivesBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardArchives;

  @NonNull
  public final ImageView ivArchives;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCalorie;

  @NonNull
  public final RelativeLayout rlExamination;

  @NonNull
  public final RelativeLayout rlHealth;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlPrescription;

  @NonNull
  public final RelativeLayout rlSpeed;

  @NonNull
  public final TextView tvArchives;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvBmiLevel;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final View vHolder;

  /** The tvBmiLevel view, under the name the screens use. */
  @NonNull
  public final TextView bmiLevelText;

  /** The tvBmi view, under the name the screens use. */
  @NonNull
  public final TextView bmiText;

  /** The tvClass view, under the name the screens use. */
  @NonNull
  public final TextView classNameText;

  /** The rlHealth view, under the name the screens use. */
  @NonNull
  public final RelativeLayout healthRecordsEntry;

  /** The tvHeight view, under the name the screens use. */
  @NonNull
  public final TextView heightText;

  /** The rlExamination view, under the name the screens use. */
  @NonNull
  public final RelativeLayout middleExamEntry;

  /** The rlSpeed view, under the name the screens use. */
  @NonNull
  public final RelativeLayout physicalTestEntry;

  /** The rlPrescription view, under the name the screens use. */
  @NonNull
  public final RelativeLayout prescriptionEntry;

  /** The tvName view, under the name the screens use. */
  @NonNull
  public final TextView realNameText;

  /** The tvVipStatus view, under the name the screens use. */
  @NonNull
  public final TextView vipStatusText;

  /** The tvWeight view, under the name the screens use. */
  @NonNull
  public final TextView weightText;

  @Nullable
  protected MainContainerViewModel viewModel;

  protected BaseArchivesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardArchives,
      ImageView ivArchives,
      TwinklingRefreshLayout refreshLayout,
      RelativeLayout rlCalorie,
      RelativeLayout rlExamination,
      RelativeLayout rlHealth,
      RelativeLayout rlHeight,
      RelativeLayout rlPrescription,
      RelativeLayout rlSpeed,
      TextView tvArchives,
      TextView tvBmi,
      TextView tvBmiLevel,
      TextView tvClass,
      TextView tvHeight,
      TextView tvHeightUnit,
      TextView tvName,
      TextView tvTitle,
      TextView tvVipStatus,
      TextView tvWeight,
      TextView tvWeightUnit,
      View vHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardArchives = cardArchives;
    this.ivArchives = ivArchives;
    this.refreshLayout = refreshLayout;
    this.rlCalorie = rlCalorie;
    this.rlExamination = rlExamination;
    this.rlHealth = rlHealth;
    this.rlHeight = rlHeight;
    this.rlPrescription = rlPrescription;
    this.rlSpeed = rlSpeed;
    this.tvArchives = tvArchives;
    this.tvBmi = tvBmi;
    this.tvBmiLevel = tvBmiLevel;
    this.tvClass = tvClass;
    this.tvHeight = tvHeight;
    this.tvHeightUnit = tvHeightUnit;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvVipStatus = tvVipStatus;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
    this.vHolder = vHolder;
    this.bmiLevelText = tvBmiLevel;
    this.bmiText = tvBmi;
    this.classNameText = tvClass;
    this.healthRecordsEntry = rlHealth;
    this.heightText = tvHeight;
    this.middleExamEntry = rlExamination;
    this.physicalTestEntry = rlSpeed;
    this.prescriptionEntry = rlPrescription;
    this.realNameText = tvName;
    this.vipStatusText = tvVipStatus;
    this.weightText = tvWeight;
  }

  @NonNull
  public static BaseArchivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BaseArchivesBinding>inflateInternal(inflater, com.welraria.home.R.layout.fragment_test, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BaseArchivesBinding>inflateInternal(inflater, com.welraria.home.R.layout.fragment_test, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static BaseArchivesBinding bind(@NonNull View view) {
    return (BaseArchivesBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.home.R.layout.fragment_test);
  }
}
