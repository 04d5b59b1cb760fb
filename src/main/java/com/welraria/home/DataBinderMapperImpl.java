/*
 * Connects the data binding library to this module's layouts, turning a layout resource id and an
 * inflated root view into the matching generated binding object. INTERNAL_LAYOUT_ID_LOOKUP turns
 * each R.layout id into a local constant from 1 to 5, and getDataBinder switches on that constant
 * after checking the root view's tag. getLayoutId does the reverse step, from a tag string to a
 * layout id, through InnerLayoutIdLookup. convertBrIdToString names binding variable ids through
 * InnerBrLookup, and collectDependencies returns the mappers of the other modules so their layouts
 * can be resolved as well.
 */
package com.welraria.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ArchivesBinding;
import app.databinding.CommonTitleBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.TodayPlanCardBinding;
import app.databinding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYNOPLAN = 1;

  private static final int LAYOUT_FRAGMENTHOME = 2;

  private static final int LAYOUT_FRAGMENTTEST = 3;

  private static final int LAYOUT_HOMEREPORTLAYOUT = 4;

  private static final int LAYOUT_PLANCARDLAYOUT = 5;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, which the
   * callers treat as "not in this module".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_plan, LAYOUT_ACTIVITYNOPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_report_layout, LAYOUT_HOMEREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_card_layout, LAYOUT_PLANCARDLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNOPLAN: {
          // Only the "_0" tag form is accepted for each layout; any other tag throws
          // IllegalArgumentException naming the layout and the tag received.
          if("layout/activity_no_plan_0".equals(tag)) {
            return new CommonTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if("layout/fragment_test_0".equals(tag)) {
            return new ArchivesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEREPORTLAYOUT: {
          if("layout/home_report_layout_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_report_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANCARDLAYOUT: {
          if("layout/plan_card_layout_0".equals(tag)) {
            return new TodayPlanCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_card_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the shared "unknown" result for a null tag and for a tag missing from the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. For a known layout, only the first view's tag is
    // checked, and the method returns null in every case.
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
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity equals the 19 mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.auth.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.bridge.DataBinderMapperImpl());
    result.add(new com.welraria.client.share.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.downloader.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.league.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.pk.DataBinderMapperImpl());
    result.add(new com.welraria.report.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.train.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    result.add(new com.welraria.uniapp.DataBinderMapperImpl());
    return result;
  }

  public static class InnerLayoutIdLookup {
    /**
     * The reverse map of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that
     * getDataBinder compares against.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_no_plan_0", R.layout.activity_no_plan);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_test_0", R.layout.fragment_test);
      sKeys.put("layout/home_report_layout_0", R.layout.home_report_layout);
      sKeys.put("layout/plan_card_layout_0", R.layout.plan_card_layout);
    }
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the data binding "_all" entry; ids 1 to 3 name the binding variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "mainModel");
      sKeys.put(2, "playerControllerViewModel");
      sKeys.put(3, "viewModel");
    }
  }
}
