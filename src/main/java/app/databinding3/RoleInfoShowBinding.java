/*
 * Gathers the views of the activity_role_info_show layout into final fields: thirty-one primary
 * fields matching the constructor's view arguments, and fourteen alias fields that refer to some
 * of the same objects under other names. The protected constructor assigns both sets from the same
 * arguments, so after construction an alias and its primary always point at one view. Instances
 * come from the static inflate overloads, which inflate the layout and bind it in one call, or
 * from bind, which builds the binding over an existing root view.
 */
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
 * Views of the activity_role_info_show layout; RoleInfoShowBindingImpl maps them from the inflated root.
 */
public abstract class RoleInfoShowBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtRoleInfoShowNormalName;

  /**
   * Same ImageView as backIcon, so a click listener set through either name is set on this one
   * view.
   */
  @NonNull
  public final ImageView ivRoleInfoShowBack;

  @NonNull
  public final ImageView ivRoleInfoShowNormalSexMan;

  @NonNull
  public final ImageView ivRoleInfoShowNormalSexWoman;

  /**
   * Also reachable as avatarView; both names refer to one ImageView, so an image loaded through
   * one shows through the other.
   */
  @NonNull
  public final ImageView ivRoleInfoShowUserInfoCover;

  /**
   * This and llRoleInfoShowNormalSexWoman have no alias, so screens reach them only by these
   * names.
   */
  @NonNull
  public final LinearLayout llRoleInfoShowNormalSexMan;

  @NonNull
  public final LinearLayout llRoleInfoShowNormalSexWoman;

  @NonNull
  public final LinearLayout llRoleInfoShowUserBirthday;

  /**
   * The only primary typed as plain View; each of the others is a concrete widget type.
   */
  @NonNull
  public final View reference;

  @NonNull
  public final RelativeLayout rlRoleInfoShowGender;

  @NonNull
  public final RelativeLayout rlRoleInfoShowName;

  @NonNull
  public final RelativeLayout rlRoleInfoShowNormalGender;

  @NonNull
  public final RelativeLayout rlRoleInfoShowNormalGenderSelector;

  @NonNull
  public final RelativeLayout rlRoleInfoShowNormalName;

  @NonNull
  public final RelativeLayout rlRoleInfoShowNormalSchoolInfo;

  @NonNull
  public final RelativeLayout rlRoleInfoShowRollSchoolInfo;

  @NonNull
  public final RelativeLayout rlRoleInfoShowTop;

  @NonNull
  public final RelativeLayout rlRoleInfoShowUserBmi;

  @NonNull
  public final TextView tvRoleInfoShowBmiInstruction;

  @NonNull
  public final TextView tvRoleInfoShowGender;

  @NonNull
  public final TextView tvRoleInfoShowHealthTip;

  /**
   * Also exposed as realNameText, while tvRoleInfoShowGender next to it has no alias.
   */
  @NonNull
  public final TextView tvRoleInfoShowName;

  @NonNull
  public final TextView tvRoleInfoShowNormalSexMan;

  @NonNull
  public final TextView tvRoleInfoShowNormalSexWoman;

  @NonNull
  public final TextView tvRoleInfoShowRollClassName;

  @NonNull
  public final TextView tvRoleInfoShowRollSchoolName;

  /**
   * Has no alias, so screens reach it only by this name.
   */
  @NonNull
  public final TextView tvRoleInfoShowSave;

  @NonNull
  public final TextView tvRoleInfoShowTopTitle;

  /**
   * Also reachable as birthdayText, while its row llRoleInfoShowUserBirthday has no alias.
   */
  @NonNull
  public final TextView tvRoleInfoShowUserBirthday;

  @NonNull
  public final TextView tvRoleInfoShowUserBmi;

  @NonNull
  public final TextView tvRoleInfoShowUserInfoSchoolTip;

  /** The ivRoleInfoShowUserInfoCover view, under the name the screens use. */
  @NonNull
  public final ImageView avatarView;

  /** The ivRoleInfoShowBack view, under the name the screens use. */
  @NonNull
  public final ImageView backIcon;

  /** The tvRoleInfoShowUserBirthday view, under the name the screens use. */
  @NonNull
  public final TextView birthdayText;

  /** The tvRoleInfoShowBmiInstruction view, under the name the screens use. */
  @NonNull
  public final TextView bmiLevelText;

  /** The tvRoleInfoShowUserBmi view, under the name the screens use. */
  @NonNull
  public final TextView bmiText;

  /** The rlRoleInfoShowNormalSchoolInfo view, under the name the screens use. */
  @NonNull
  public final RelativeLayout cardView;

  /** The tvRoleInfoShowRollClassName view, under the name the screens use. */
  @NonNull
  public final TextView className;

  /** The rlRoleInfoShowName view, under the name the screens use. */
  @NonNull
  public final RelativeLayout contentLayout;

  /** The rlRoleInfoShowNormalName view, under the name the screens use. */
  @NonNull
  public final RelativeLayout emptyView;

  /** The rlRoleInfoShowRollSchoolInfo view, under the name the screens use. */
  @NonNull
  public final RelativeLayout infoContainer;

  /** The tvRoleInfoShowUserInfoSchoolTip view, under the name the screens use. */
  @NonNull
  public final TextView noticeView;

  /** The tvRoleInfoShowRollSchoolName view, under the name the screens use. */
  @NonNull
  public final TextView organizationName;

  /** The tvRoleInfoShowName view, under the name the screens use. */
  @NonNull
  public final TextView realNameText;

  /** The rlRoleInfoShowNormalGenderSelector view, under the name the screens use. */
  @NonNull
  public final RelativeLayout rollUserPlaceholder;

  /**
   * Nine RelativeLayout and thirteen TextView arguments sit side by side and are matched only by
   * position. A swap between two of the same type compiles and silently binds a name to the wrong
   * view.
   */
  protected RoleInfoShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtRoleInfoShowNormalName,
      ImageView ivRoleInfoShowBack,
      ImageView ivRoleInfoShowNormalSexMan,
      ImageView ivRoleInfoShowNormalSexWoman,
      ImageView ivRoleInfoShowUserInfoCover,
      LinearLayout llRoleInfoShowNormalSexMan,
      LinearLayout llRoleInfoShowNormalSexWoman,
      LinearLayout llRoleInfoShowUserBirthday,
      View reference,
      RelativeLayout rlRoleInfoShowGender,
      RelativeLayout rlRoleInfoShowName,
      RelativeLayout rlRoleInfoShowNormalGender,
      RelativeLayout rlRoleInfoShowNormalGenderSelector,
      RelativeLayout rlRoleInfoShowNormalName,
      RelativeLayout rlRoleInfoShowNormalSchoolInfo,
      RelativeLayout rlRoleInfoShowRollSchoolInfo,
      RelativeLayout rlRoleInfoShowTop,
      RelativeLayout rlRoleInfoShowUserBmi,
      TextView tvRoleInfoShowBmiInstruction,
      TextView tvRoleInfoShowGender,
      TextView tvRoleInfoShowHealthTip,
      TextView tvRoleInfoShowName,
      TextView tvRoleInfoShowNormalSexMan,
      TextView tvRoleInfoShowNormalSexWoman,
      TextView tvRoleInfoShowRollClassName,
      TextView tvRoleInfoShowRollSchoolName,
      TextView tvRoleInfoShowSave,
      TextView tvRoleInfoShowTopTitle,
      TextView tvRoleInfoShowUserBirthday,
      TextView tvRoleInfoShowUserBmi,
      TextView tvRoleInfoShowUserInfoSchoolTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtRoleInfoShowNormalName = edtRoleInfoShowNormalName;
    this.ivRoleInfoShowBack = ivRoleInfoShowBack;
    this.ivRoleInfoShowNormalSexMan = ivRoleInfoShowNormalSexMan;
    this.ivRoleInfoShowNormalSexWoman = ivRoleInfoShowNormalSexWoman;
    this.ivRoleInfoShowUserInfoCover = ivRoleInfoShowUserInfoCover;
    this.llRoleInfoShowNormalSexMan = llRoleInfoShowNormalSexMan;
    this.llRoleInfoShowNormalSexWoman = llRoleInfoShowNormalSexWoman;
    this.llRoleInfoShowUserBirthday = llRoleInfoShowUserBirthday;
    this.reference = reference;
    this.rlRoleInfoShowGender = rlRoleInfoShowGender;
    this.rlRoleInfoShowName = rlRoleInfoShowName;
    this.rlRoleInfoShowNormalGender = rlRoleInfoShowNormalGender;
    this.rlRoleInfoShowNormalGenderSelector = rlRoleInfoShowNormalGenderSelector;
    this.rlRoleInfoShowNormalName = rlRoleInfoShowNormalName;
    this.rlRoleInfoShowNormalSchoolInfo = rlRoleInfoShowNormalSchoolInfo;
    this.rlRoleInfoShowRollSchoolInfo = rlRoleInfoShowRollSchoolInfo;
    this.rlRoleInfoShowTop = rlRoleInfoShowTop;
    this.rlRoleInfoShowUserBmi = rlRoleInfoShowUserBmi;
    this.tvRoleInfoShowBmiInstruction = tvRoleInfoShowBmiInstruction;
    this.tvRoleInfoShowGender = tvRoleInfoShowGender;
    this.tvRoleInfoShowHealthTip = tvRoleInfoShowHealthTip;
    this.tvRoleInfoShowName = tvRoleInfoShowName;
    this.tvRoleInfoShowNormalSexMan = tvRoleInfoShowNormalSexMan;
    this.tvRoleInfoShowNormalSexWoman = tvRoleInfoShowNormalSexWoman;
    this.tvRoleInfoShowRollClassName = tvRoleInfoShowRollClassName;
    this.tvRoleInfoShowRollSchoolName = tvRoleInfoShowRollSchoolName;
    this.tvRoleInfoShowSave = tvRoleInfoShowSave;
    this.tvRoleInfoShowTopTitle = tvRoleInfoShowTopTitle;
    this.tvRoleInfoShowUserBirthday = tvRoleInfoShowUserBirthday;
    this.tvRoleInfoShowUserBmi = tvRoleInfoShowUserBmi;
    this.tvRoleInfoShowUserInfoSchoolTip = tvRoleInfoShowUserInfoSchoolTip;
    // Aliases are assigned from the constructor arguments after the primaries. The result is the
    // same object either way, so avatarView == ivRoleInfoShowUserInfoCover.
    this.avatarView = ivRoleInfoShowUserInfoCover;
    this.backIcon = ivRoleInfoShowBack;
    this.birthdayText = tvRoleInfoShowUserBirthday;
    this.bmiLevelText = tvRoleInfoShowBmiInstruction;
    this.bmiText = tvRoleInfoShowUserBmi;
    // cardView and infoContainer are separate RelativeLayouts: cardView takes
    // rlRoleInfoShowNormalSchoolInfo, and infoContainer takes rlRoleInfoShowRollSchoolInfo.
    this.cardView = rlRoleInfoShowNormalSchoolInfo;
    this.className = tvRoleInfoShowRollClassName;
    this.contentLayout = rlRoleInfoShowName;
    // Go by the argument, not the alias name. Setting emptyView's visibility acts on the same
    // RelativeLayout as rlRoleInfoShowNormalName.
    this.emptyView = rlRoleInfoShowNormalName;
    this.infoContainer = rlRoleInfoShowRollSchoolInfo;
    this.noticeView = tvRoleInfoShowUserInfoSchoolTip;
    this.organizationName = tvRoleInfoShowRollSchoolName;
    this.realNameText = tvRoleInfoShowName;
    // rollUserPlaceholder is rlRoleInfoShowNormalGenderSelector, not rlRoleInfoShowNormalGender;
    // the two are different layouts.
    this.rollUserPlaceholder = rlRoleInfoShowNormalGenderSelector;
  }

  @NonNull
  public static RoleInfoShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true; then the inflated view is also
    // added to root.
    return ViewDataBinding.<RoleInfoShowBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_role_info_show, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoleInfoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_* attributes on the layout's root element are not applied.
    return ViewDataBinding.<RoleInfoShowBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_role_info_show, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static RoleInfoShowBinding bind(@NonNull View view) {
    // Creates no views. It builds the binding over a hierarchy already inflated from
    // activity_role_info_show, whose root must be the given view.
    return (RoleInfoShowBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_role_info_show);
  }
}
