/*
 * Data binding mapper for this module. It maps the one layout the module owns,
 * activity_upload_result, to its generated binding class, and it lists the mappers of the other
 * modules. A layout resource id is first mapped to a local constant through layoutKeys. The view's
 * tag must then equal the expected tag string before the binding is built. getLayoutId maps a tag
 * back to a resource id, and convertBrIdToString maps binding variable ids to their names.
 */
package com.welraria.report;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityUploadResultBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must be above 0, because layoutKeys.get returns 0 for ids it does not hold and both
   * getDataBinder methods treat 0 as a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYUPLOADRESULT = 1;

  public static final SparseIntArray layoutKeys = new SparseIntArray(1);

  static {
    layoutKeys.put(R.layout.activity_upload_result, LAYOUT_ACTIVITYUPLOADRESULT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 18 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.client.share.DataBinderMapperImpl());
    result.add(new com.welraria.comb.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.league.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.pk.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.task.DataBinderMapperImpl());
    result.add(new com.welraria.train.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    result.add(new com.welraria.uniapp.DataBinderMapperImpl());
    result.add(new com.potyvideo.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.activity_upload_result maps to 1 and goes on to the tag check. Any other
    // layout id maps to 0, and the method returns null.
    int localizedLayoutId = layoutKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout this module owns must have a tag; a missing tag throws instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYUPLOADRESULT: {
          // The tag must be exactly "layout/activity_upload_result_0", the same key used in
          // InnerLayoutIdLookup. Any other non-null tag throws IllegalArgumentException.
          if ("layout/activity_upload_result_0".equals(tag)) {
            return new ActivityUploadResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty views array returns null. For a layout this module owns, an untagged first
    // view throws, and a tagged one falls through the switch, which has no cases, and returns
    // null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id other than 0, 1 or 2 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 2 mapped to their names.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "playerControllerViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // Inverse of the tag check in getDataBinder: the one known tag maps to the
      // activity_upload_result resource id.
      sKeys.put("layout/activity_upload_result_0", R.layout.activity_upload_result);
    }
  }
}
