/*
 * Maps this module's layout resources to their data-binding classes, so the binding framework can
 * build a binding for an inflated view. The static layoutIds table turns a resource id into a
 * local index from 1 to 16. getDataBinder switches on that index, checks the root view's tag
 * against the expected "layout/<name>_0" string and builds the matching binding. getLayoutId goes
 * the other way, from a tag to a resource id through LayoutTagMap, and convertBrIdToString names
 * variable ids through BrIdMap. collectDependencies lists the mappers of the other modules and
 * libraries that the framework consults alongside this one.
 */
package com.welraria.login;

import login.databinding.AccountVerificationBinding;
import login.databinding.AccountVerificationClearBinding;
import login.databinding.AddClassInfoBindingImpl;
import login.databinding.CheckPhoneBindingImpl;
import login.databinding.CheckPhoneLayoutBindingImpl;
import login.databinding.CodeBindingImpl;
import login.databinding.CodeLayoutBindingImpl;
import login.databinding.HostFragmentBindingImpl2;
import login.databinding.HostFragmentBindingImpl2;
import login.databinding.LoginBinding;
import login.databinding.LoginPhoneBindingImpl;
import login.databinding.LoginPwdBindingImpl;
import login.databinding.SetPwdBindingImpl;
import login.databinding.SetPwdControlBindingImpl;
import login.databinding.StudentInfoBinding;
import login.databinding.WebBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a local index, not a resource id, and must stay positive, because
   * getDataBinder reads 0, the SparseIntArray default for a missing key, as a layout that does not
   * belong to this module.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTVERIFICATION = 1;

  private static final int LAYOUT_ACTIVITYADDCLASSINFO = 2;

  private static final int LAYOUT_ACTIVITYCHECKPHONENUMBER = 3;

  private static final int LAYOUT_ACTIVITYCODE = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYLOGINHOST = 6;

  private static final int LAYOUT_ACTIVITYRESETHOST = 7;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYSTUDENTINFO = 9;

  private static final int LAYOUT_ACTIVITYWEB = 10;

  private static final int LAYOUT_FRAGMENTAUTHCODE = 11;

  private static final int LAYOUT_FRAGMENTAUTHPHONE = 12;

  private static final int LAYOUT_FRAGMENTCODELOGIN = 13;

  private static final int LAYOUT_FRAGMENTPWDLOGIN = 14;

  private static final int LAYOUT_FRAGMENTRESETPWD = 15;

  private static final int LAYOUT_FRAGMENTVERIFYCODE = 16;

  /**
   * Keyed by R.layout id, with an initial capacity of 16 for the sixteen entries put below. A new
   * layout needs four things to be found: an entry here, a LAYOUT_ constant, a case in
   * getDataBinder and a tag in LayoutTagMap.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(16);

  static {
    layoutIds.put(R.layout.activity_account_verification, LAYOUT_ACTIVITYACCOUNTVERIFICATION);
    layoutIds.put(R.layout.activity_add_class_info, LAYOUT_ACTIVITYADDCLASSINFO);
    layoutIds.put(R.layout.activity_check_phone_number, LAYOUT_ACTIVITYCHECKPHONENUMBER);
    layoutIds.put(R.layout.activity_code, LAYOUT_ACTIVITYCODE);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_login_host, LAYOUT_ACTIVITYLOGINHOST);
    layoutIds.put(R.layout.activity_reset_host, LAYOUT_ACTIVITYRESETHOST);
    layoutIds.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    layoutIds.put(R.layout.activity_student_info, LAYOUT_ACTIVITYSTUDENTINFO);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.fragment_auth_code, LAYOUT_FRAGMENTAUTHCODE);
    layoutIds.put(R.layout.fragment_auth_phone, LAYOUT_FRAGMENTAUTHPHONE);
    layoutIds.put(R.layout.fragment_code_login, LAYOUT_FRAGMENTCODELOGIN);
    layoutIds.put(R.layout.fragment_pwd_login, LAYOUT_FRAGMENTPWDLOGIN);
    layoutIds.put(R.layout.fragment_reset_pwd, LAYOUT_FRAGMENTRESETPWD);
    layoutIds.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so layouts from other modules skip the
    // switch and reach the null return. For example, R.layout.activity_code maps to 4 and reaches
    // the LAYOUT_ACTIVITYCODE case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view of a binding layout carries its layout tag. Without one the view can't be
      // matched to a layout, so the call fails instead of guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0. Any other tag throws an
      // IllegalArgumentException that names the layout and the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTVERIFICATION: {
          if ("layout/activity_account_verification_0".equals(tag)) {
            return new AccountVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDCLASSINFO: {
          if ("layout/activity_add_class_info_0".equals(tag)) {
            return new AddClassInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_class_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKPHONENUMBER: {
          if ("layout/activity_check_phone_number_0".equals(tag)) {
            return new CheckPhoneLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODE: {
          if ("layout/activity_code_0".equals(tag)) {
            return new CodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_login_host and activity_reset_host both build HostFragmentBindingImpl2, so the
        // two host layouts share one binding type.
        case  LAYOUT_ACTIVITYLOGINHOST: {
          if ("layout/activity_login_host_0".equals(tag)) {
            return new HostFragmentBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETHOST: {
          if ("layout/activity_reset_host_0".equals(tag)) {
            return new HostFragmentBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new SetPwdControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTINFO: {
          if ("layout/activity_student_info_0".equals(tag)) {
            return new StudentInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Binding class names here don't follow the layout names: fragment_auth_code builds
        // AccountVerificationClearBinding. These cases alone fix the pairing.
        case  LAYOUT_FRAGMENTAUTHCODE: {
          if ("layout/fragment_auth_code_0".equals(tag)) {
            return new AccountVerificationClearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHPHONE: {
          if ("layout/fragment_auth_phone_0".equals(tag)) {
            return new CheckPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODELOGIN: {
          if ("layout/fragment_code_login_0".equals(tag)) {
            return new LoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPWDLOGIN: {
          if ("layout/fragment_pwd_login_0".equals(tag)) {
            return new LoginPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pwd_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPWD: {
          if ("layout/fragment_reset_pwd_0".equals(tag)) {
            return new SetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYCODE: {
          if ("layout/fragment_verify_code_0".equals(tag)) {
            return new CodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
        }
      }
    }
    // Layouts not registered in layoutIds end here with null, which leaves the lookup to the other
    // mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from LayoutTagMap, gives 0, the value read as "no layout". For
    // example, "layout/activity_web_0" gives R.layout.activity_web.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than the two put in BrIdMap.
    return BrIdMap.brIds.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the eleven mappers added below. Each call creates fresh
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.auth.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * The inverse of the tags checked in getDataBinder: each "layout/<name>_0" key maps back to its
   * R.layout id. A tag read from a view can then be turned into an id that layoutIds accepts.
   */
  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<>(16);

    static {
      layoutTags.put("layout/activity_account_verification_0", R.layout.activity_account_verification);
      layoutTags.put("layout/activity_add_class_info_0", R.layout.activity_add_class_info);
      layoutTags.put("layout/activity_check_phone_number_0", R.layout.activity_check_phone_number);
      layoutTags.put("layout/activity_code_0", R.layout.activity_code);
      layoutTags.put("layout/activity_login_0", R.layout.activity_login);
      layoutTags.put("layout/activity_login_host_0", R.layout.activity_login_host);
      layoutTags.put("layout/activity_reset_host_0", R.layout.activity_reset_host);
      layoutTags.put("layout/activity_set_password_0", R.layout.activity_set_password);
      layoutTags.put("layout/activity_student_info_0", R.layout.activity_student_info);
      layoutTags.put("layout/activity_web_0", R.layout.activity_web);
      layoutTags.put("layout/fragment_auth_code_0", R.layout.fragment_auth_code);
      layoutTags.put("layout/fragment_auth_phone_0", R.layout.fragment_auth_phone);
      layoutTags.put("layout/fragment_code_login_0", R.layout.fragment_code_login);
      layoutTags.put("layout/fragment_pwd_login_0", R.layout.fragment_pwd_login);
      layoutTags.put("layout/fragment_reset_pwd_0", R.layout.fragment_reset_pwd);
      layoutTags.put("layout/fragment_verify_code_0", R.layout.fragment_verify_code);
    }
  }

  /**
   * Only two variable ids have names here: 0 is "_all" and 1 is playerControllerViewModel.
   */
  public static class BrIdMap {
    public static final SparseArray<String> brIds = new SparseArray<>(2);

    static {
      brIds.put(0, "_all");
      brIds.put(1, "playerControllerViewModel");
    }
  }
}
