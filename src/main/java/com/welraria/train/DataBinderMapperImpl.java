/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the
 * root view's tag against the expected tag string before it builds the binding. getLayoutId works
 * the other way, from tag to resource id. collectDependencies lists the mappers of other modules,
 * and convertBrIdToString turns binding variable ids into names.
 */
package com.welraria.train;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import binding.ProjectDetailBinding;
import binding.RootLayoutBinding;
import binding.ScoreDescriptionBinding;
import binding.SelectWsBinding;
import binding.SelfSelectedDetailBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYPROJECTDETAIL = 1;

  private static final int LAYOUT_ACTIVITYSCOREDESCRIPTION = 2;

  private static final int LAYOUT_ACTIVITYSELFSELECTEDDETAIL = 3;

  private static final int LAYOUT_ACTIVITYUPLOADRESULT = 4;

  private static final int LAYOUT_PLANSELECTWSLAYOUT = 5;

  /**
   * Filled once by the static block below, with each of the five resource ids mapped to one
   * LAYOUT_ constant.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_detail, LAYOUT_ACTIVITYPROJECTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score_description, LAYOUT_ACTIVITYSCOREDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_selected_detail, LAYOUT_ACTIVITYSELFSELECTEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_result, LAYOUT_ACTIVITYUPLOADRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_select_ws_layout, LAYOUT_PLANSELECTWSLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the eleven mappers added below, and each call creates new
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.client.share.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_score_description gives 2 and reaches the second case. An id that
    // was never put in the lookup gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before any case is chosen, since every case compares the tag
      // against a string.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPROJECTDETAIL: {
          // The tag must be the single _0 variant listed for this layout. Calling equals on the
          // literal also rejects a tag that is not a String.
          if("layout/activity_project_detail_0".equals(tag)) {
            return new ProjectDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCOREDESCRIPTION: {
          if("layout/activity_score_description_0".equals(tag)) {
            return new ScoreDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_score_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELFSELECTEDDETAIL: {
          if("layout/activity_self_selected_detail_0".equals(tag)) {
            return new SelfSelectedDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_selected_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADRESULT: {
          if("layout/activity_upload_result_0".equals(tag)) {
            // activity_upload_result is bound by RootLayoutBinding, not by a class named after the
            // layout.
            return new RootLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_result is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANSELECTWSLAYOUT: {
          if("layout/plan_select_ws_layout_0".equals(tag)) {
            return new SelectWsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_select_ws_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/plan_select_ws_layout_0" gives R.layout.plan_select_ws_layout. The null
    // check before unboxing makes an unknown tag yield 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, and only views[0] is checked for a
    // tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, a missing tag throws; otherwise the method returns null, since no case
    // here builds a binding from several views.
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
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Index 0 holds "_all" and index 1 holds the only other variable name known to this module.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "playerControllerViewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its resource id, the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP,
     * and is read only by getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_project_detail_0", R.layout.activity_project_detail);
      sKeys.put("layout/activity_score_description_0", R.layout.activity_score_description);
      sKeys.put("layout/activity_self_selected_detail_0", R.layout.activity_self_selected_detail);
      sKeys.put("layout/activity_upload_result_0", R.layout.activity_upload_result);
      sKeys.put("layout/plan_select_ws_layout_0", R.layout.plan_select_ws_layout);
    }
  }
}
