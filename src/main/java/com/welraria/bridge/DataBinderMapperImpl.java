/*
 * Supplies a data-binding mapper whose own layout table is built empty. As built, both
 * getDataBinder overloads find no case number for any layout id and return null, and getLayoutId
 * returns 0 for every tag. convertBrIdToString resolves binding ids 0 and 1 to names, and
 * collectDependencies returns eight other modules' mappers.
 */
package com.welraria.bridge;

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
   * Maps layout resource ids to local case numbers; SparseIntArray.get returns 0 for a missing
   * key, and 0 means the layout is not handled here.
   */
  public static final SparseIntArray layoutIndexes;
  static {
    SparseIntArray tempArray = new SparseIntArray(0);
    layoutIndexes = tempArray;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // With the table empty as built, get yields 0, so the tag check is skipped and null is
    // returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag-to-layout map holds no entries, so a non-null tag also falls through to 0.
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
    int localizedLayoutId = layoutIndexes.get(layoutId);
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
    // SparseArray.get returns null for an id with no entry, such as 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added; they are returned in this order.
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

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "playerControllerViewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
