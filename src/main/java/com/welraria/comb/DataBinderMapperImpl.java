/*
 * Picks the binding class for five training-module layouts from a layout resource id and an
 * inflated view. layoutIndexes turns each resource id into an index from 1 to 5 that getDataBinder
 * switches on. The view's tag must then equal that layout's tag text, or the call throws.
 * InnerLayoutIdLookup maps the same tag texts back to resource ids for getLayoutId, InnerBrLookup
 * gives names to binding variable ids, and collectDependencies returns two more mappers.
 */
package com.welraria.comb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.DualListBindingImpl;
import app.ui.binding.OfficialDetailBindingImpl;
import app.ui.binding.RefreshListBindingImpl;
import app.ui.binding.SelectProjectBinding;
import app.ui.binding.SportPagerBindingImpl;

/**
 * Maps the training module's layout resource ids to binding classes. A view's tag must read
 * "layout/<layout name>_0" to be bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIndexes;
  static {
    // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key.
    SparseIntArray tempArray = new SparseIntArray(5);
    // The indexes must agree with the switch cases in getDataBinder and the binding classes those
    // cases build; changing one without the other binds a layout to the wrong class.
    tempArray.put(R.layout.acticity_select_project, 1);
    tempArray.put(R.layout.activity_official_combination_detail, 2);
    tempArray.put(R.layout.fragment_train, 3);
    tempArray.put(R.layout.fragment_train_comb, 4);
    tempArray.put(R.layout.fragment_train_exercise, 5);
    layoutIndexes = tempArray;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id that is not in the table reads as 0 and leads straight to returning null, before the
    // view is read.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, an untagged view fails with a RuntimeException rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/acticity_select_project_0".equals(tag)) {
            return new SelectProjectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for acticity_select_project is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_official_combination_detail_0".equals(tag)) {
            return new OfficialDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_official_combination_detail is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_train_0".equals(tag)) {
            return new SportPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_train is invalid. Received: " + tag);
        }
        // For R.layout.fragment_train_comb the index is 4: the tag "layout/fragment_train_comb_0"
        // gives RefreshListBindingImpl, while a tag such as "layout/fragment_train_0" throws
        // IllegalArgumentException, which names the tag it received.
        case  4: {
          if("layout/fragment_train_comb_0".equals(tag)) {
            return new RefreshListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_train_comb is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_train_exercise_0".equals(tag)) {
            return new DualListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_train_exercise is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null. Otherwise the first view of a known layout is checked for
    // a tag, and the result is still null.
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
    // This is an exact string match, so the tag must carry the "_0" suffix; any other text gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 4 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call makes a new list and new mapper instances; capacity 2 fits the two entries.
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
    /**
     * These keys must match the tag strings tested in getDataBinder, or getLayoutId and
     * getDataBinder will disagree about a layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);
    static {
      InnerLayoutIdLookup.sKeys.put("layout/acticity_select_project_0", R.layout.acticity_select_project);
      InnerLayoutIdLookup.sKeys.put("layout/activity_official_combination_detail_0", R.layout.activity_official_combination_detail);
      InnerLayoutIdLookup.sKeys.put("layout/fragment_train_0", R.layout.fragment_train);
      InnerLayoutIdLookup.sKeys.put("layout/fragment_train_comb_0", R.layout.fragment_train_comb);
      InnerLayoutIdLookup.sKeys.put("layout/fragment_train_exercise_0", R.layout.fragment_train_exercise);
    }
  }
}
