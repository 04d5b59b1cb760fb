/*
 * Data binding mapper for this module's five layouts. LAYOUT_IDS turns an R.layout id into a local
 * index from 1 to 5. getDataBinder checks that the root view's tag equals the expected
 * "layout/<name>_0" string and builds the matching binding class. InnerLayoutIdLookup maps those
 * tag strings back to R.layout ids for getLayoutId. collectDependencies lists the sixteen mappers
 * of other modules and libraries. The array overload only checks the tag, then returns null for
 * every input.
 */
package com.welraria.league;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.DialogLeagueLayoutBindingImpl;
import databinding.ActivityLeagueStartBindingImpl;
import databinding.ActivityUploadResultBindingImpl;
import databinding.ActivityLeagueWebViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYLEAGUECOMBDETAIL = 1;

  private static final int LAYOUT_ACTIVITYLEAGUESTART = 2;

  private static final int LAYOUT_ACTIVITYLEAGUEWEBVIEW = 3;

  private static final int LAYOUT_ACTIVITYUPLOADRESULT = 4;

  private static final int LAYOUT_DIALOGLEAGUELAYOUT = 5;

  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(5);

  static {
    // Filled once in the static initialiser, before any lookup can run; adding a layout means
    // updating the constants, this table, the switch and InnerLayoutIdLookup together.
    LAYOUT_IDS.put(R.layout.activity_league_comb_detail, LAYOUT_ACTIVITYLEAGUECOMBDETAIL);
    LAYOUT_IDS.put(R.layout.activity_league_start, LAYOUT_ACTIVITYLEAGUESTART);
    LAYOUT_IDS.put(R.layout.activity_league_web_view, LAYOUT_ACTIVITYLEAGUEWEBVIEW);
    LAYOUT_IDS.put(R.layout.activity_upload_result, LAYOUT_ACTIVITYUPLOADRESULT);
    LAYOUT_IDS.put(R.layout.dialog_league_layout, LAYOUT_DIALOGLEAGUELAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sixteen mappers are added, so the initial capacity of 16 avoids any resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.auth.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.bridge.DataBinderMapperImpl());
    result.add(new com.welraria.client.share.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.train.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    result.add(new com.welraria.uniapp.DataBinderMapperImpl());
    result.add(new com.potyvideo.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.activity_league_start maps to 2 and reaches the
    // LAYOUT_ACTIVITYLEAGUESTART case. A layout from another module maps to 0 and returns null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout, so it fails loudly instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLEAGUECOMBDETAIL: {
          // Comparing from the literal side means a tag that is not a String fails the match and
          // reaches the IllegalArgumentException instead of a cast error.
          if ("layout/activity_league_comb_detail_0".equals(tag)) {
            return new viewbinding.ActivityLeagueCombDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_league_comb_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEAGUESTART: {
          if ("layout/activity_league_start_0".equals(tag)) {
            return new ActivityLeagueStartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_league_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEAGUEWEBVIEW: {
          if ("layout/activity_league_web_view_0".equals(tag)) {
            return new ActivityLeagueWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_league_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADRESULT: {
          if ("layout/activity_upload_result_0".equals(tag)) {
            return new ActivityUploadResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEAGUELAYOUT: {
          if ("layout/dialog_league_layout_0".equals(tag)) {
            return new DialogLeagueLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_league_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from LAYOUT_IDS, since every case in the switch either
    // returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "playerControllerViewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag literals compared in getDataBinder, or getLayoutId and getDataBinder
     * will disagree about which layouts belong here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_league_comb_detail_0", R.layout.activity_league_comb_detail);
      sKeys.put("layout/activity_league_start_0", R.layout.activity_league_start);
      sKeys.put("layout/activity_league_web_view_0", R.layout.activity_league_web_view);
      sKeys.put("layout/activity_upload_result_0", R.layout.activity_upload_result);
      sKeys.put("layout/dialog_league_layout_0", R.layout.dialog_league_layout);
    }
  }
}
