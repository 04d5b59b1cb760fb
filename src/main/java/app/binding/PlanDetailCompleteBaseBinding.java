package app.binding;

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
import com.google.android.material.appbar.AppBarLayout;
import com.welraria.train.view.WSSelector;
import com.welraria.ui.custome.RoundProgress;

/**
 * Views of the activity_special_train_detail layout that the screens use; the generated subclass maps them from the
 * inflated root.
 */
public abstract class PlanDetailCompleteBaseBinding extends ViewDataBinding {
  @NonNull
  public final View PlanDetailCompleteBaseBinding;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View btnRecordDetail;

  @NonNull
  public final View btnStartSport;

  @NonNull
  public final RoundProgress downloadProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final View ivRank;

  @NonNull
  public final View layoutDescription;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final View layoutFinishCard;

  @NonNull
  public final View layoutFinished;

  @NonNull
  public final View layoutSportDescription;

  @NonNull
  public final View layoutStartSport;

  @NonNull
  public final RecyclerView rvProjects;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRiskCheck;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStartSport;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final WSSelector wsProjectSwitch;

  protected PlanDetailCompleteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View PlanDetailCompleteBaseBinding,
      AppBarLayout appBarLayout,
      View btnRecordDetail,
      View btnStartSport,
      RoundProgress downloadProgress,
      ImageView ivBack,
      ImageView ivCalendar,
      View ivRank,
      View layoutDescription,
      View layoutEmpty,
      View layoutFinishCard,
      View layoutFinished,
      View layoutSportDescription,
      View layoutStartSport,
      RecyclerView rvProjects,
      TextView tvEmpty,
      TextView tvRank,
      TextView tvRiskCheck,
      TextView tvScore,
      TextView tvStartSport,
      TextView tvToolbarTitle,
      WSSelector wsProjectSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PlanDetailCompleteBaseBinding = PlanDetailCompleteBaseBinding;
    this.appBarLayout = appBarLayout;
    this.btnRecordDetail = btnRecordDetail;
    this.btnStartSport = btnStartSport;
    this.downloadProgress = downloadProgress;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivRank = ivRank;
    this.layoutDescription = layoutDescription;
    this.layoutEmpty = layoutEmpty;
    this.layoutFinishCard = layoutFinishCard;
    this.layoutFinished = layoutFinished;
    this.layoutSportDescription = layoutSportDescription;
    this.layoutStartSport = layoutStartSport;
    this.rvProjects = rvProjects;
    this.tvEmpty = tvEmpty;
    this.tvRank = tvRank;
    this.tvRiskCheck = tvRiskCheck;
    this.tvScore = tvScore;
    this.tvStartSport = tvStartSport;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wsProjectSwitch = wsProjectSwitch;
  }

  @NonNull
  public static PlanDetailCompleteBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PlanDetailCompleteBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.activity_special_train_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlanDetailCompleteBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PlanDetailCompleteBaseBinding>inflateInternal(inflater, com.welraria.task.R.layout.activity_special_train_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PlanDetailCompleteBaseBinding bind(@NonNull View view) {
    return (PlanDetailCompleteBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.task.R.layout.activity_special_train_detail);
  }
}
