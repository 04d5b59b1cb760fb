/*
 * Resolves data-binding objects for seven layouts by mapping layout resource ids and root-view
 * tags to binding classes. getDataBinder turns a layout id into a local index from 1 to 7 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is exactly "layout/<name>_0", and
 * constructs the matching binding. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns numeric ids into names. All tables are static and filled once in
 * static initializers, and collectDependencies hands back two further mappers alongside this one.
 */
package com.welraria.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BmiIndicatorLayoutBinding;
import binding.MultipleDialogLayoutBinding;
import binding.PolicyUpdateDialogLayoutBinding;
import binding.RedeemMemberDialogLayoutBinding;
import binding.TeenageAgreementDialogLayoutBinding;
import binding.UserAgreementDialogLayoutBinding;
import binding.VersionUpdateDialogLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BMIINDICATORLAYOUT = 1;

  private static final int LAYOUT_MULTIPLEDIALOGLAYOUT = 2;

  private static final int LAYOUT_POLICYUPDATEDIALOGLAYOUT = 3;

  private static final int LAYOUT_REDEEMMEMBERDIALOGLAYOUT = 4;

  private static final int LAYOUT_TEENAGEAGREEMENTDIALOGLAYOUT = 5;

  private static final int LAYOUT_USERAGREEMENTDIALOGLAYOUT = 6;

  private static final int LAYOUT_VERSIONUPDATEDIALOGLAYOUT = 7;

  /**
   * SparseIntArray.get yields 0 for an absent key, so the local indices start at 1 and 0 means the
   * layout is not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmi_indicator_layout, LAYOUT_BMIINDICATORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_dialog_layout, LAYOUT_MULTIPLEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.policy_update_dialog_layout, LAYOUT_POLICYUPDATEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_member_dialog_layout, LAYOUT_REDEEMMEMBERDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teenage_agreement_dialog_layout, LAYOUT_TEENAGEAGREEMENTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_agreement_dialog_layout, LAYOUT_USERAGREEMENTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_update_dialog_layout, LAYOUT_VERSIONUPDATEDIALOGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, bmi_indicator_layout gives 1 and reaches the first case, while any layout
    // outside the table gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag identifies the layout variant, so a view without a tag cannot be
      // matched and fails immediately instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BMIINDICATORLAYOUT: {
          // The tag must equal the "_0" string exactly; any other tag on a known layout throws
          // rather than building a binding over the wrong view tree.
          if ("layout/bmi_indicator_layout_0".equals(tag)) {
            return new BmiIndicatorLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bmi_indicator_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLEDIALOGLAYOUT: {
          if ("layout/multiple_dialog_layout_0".equals(tag)) {
            return new MultipleDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POLICYUPDATEDIALOGLAYOUT: {
          if ("layout/policy_update_dialog_layout_0".equals(tag)) {
            return new PolicyUpdateDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for policy_update_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REDEEMMEMBERDIALOGLAYOUT: {
          if ("layout/redeem_member_dialog_layout_0".equals(tag)) {
            return new RedeemMemberDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for redeem_member_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TEENAGEAGREEMENTDIALOGLAYOUT: {
          if ("layout/teenage_agreement_dialog_layout_0".equals(tag)) {
            return new TeenageAgreementDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for teenage_agreement_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERAGREEMENTDIALOGLAYOUT: {
          if ("layout/user_agreement_dialog_layout_0".equals(tag)) {
            return new UserAgreementDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_agreement_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VERSIONUPDATEDIALOGLAYOUT: {
          if ("layout/version_update_dialog_layout_0".equals(tag)) {
            return new VersionUpdateDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for version_update_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null marks a layout id that is not in this mapper's table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value used for layouts this mapper does
    // not handle.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside the table, so only 0 and 1 resolve, for example
    // 1 gives "playerControllerViewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added below; each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.potyvideo.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Numeric-id-to-name table read by convertBrIdToString; id 0 is the "_all" entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "playerControllerViewModel");
    }
  }

  /**
   * Tag-to-layout-id table for getLayoutId; its keys are the same strings getDataBinder compares,
   * so a new layout needs an entry here, one in INTERNAL_LAYOUT_ID_LOOKUP and a switch case.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/bmi_indicator_layout_0", R.layout.bmi_indicator_layout);
      sKeys.put("layout/multiple_dialog_layout_0", R.layout.multiple_dialog_layout);
      sKeys.put("layout/policy_update_dialog_layout_0", R.layout.policy_update_dialog_layout);
      sKeys.put("layout/redeem_member_dialog_layout_0", R.layout.redeem_member_dialog_layout);
      sKeys.put("layout/teenage_agreement_dialog_layout_0", R.layout.teenage_agreement_dialog_layout);
      sKeys.put("layout/user_agreement_dialog_layout_0", R.layout.user_agreement_dialog_layout);
      sKeys.put("layout/version_update_dialog_layout_0", R.layout.version_update_dialog_layout);
    }
  }
}
