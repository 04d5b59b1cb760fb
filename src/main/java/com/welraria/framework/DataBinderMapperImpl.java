/*
 * Data binding mapper with no bound layouts: it chains to the base adapters mapper and otherwise
 * maps nothing. Both getDataBinder overloads look up whether the layout needs a tagged root view
 * and then return null. Because requiresTagIds is empty, that lookup yields 0 and the tag check
 * never throws. getLayoutId returns 0 for a null or any other name, since layoutIdsByName is
 * empty. convertBrIdToString knows only id 0, mapped to "_all", and returns null for any other id.
 */
package com.welraria.framework;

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
  
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int tag = 0;
    if(layoutId > 0) {
      tag = requiresTagIds.get(layoutId);
    }
    if(tag > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }

    int tag = 0;
    if(layoutId > 0) {
      tag = requiresTagIds.get(layoutId);
    }
    if(tag > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  public static class BrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {  
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);
  }
  public static final SparseIntArray requiresTagIds = new SparseIntArray(0);
}
