/*
 * Maps this module's three data-binding layouts to their binding classes, and back again. A layout
 * resource id is first turned into a small local key by INTERNAL_LAYOUT_ID_LOOKUP, and
 * getDataBinder switches on that key. The root view's tag must then match the layout's tag string
 * before the binding is built. getLayoutId runs the other way, from tag string to resource id
 * through LayoutIds, and convertBrIdToString names binding variable ids through BrIds.
 */
package com.welraria.uniapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.FileSelectBindingImpl;
import app.databinding2.ProgressLayoutBindingImpl;
import app.databinding2.TitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout keys start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * mean that a layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYUNIDEBUG = 1;

  private static final int LAYOUT_ACTIVITYUNILOAD = 2;

  private static final int LAYOUT_ADAPTERDEBUGITEM = 3;

  /**
   * Maps a resource id to its local key; the capacity of 3 matches the three entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uni_debug, LAYOUT_ACTIVITYUNIDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uni_load, LAYOUT_ACTIVITYUNILOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_debug_item, LAYOUT_ADAPTERDEBUGITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of mappers added below, the mappers of the other
    // modules plus the base adapters one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.bridge.DataBinderMapperImpl());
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
    // An unknown layout id comes back as 0, fails the check below and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case builds its binding only when the tag names that exact layout with the _0 suffix.
      // For example, a root tagged "layout/activity_uni_load_0" under R.layout.activity_uni_load
      // yields a ProgressLayoutBindingImpl, while any other tag throws an IllegalArgumentException
      // that quotes the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYUNIDEBUG: {
          if ("layout/activity_uni_debug_0".equals(tag)) {
            return new FileSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uni_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNILOAD: {
          if ("layout/activity_uni_load_0".equals(tag)) {
            return new ProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uni_load is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDEBUGITEM: {
          if ("layout/adapter_debug_item_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_debug_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 without a lookup, which is the same result an unknown tag
    // gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutTagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Every path of this overload ends in null. For a known layout it still requires the first
    // view to carry a tag, and throws a RuntimeException otherwise.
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
    // SparseArray.get returns null for any id other than the two put in BrIds.
    return BrIds.brIdToName.get(localId);
  }

  public static class BrIds {
    /**
     * Maps a binding variable id to its name; only ids 0 and 1 are present.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<String>(2);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "playerControllerViewModel");
    }
  }

  public static class LayoutIds {
    /**
     * Inverse of the tag checks in getDataBinder: each tag string maps to a resource id that
     * INTERNAL_LAYOUT_ID_LOOKUP turns into a local key. For example, "layout/adapter_debug_item_0"
     * gives R.layout.adapter_debug_item, whose local key is 3.
     */
    public static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(3);

    static {
      layoutTagToId.put("layout/activity_uni_debug_0", R.layout.activity_uni_debug);
      layoutTagToId.put("layout/activity_uni_load_0", R.layout.activity_uni_load);
      layoutTagToId.put("layout/adapter_debug_item_0", R.layout.adapter_debug_item);
    }
  }
}
