/*
 * Turns a layout resource id and an inflated view into the binding object for the share screen,
 * after checking the view's tag. layoutIndexes maps the resource id to a small index that
 * getDataBinder switches on. InnerLayoutIdLookup maps the other way, from tag text to resource id,
 * and InnerBrLookup gives names to binding variable ids. collectDependencies lists two further
 * mappers from other modules.
 */
package com.welraria.client.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityShareBindingImpl;

/**
 * Maps the share module's layout resource ids to binding classes. A view's tag must read
 * "layout/<layout name>_0" to be bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIndexes;
  static {
    // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key.
    SparseIntArray tempArray = new SparseIntArray(1);
    tempArray.put(R.layout.activity_share, 1);
    layoutIndexes = tempArray;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id that is not in the table reads as 0, so the method returns null without touching
    // the view.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For R.layout.activity_share the index is 1: the tag "layout/activity_share_0" yields
      // ActivityShareBindingImpl, and any other tag text throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // After the null and empty check, the array form only checks that the first view of a known
    // layout has a tag, then returns null in every case.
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
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same value that a missing layout index gives.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 4 have names; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list with new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);
    static {
      InnerLayoutIdLookup.sKeys.put("layout/activity_share_0", R.layout.activity_share);
    }
  }
}
