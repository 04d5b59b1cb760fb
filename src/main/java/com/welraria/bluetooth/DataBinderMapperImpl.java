/*
 * Maps this module's two data-binding layouts to their binding classes for the androidx data
 * binding runtime. getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds HasBindBinding or ScanBinding.
 * LayoutIdMap does the reverse lookup from tag to layout id, and BrIdMap names binding variable
 * ids. collectDependencies lists the mappers of other modules, so the runtime can consult them for
 * layouts not found here.
 */
package com.welraria.bluetooth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bluetooth.binding.HasBindBinding;
import app.bluetooth.binding.ScanBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYBLTDEBUG = 1;

  private static final int LAYOUT_ACTIVITYBLTLIST = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blt_debug, LAYOUT_ACTIVITYBLTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blt_list, LAYOUT_ACTIVITYBLTLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key. That is why the local constants start at 1,
    // and any layout not above 0 falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLTDEBUG: {
          // The tag must match exactly, including the _0 suffix. A different tag on a known layout
          // throws instead of returning null.
          if ("layout/activity_blt_debug_0".equals(tag)) {
            return new HasBindBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blt_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLTLIST: {
          if ("layout/activity_blt_list_0".equals(tag)) {
            return new ScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blt_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once. For a known layout the first view must still
    // carry a tag, or a RuntimeException is thrown; after that check null is returned, because the
    // switch lists no cases.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {throw new RuntimeException("view must have a tag");}
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdByTag.get(tag);
    // A null or unknown tag maps to 0, the same "not found" value that INTERNAL_LAYOUT_ID_LOOKUP
    // uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in brNames, for example 2.
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(2);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "playerControllerViewModel");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(2);
    static {
      layoutIdByTag.put("layout/activity_blt_debug_0", R.layout.activity_blt_debug);
      layoutIdByTag.put("layout/activity_blt_list_0", R.layout.activity_blt_list);
    }
  }
}
