/*
 * Answers data-binding lookups for this module, whose own tables hold almost nothing: the layout
 * lookup and the tag map are empty, and the BR table has just two names. Each getDataBinder call
 * checks a tag only when the layout id maps to a positive value, then returns null, and
 * getLayoutId yields 0 for any tag. collectDependencies builds a fresh list of nine other mappers
 * on each call, so callers can ask those for bindings this one does not hold.
 */
package com.welraria.data;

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
   * Created with capacity 0 and never filled in this class, so get returns its default 0 for every
   * layout id.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unmapped id, so the tag check below runs only for ids
    // mapped to a positive value; with the empty table the method falls straight through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null before views[0] is read, which on an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the rest of the array is never read.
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
    // HashMap.get gives null for an unknown tag, which becomes 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1; for example 1 gives
    // "playerControllerViewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 equals the number of mappers added below, and they sit in the list in the order
    // they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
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
