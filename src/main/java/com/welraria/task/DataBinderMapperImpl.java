/*
 * Maps this module's layout resource ids and root-view tags to their binding classes, and lists
 * other modules' mappers to consult as well. getDataBinder turns a layout id into a local index
 * through layoutIds, checks the root view's tag against one expected string, and builds the
 * matching binding. getLayoutId goes the other way, from tag to resource id, through LayoutIdMap.
 * The layoutIds table, the switch cases and the layoutIdByName keys must agree, so adding a layout
 * means changing all three. convertBrIdToString reads names from BrIdMap.
 */
package com.welraria.task;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityUploadResultBindingImpl;
import app.binding.HostFragmentBinding;
import app.binding.PlanDetailBindingImpl;
import app.binding.PlanDetailCompleteBinding;
import app.binding.PlanDetailTipBinding;
import app.binding.PlanRecordDetailBinding;
import app.binding.PlanRecordsBinding;
import app.binding.RiskCheckBindingImpl;
import app.binding.ScoreItemBinding;
import app.binding.TabPagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a resource id to a local index from 1 to 10. SparseIntArray.get yields 0 for an absent
   * key, and getDataBinder reads 0 as a layout this module does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.activity_plan_calendar, 1);
    layoutIds.put(R.layout.activity_plan_detail, 2);
    layoutIds.put(R.layout.activity_plan_records, 3);
    layoutIds.put(R.layout.activity_special_train_detail, 4);
    layoutIds.put(R.layout.activity_task_detail, 5);
    layoutIds.put(R.layout.activity_task_host, 6);
    layoutIds.put(R.layout.activity_task_unfinished_detail, 7);
    layoutIds.put(R.layout.activity_upload_result, 8);
    layoutIds.put(R.layout.plan_bottom_detail, 9);
    layoutIds.put(R.layout.plan_result_layout, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of fifteen mappers is built on each call, in the order below, and the initial
    // capacity of 15 matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The base adapters mapper comes first and the other modules' mappers follow it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.auth.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_plan_detail maps to 2, so the tag must equal
    // "layout/activity_plan_detail_0" and a PlanDetailBindingImpl is returned. Any other tag
    // throws an IllegalArgumentException that names the layout.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module whose root has no tag cannot be matched, so the call fails here
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and either returns or throws, so no case falls
      // through.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_plan_calendar_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_calendar is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_plan_detail_0".equals(tag)) {
            return new PlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_detail is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_plan_records_0".equals(tag)) {
            return new PlanRecordsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_records is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_special_train_detail_0".equals(tag)) {
            return new PlanDetailCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_special_train_detail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_task_detail_0".equals(tag)) {
            return new PlanDetailTipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_task_host_0".equals(tag)) {
            return new HostFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_host is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_task_unfinished_detail_0".equals(tag)) {
            return new PlanRecordDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_unfinished_detail is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_upload_result_0".equals(tag)) {
            return new ActivityUploadResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_result is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/plan_bottom_detail_0".equals(tag)) {
            return new RiskCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_bottom_detail is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/plan_result_layout_0".equals(tag)) {
            return new ScoreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_result_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds. The null tells the caller that this
    // mapper has no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. The map result is unboxed only after its own null
    // check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array yields null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only checks the tag; no layout of this module is bound from several root views.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0, 1 and 2.
    return BrIdMap.brIdNames.get(id);
  }

  public static class BrIdMap {
    /**
     * Keys 0 to 2 are the only BR ids this mapper can turn into names.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(3);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "playerControllerViewModel");
      brIdNames.put(2, "viewModel");
    }
  }

  public static class LayoutIdMap {
    /**
     * Keys are the same tag strings that getDataBinder checks. Each maps back to its resource id
     * for getLayoutId.
     */
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(10);
    static {
      layoutIdByName.put("layout/activity_plan_calendar_0", R.layout.activity_plan_calendar);
      layoutIdByName.put("layout/activity_plan_detail_0", R.layout.activity_plan_detail);
      layoutIdByName.put("layout/activity_plan_records_0", R.layout.activity_plan_records);
      layoutIdByName.put("layout/activity_special_train_detail_0", R.layout.activity_special_train_detail);
      layoutIdByName.put("layout/activity_task_detail_0", R.layout.activity_task_detail);
      layoutIdByName.put("layout/activity_task_host_0", R.layout.activity_task_host);
      layoutIdByName.put("layout/activity_task_unfinished_detail_0", R.layout.activity_task_unfinished_detail);
      layoutIdByName.put("layout/activity_upload_result_0", R.layout.activity_upload_result);
      layoutIdByName.put("layout/plan_bottom_detail_0", R.layout.plan_bottom_detail);
      layoutIdByName.put("layout/plan_result_layout_0", R.layout.plan_result_layout);
    }
  }
}
