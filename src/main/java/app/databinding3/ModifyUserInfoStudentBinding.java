/*
 * Holds final, typed references to thirty-three views of the activity_modify_user_info layout,
 * most of them RelativeLayout or TextView. The generated subclass finds these views in the
 * inflated tree and passes them to the protected constructor, which stores each one once. The set
 * of views therefore stays fixed for the binding's life. The static inflate and bind methods reach
 * that subclass through the data binding mapper with the default component; inflate builds a new
 * view tree, while bind wraps an existing one.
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
 * Views of the activity_modify_user_info layout; ModifyUserInfoStudentBindingImpl maps them from the inflated root.
 */
public abstract class ModifyUserInfoStudentBinding extends ViewDataBinding {
  /**
   * This is the only EditText here, so any read of typed input from this screen's views goes
   * through this field.
   */
  @NonNull
  public final EditText edtModifyUserInfoName;

  @NonNull
  public final ImageView ivModifyUserInfoBack;

  @NonNull
  public final ImageView ivModifyUserInfoCover;

  /**
   * The man and woman sides each have three fields: an ImageView, a LinearLayout and a TextView. A
   * change to one side in the layout means checking all three fields of that side.
   */
  @NonNull
  public final ImageView ivModifyUserInfoSexMan;

  @NonNull
  public final ImageView ivModifyUserInfoSexWoman;

  @NonNull
  public final ImageView ivModifyUserInfoStudentNumberCover;

  @NonNull
  public final LinearLayout llModifyUserInfoBirthday;

  @NonNull
  public final LinearLayout llModifyUserInfoSexMan;

  @NonNull
  public final LinearLayout llModifyUserInfoSexWoman;

  /**
   * Declared as plain View, so callers get only the methods of View through it, with no
   * widget-specific ones.
   */
  @NonNull
  public final View reference;

  /**
   * Nine RelativeLayout fields start here. Because they share one type, they are the easiest to
   * mix up when the constructor's argument order changes.
   */
  @NonNull
  public final RelativeLayout rlModifyUserInfoBmi;

  @NonNull
  public final RelativeLayout rlModifyUserInfoEdtName;

  @NonNull
  public final RelativeLayout rlModifyUserInfoGender;

  @NonNull
  public final RelativeLayout rlModifyUserInfoNoSchoolInfo;

  @NonNull
  public final RelativeLayout rlModifyUserInfoNoStudentNumber;

  @NonNull
  public final RelativeLayout rlModifyUserInfoSchoolInfo;

  @NonNull
  public final RelativeLayout rlModifyUserInfoSexSelector;

  @NonNull
  public final RelativeLayout rlModifyUserInfoStudentNumber;

  @NonNull
  public final RelativeLayout rlModifyUserInfoTop;

  /**
   * Fourteen TextView fields start here, in the same order as their constructor parameters.
   */
  @NonNull
  public final TextView tvModifyUserInfoBirthday;

  @NonNull
  public final TextView tvModifyUserInfoBmi;

  @NonNull
  public final TextView tvModifyUserInfoBmiInstruction;

  @NonNull
  public final TextView tvModifyUserInfoClassName;

  @NonNull
  public final TextView tvModifyUserInfoHealthTip;

  @NonNull
  public final TextView tvModifyUserInfoMan;

  @NonNull
  public final TextView tvModifyUserInfoModifyClass;

  @NonNull
  public final TextView tvModifyUserInfoSave;

  @NonNull
  public final TextView tvModifyUserInfoSchoolName;

  @NonNull
  public final TextView tvModifyUserInfoSchoolTip;

  @NonNull
  public final TextView tvModifyUserInfoStudentNumber;

  @NonNull
  public final TextView tvModifyUserInfoTopTitle;

  @NonNull
  public final TextView tvModifyUserInfoUnbindNumber;

  @NonNull
  public final TextView tvModifyUserInfoWoman;

  /**
   * Parameters are positional and follow the field order. With fourteen TextViews and nine
   * RelativeLayouts, an argument moved by one place still compiles but stores a view under the
   * wrong name, for example tvModifyUserInfoMan receiving the view meant for
   * tvModifyUserInfoModifyClass. _localFieldCount goes to the superclass unchanged and sets how
   * many observable fields it tracks.
   */
  protected ModifyUserInfoStudentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtModifyUserInfoName,
      ImageView ivModifyUserInfoBack,
      ImageView ivModifyUserInfoCover,
      ImageView ivModifyUserInfoSexMan,
      ImageView ivModifyUserInfoSexWoman,
      ImageView ivModifyUserInfoStudentNumberCover,
      LinearLayout llModifyUserInfoBirthday,
      LinearLayout llModifyUserInfoSexMan,
      LinearLayout llModifyUserInfoSexWoman,
      View reference,
      RelativeLayout rlModifyUserInfoBmi,
      RelativeLayout rlModifyUserInfoEdtName,
      RelativeLayout rlModifyUserInfoGender,
      RelativeLayout rlModifyUserInfoNoSchoolInfo,
      RelativeLayout rlModifyUserInfoNoStudentNumber,
      RelativeLayout rlModifyUserInfoSchoolInfo,
      RelativeLayout rlModifyUserInfoSexSelector,
      RelativeLayout rlModifyUserInfoStudentNumber,
      RelativeLayout rlModifyUserInfoTop,
      TextView tvModifyUserInfoBirthday,
      TextView tvModifyUserInfoBmi,
      TextView tvModifyUserInfoBmiInstruction,
      TextView tvModifyUserInfoClassName,
      TextView tvModifyUserInfoHealthTip,
      TextView tvModifyUserInfoMan,
      TextView tvModifyUserInfoModifyClass,
      TextView tvModifyUserInfoSave,
      TextView tvModifyUserInfoSchoolName,
      TextView tvModifyUserInfoSchoolTip,
      TextView tvModifyUserInfoStudentNumber,
      TextView tvModifyUserInfoTopTitle,
      TextView tvModifyUserInfoUnbindNumber,
      TextView tvModifyUserInfoWoman) {
    // Java requires the superclass to be built first. Only after that is each field assigned, once
    // and in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtModifyUserInfoName = edtModifyUserInfoName;
    this.ivModifyUserInfoBack = ivModifyUserInfoBack;
    this.ivModifyUserInfoCover = ivModifyUserInfoCover;
    this.ivModifyUserInfoSexMan = ivModifyUserInfoSexMan;
    this.ivModifyUserInfoSexWoman = ivModifyUserInfoSexWoman;
    this.ivModifyUserInfoStudentNumberCover = ivModifyUserInfoStudentNumberCover;
    this.llModifyUserInfoBirthday = llModifyUserInfoBirthday;
    this.llModifyUserInfoSexMan = llModifyUserInfoSexMan;
    this.llModifyUserInfoSexWoman = llModifyUserInfoSexWoman;
    this.reference = reference;
    this.rlModifyUserInfoBmi = rlModifyUserInfoBmi;
    this.rlModifyUserInfoEdtName = rlModifyUserInfoEdtName;
    this.rlModifyUserInfoGender = rlModifyUserInfoGender;
    this.rlModifyUserInfoNoSchoolInfo = rlModifyUserInfoNoSchoolInfo;
    this.rlModifyUserInfoNoStudentNumber = rlModifyUserInfoNoStudentNumber;
    this.rlModifyUserInfoSchoolInfo = rlModifyUserInfoSchoolInfo;
    this.rlModifyUserInfoSexSelector = rlModifyUserInfoSexSelector;
    this.rlModifyUserInfoStudentNumber = rlModifyUserInfoStudentNumber;
    this.rlModifyUserInfoTop = rlModifyUserInfoTop;
    this.tvModifyUserInfoBirthday = tvModifyUserInfoBirthday;
    this.tvModifyUserInfoBmi = tvModifyUserInfoBmi;
    this.tvModifyUserInfoBmiInstruction = tvModifyUserInfoBmiInstruction;
    this.tvModifyUserInfoClassName = tvModifyUserInfoClassName;
    this.tvModifyUserInfoHealthTip = tvModifyUserInfoHealthTip;
    this.tvModifyUserInfoMan = tvModifyUserInfoMan;
    this.tvModifyUserInfoModifyClass = tvModifyUserInfoModifyClass;
    this.tvModifyUserInfoSave = tvModifyUserInfoSave;
    this.tvModifyUserInfoSchoolName = tvModifyUserInfoSchoolName;
    this.tvModifyUserInfoSchoolTip = tvModifyUserInfoSchoolTip;
    this.tvModifyUserInfoStudentNumber = tvModifyUserInfoStudentNumber;
    this.tvModifyUserInfoTopTitle = tvModifyUserInfoTopTitle;
    this.tvModifyUserInfoUnbindNumber = tvModifyUserInfoUnbindNumber;
    this.tvModifyUserInfoWoman = tvModifyUserInfoWoman;
  }

  /**
   * root supplies layout parameters for the inflated root view. When attachToRoot is true, the
   * inflated views are also added to root.
   */
  @NonNull
  public static ModifyUserInfoStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ModifyUserInfoStudentBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_modify_user_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * This behaves like the three-argument form called with no parent and no attaching, so the
   * returned root is free-standing.
   */
  @NonNull
  public static ModifyUserInfoStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ModifyUserInfoStudentBinding>inflateInternal(inflater, com.welraria.user.R.layout.activity_modify_user_info, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * This takes a view already inflated from activity_modify_user_info rather than inflating a new
   * one. The layout id tells the mapper which binding to build, and the cast assumes it returns
   * this type for that id. Unlike inflate, the result is not marked non-null.
   */
  public static ModifyUserInfoStudentBinding bind(@NonNull View view) {
    return (ModifyUserInfoStudentBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.welraria.user.R.layout.activity_modify_user_info);
  }
}
