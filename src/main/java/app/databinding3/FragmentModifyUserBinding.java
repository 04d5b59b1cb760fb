package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_modify_user layout; ModifyRollUserInfoBindingImpl maps them from the inflated root.
 */
public abstract class FragmentModifyUserBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtModifyNormalName;

  @NonNull
  public final ImageView ivModifyNormalSexMan;

  @NonNull
  public final ImageView ivModifyNormalSexWoman;

  @NonNull
  public final ImageView ivModifyUserInfoBack;

  @NonNull
  public final ImageView ivModifyUserInfoCover;

  @NonNull
  public final LinearLayout llModifyNormalSexMan;

  @NonNull
  public final LinearLayout llModifyNormalSexWoman;

  @NonNull
  public final LinearLayout llModifyUserBirthday;

  @NonNull
  public final View reference;

  @NonNull
  public final RelativeLayout rlModifyNormalGender;

  @NonNull
  public final RelativeLayout rlModifyNormalGenderSelector;

  @NonNull
  public final RelativeLayout rlModifyNormalName;

  @NonNull
  public final RelativeLayout rlModifyNormalSchoolInfo;

  @NonNull
  public final RelativeLayout rlModifyRollGender;

  @NonNull
  public final RelativeLayout rlModifyRollName;

  @NonNull
  public final RelativeLayout rlModifyRollSchoolInfo;

  @NonNull
  public final RelativeLayout rlModifyUserBmi;

  @NonNull
  public final RelativeLayout rlModifyUserInfoTop;

  @NonNull
  public final TextView tvModifyBmiInstruction;

  @NonNull
  public final TextView tvModifyHealthTip;

  @NonNull
  public final TextView tvModifyNormalSexMan;

  @NonNull
  public final TextView tvModifyNormalSexWoman;

  @NonNull
  public final TextView tvModifyRollClassName;

  @NonNull
  public final TextView tvModifyRollGender;

  @NonNull
  public final TextView tvModifyRollName;

  @NonNull
  public final TextView tvModifyRollSchoolName;

  @NonNull
  public final TextView tvModifyUserBirthday;

  @NonNull
  public final TextView tvModifyUserBmi;

  @NonNull
  public final TextView tvModifyUserInfoSchoolTip;

  @NonNull
  public final TextView tvModifyUserInfoTopTitle;

  @NonNull
  public final TextView tvModifyUserSave;

  /** The ivModifyUserInfoBack view, under the name the screens use. */
  @NonNull
  public final ImageView backButton;

  /** The llModifyUserBirthday view, under the name the screens use. */
  @NonNull
  public final LinearLayout birthdayContainer;

  /** The tvModifyUserBirthday view, under the name the screens use. */
  @NonNull
  public final TextView birthdayView;

  /** The tvModifyBmiInstruction view, under the name the screens use. */
  @NonNull
  public final TextView bmiLevelView;

  /** The rlModifyUserBmi view, under the name the screens use. */
  @NonNull
  public final RelativeLayout bmiSettingButton;

  /** The tvModifyUserBmi view, under the name the screens use. */
  @NonNull
  public final TextView bmiValueView;

  /** The rlModifyRollSchoolInfo view, under the name the screens use. */
  @NonNull
  public final RelativeLayout classNameRow;

  /** The tvModifyRollClassName view, under the name the screens use. */
  @NonNull
  public final TextView classNameView;

  /** The edtModifyNormalName view, under the name the screens use. */
  @NonNull
  public final EditText etUserName;

  /** The llModifyNormalSexWoman view, under the name the screens use. */
  @NonNull
  public final LinearLayout femaleContainer;

  /** The ivModifyNormalSexWoman view, under the name the screens use. */
  @NonNull
  public final ImageView femaleIcon;

  /** The tvModifyNormalSexWoman view, under the name the screens use. */
  @NonNull
  public final TextView femaleText;

  /** The rlModifyNormalGenderSelector view, under the name the screens use. */
  @NonNull
  public final RelativeLayout genderLayout;

  /** The tvModifyRollGender view, under the name the screens use. */
  @NonNull
  public final TextView genderText;

  /** The ivModifyNormalSexMan view, under the name the screens use. */
  @NonNull
  public final ImageView ivGenderMan;

  /** The ivModifyNormalSexWoman view, under the name the screens use. */
  @NonNull
  public final ImageView ivGenderWoman;

  /** The llModifyNormalSexMan view, under the name the screens use. */
  @NonNull
  public final LinearLayout llGenderMan;

  /** The rlModifyNormalGenderSelector view, under the name the screens use. */
  @NonNull
  public final RelativeLayout llGenderSelect;

  /** The llModifyNormalSexWoman view, under the name the screens use. */
  @NonNull
  public final LinearLayout llGenderWoman;

  /** The rlModifyNormalSchoolInfo view, under the name the screens use. */
  @NonNull
  public final RelativeLayout llGotoRollAuth;

  /** The rlModifyNormalName view, under the name the screens use. */
  @NonNull
  public final RelativeLayout llNameEdit;

  /** The tvModifyUserInfoSchoolTip view, under the name the screens use. */
  @NonNull
  public final TextView llRollAuthTip;

  /** The rlModifyRollGender view, under the name the screens use. */
  @NonNull
  public final RelativeLayout llRollGender;

  /** The rlModifyRollName view, under the name the screens use. */
  @NonNull
  public final RelativeLayout llRollName;

  /** The rlModifyRollSchoolInfo view, under the name the screens use. */
  @NonNull
  public final RelativeLayout llRollTip;

  /** The llModifyNormalSexMan view, under the name the screens use. */
  @NonNull
  public final LinearLayout maleContainer;

  /** The ivModifyNormalSexMan view, under the name the screens use. */
  @NonNull
  public final ImageView maleIcon;

  /** The tvModifyNormalSexMan view, under the name the screens use. */
  @NonNull
  public final TextView maleText;

  /** The rlModifyNormalName view, under the name the screens use. */
  @NonNull
  public final RelativeLayout nameLayout;

  /** The tvModifyRollSchoolName view, under the name the screens use. */
  @NonNull
  public final TextView organizationNameView;

  /** The rlModifyRollSchoolInfo view, under the name the screens use. */
  @NonNull
  public final RelativeLayout organizationRow;

  /** The edtModifyNormalName view, under the name the screens use. */
  @NonNull
  public final EditText realNameInput;

  /** The rlModifyRollName view, under the name the screens use. */
  @NonNull
  public final RelativeLayout realNameRow;

  /** The rlModifyNormalSchoolInfo view, under the name the screens use. */
  @NonNull
  public final RelativeLayout rollAuthLayout;

  /** The tvModifyRollName view, under the name the screens use. */
  @NonNull
  public final TextView rollRealNameView;

  /** The tvModifyUserSave view, under the name the screens use. */
  @NonNull
  public final TextView saveView;

  /** The tvModifyUserBirthday view, under the name the screens use. */
  @NonNull
  public final TextView tvBirthday;

  /** The tvModifyUserBmi view, under the name the screens use. */
  @NonNull
  public final TextView tvBmi;

  /** The tvModifyBmiInstruction view, under the name the screens use. */
  @NonNull
  public final TextView tvBmiLevel;

  /** The tvModifyRollGender view, under the name the screens use. */
  @NonNull
  public final TextView tvGender;

  /** The tvModifyNormalSexMan view, under the name the screens use. */
  @NonNull
  public final TextView tvGenderMan;

  /** The tvModifyNormalSexWoman view, under the name the screens use. */
  @NonNull
  public final TextView tvGenderWoman;

  /** The tvModifyRollName view, under the name the screens use. */
  @NonNull
  public final TextView tvRealName;

  /** The tvModifyUserSave view, under the name the screens use. */
  @NonNull
  public final TextView tvSave;

  protected FragmentModifyUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtModifyNormalName,
      ImageView ivModifyNormalSexMan,
      ImageView ivModifyNormalSexWoman,
      ImageView ivModifyUserInfoBack,
      ImageView ivModifyUserInfoCover,
      LinearLayout llModifyNormalSexMan,
      LinearLayout llModifyNormalSexWoman,
      LinearLayout llModifyUserBirthday,
      View reference,
      RelativeLayout rlModifyNormalGender,
      RelativeLayout rlModifyNormalGenderSelector,
      RelativeLayout rlModifyNormalName,
      RelativeLayout rlModifyNormalSchoolInfo,
      RelativeLayout rlModifyRollGender,
      RelativeLayout rlModifyRollName,
      RelativeLayout rlModifyRollSchoolInfo,
      RelativeLayout rlModifyUserBmi,
      RelativeLayout rlModifyUserInfoTop,
      TextView tvModifyBmiInstruction,
      TextView tvModifyHealthTip,
      TextView tvModifyNormalSexMan,
      TextView tvModifyNormalSexWoman,
      TextView tvModifyRollClassName,
      TextView tvModifyRollGender,
      TextView tvModifyRollName,
      TextView tvModifyRollSchoolName,
      TextView tvModifyUserBirthday,
      TextView tvModifyUserBmi,
      TextView tvModifyUserInfoSchoolTip,
      TextView tvModifyUserInfoTopTitle,
      TextView tvModifyUserSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtModifyNormalName = edtModifyNormalName;
    this.ivModifyNormalSexMan = ivModifyNormalSexMan;
    this.ivModifyNormalSexWoman = ivModifyNormalSexWoman;
    this.ivModifyUserInfoBack = ivModifyUserInfoBack;
    this.ivModifyUserInfoCover = ivModifyUserInfoCover;
    this.llModifyNormalSexMan = llModifyNormalSexMan;
    this.llModifyNormalSexWoman = llModifyNormalSexWoman;
    this.llModifyUserBirthday = llModifyUserBirthday;
    this.reference = reference;
    this.rlModifyNormalGender = rlModifyNormalGender;
    this.rlModifyNormalGenderSelector = rlModifyNormalGenderSelector;
    this.rlModifyNormalName = rlModifyNormalName;
    this.rlModifyNormalSchoolInfo = rlModifyNormalSchoolInfo;
    this.rlModifyRollGender = rlModifyRollGender;
    this.rlModifyRollName = rlModifyRollName;
    this.rlModifyRollSchoolInfo = rlModifyRollSchoolInfo;
    this.rlModifyUserBmi = rlModifyUserBmi;
    this.rlModifyUserInfoTop = rlModifyUserInfoTop;
    this.tvModifyBmiInstruction = tvModifyBmiInstruction;
    this.tvModifyHealthTip = tvModifyHealthTip;
    this.tvModifyNormalSexMan = tvModifyNormalSexMan;
    this.tvModifyNormalSexWoman = tvModifyNormalSexWoman;
    this.tvModifyRollClassName = tvModifyRollClassName;
    this.tvModifyRollGender = tvModifyRollGender;
    this.tvModifyRollName = tvModifyRollName;
    this.tvModifyRollSchoolName = tvModifyRollSchoolName;
    this.tvModifyUserBirthday = tvModifyUserBirthday;
    this.tvModifyUserBmi = tvModifyUserBmi;
    this.tvModifyUserInfoSchoolTip = tvModifyUserInfoSchoolTip;
    this.tvModifyUserInfoTopTitle = tvModifyUserInfoTopTitle;
    this.tvModifyUserSave = tvModifyUserSave;
    this.backButton = ivModifyUserInfoBack;
    this.birthdayContainer = llModifyUserBirthday;
    this.birthdayView = tvModifyUserBirthday;
    this.bmiLevelView = tvModifyBmiInstruction;
    this.bmiSettingButton = rlModifyUserBmi;
    this.bmiValueView = tvModifyUserBmi;
    this.classNameRow = rlModifyRollSchoolInfo;
    this.classNameView = tvModifyRollClassName;
    this.etUserName = edtModifyNormalName;
    this.femaleContainer = llModifyNormalSexWoman;
    this.femaleIcon = ivModifyNormalSexWoman;
    this.femaleText = tvModifyNormalSexWoman;
    this.genderLayout = rlModifyNormalGenderSelector;
    this.genderText = tvModifyRollGender;
    this.ivGenderMan = ivModifyNormalSexMan;
    this.ivGenderWoman = ivModifyNormalSexWoman;
    this.llGenderMan = llModifyNormalSexMan;
    this.llGenderSelect = rlModifyNormalGenderSelector;
    this.llGenderWoman = llModifyNormalSexWoman;
    this.llGotoRollAuth = rlModifyNormalSchoolInfo;
    this.llNameEdit = rlModifyNormalName;
    this.llRollAuthTip = tvModifyUserInfoSchoolTip;
    this.llRollGender = rlModifyRollGender;
    this.llRollName = rlModifyRollName;
    this.llRollTip = rlModifyRollSchoolInfo;
    this.maleContainer = llModifyNormalSexMan;
    this.maleIcon = ivModifyNormalSexMan;
    this.maleText = tvModifyNormalSexMan;
    this.nameLayout = rlModifyNormalName;
    this.organizationNameView = tvModifyRollSchoolName;
    this.organizationRow = rlModifyRollSchoolInfo;
    this.realNameInput = edtModifyNormalName;
    this.realNameRow = rlModifyRollName;
    this.rollAuthLayout = rlModifyNormalSchoolInfo;
    this.rollRealNameView = tvModifyRollName;
    this.saveView = tvModifyUserSave;
    this.tvBirthday = tvModifyUserBirthday;
    this.tvBmi = tvModifyUserBmi;
    this.tvBmiLevel = tvModifyBmiInstruction;
    this.tvGender = tvModifyRollGender;
    this.tvGenderMan = tvModifyNormalSexMan;
    this.tvGenderWoman = tvModifyNormalSexWoman;
    this.tvRealName = tvModifyRollName;
    this.tvSave = tvModifyUserSave;
  }

  @NonNull
  public static FragmentModifyUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentModifyUserBinding>inflateInternal(inflater, com.welraria.user.R.layout.fragment_modify_user, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentModifyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentModifyUserBinding>inflateInternal(inflater, com.welraria.user.R.layout.fragment_modify_user, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentModifyUserBinding bind(@NonNull View view) {
    return (FragmentModifyUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.fragment_modify_user);
  }
}
