/*
 * Maps this module's eleven layout resources to generated binding classes. A layout id goes
 * through layoutIndexes to a case number from 1 to 11, and getDataBinder then requires the view's
 * tag to equal that layout's "layout/<name>_0" string before constructing the matching binding.
 * getLayoutId does the reverse step, from tag string to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString turns binding ids 0 to 4 into variable names, and collectDependencies
 * returns the mappers of 25 other modules.
 */
package com.welraria.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding2.ActivitySuperUserBinding;
import app.ui.binding2.ItemSportBindingImpl;
import app.ui.binding2.ItemTextBindingImpl;
import app.ui.binding2.MainContainerBindingImpl;
import app.ui.binding2.RecordPanelBindingImpl;
import app.ui.binding2.StartPageBindingImpl;
import app.ui.binding2.TitleRecyclerAltBindingImpl;
import app.ui.binding2.TitleRecyclerBindingBImpl;
import app.ui.binding2.TitleRecyclerBindingCImpl;
import app.ui.binding2.TitleRecyclerBindingImpl;
import app.ui.binding2.TitleTextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because get returns 0 for unknown ids; a layout added here also needs
   * a case in the switch and an entry in InnerLayoutIdLookup.
   */
  public static final SparseIntArray layoutIndexes;
  static {
    // The constructor argument is only an initial capacity, sized to the eleven entries put below.
    SparseIntArray tempArray = new SparseIntArray(11);
    tempArray.put(R.layout.activity_app_config_info, 1);
    tempArray.put(R.layout.activity_app_info, 2);
    tempArray.put(R.layout.activity_config_info, 3);
    tempArray.put(R.layout.activity_database_info, 4);
    tempArray.put(R.layout.activity_log_info, 5);
    tempArray.put(R.layout.activity_main, 6);
    tempArray.put(R.layout.activity_start, 7);
    tempArray.put(R.layout.activity_super_user, 8);
    tempArray.put(R.layout.adapter_item_train, 9);
    tempArray.put(R.layout.adapter_superuser_item, 10);
    tempArray.put(R.layout.setting_adapter, 11);
    layoutIndexes = tempArray;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example R.layout.activity_main gives 6, while an id from another module gives 0 and
    // reaches the null return at the end.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose view carries no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string; a layout id that maps here but arrives with
      // another tag throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_app_config_info_0".equals(tag)) {
            // Binding class names do not follow layout names, so the switch is the only place
            // tying activity_app_config_info to TitleRecyclerBindingImpl.
            return new TitleRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_config_info is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_app_info_0".equals(tag)) {
            return new TitleRecyclerAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_info is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_config_info_0".equals(tag)) {
            return new TitleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_info is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_database_info_0".equals(tag)) {
            return new RecordPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_database_info is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_log_info_0".equals(tag)) {
            return new TitleRecyclerBindingBImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_info is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_start_0".equals(tag)) {
            return new StartPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_super_user_0".equals(tag)) {
            return new ActivitySuperUserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_user is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/adapter_item_train_0".equals(tag)) {
            return new ItemSportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_train is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/adapter_superuser_item_0".equals(tag)) {
            return new ItemTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_superuser_item is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/setting_adapter_0".equals(tag)) {
            return new TitleRecyclerBindingCImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_adapter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in layoutIndexes.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example "layout/activity_main_0" returns R.layout.activity_main; an unknown tag, like a
    // null one, returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This overload has no switch, so after the tag check it returns null even for this module's
    // layouts; only the single-view overload builds their bindings.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 25 matches the mappers added, and the list keeps this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.auth.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.bluetooth.DataBinderMapperImpl());
    // The bridge mapper returns eight dependencies of its own, and seven of its modules also
    // appear directly in this list.
    result.add(new com.welraria.bridge.DataBinderMapperImpl());
    result.add(new com.welraria.client.share.DataBinderMapperImpl());
    result.add(new com.welraria.comb.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.home.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.league.DataBinderMapperImpl());
    result.add(new com.welraria.login.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.pk.DataBinderMapperImpl());
    result.add(new com.welraria.record.DataBinderMapperImpl());
    result.add(new com.welraria.rope.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.task.DataBinderMapperImpl());
    result.add(new com.welraria.train.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    result.add(new com.welraria.uniapp.DataBinderMapperImpl());
    result.add(new com.welraria.user.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Keys are binding variable ids and values their names; id 0 is "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mainModel");
      sKeys.put(2, "playerControllerViewModel");
      sKeys.put(3, "userModel");
      sKeys.put(4, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);
    static {
      InnerLayoutIdLookup.sKeys.put("layout/activity_app_config_info_0", R.layout.activity_app_config_info);
      InnerLayoutIdLookup.sKeys.put("layout/activity_app_info_0", R.layout.activity_app_info);
      InnerLayoutIdLookup.sKeys.put("layout/activity_config_info_0", R.layout.activity_config_info);
      InnerLayoutIdLookup.sKeys.put("layout/activity_database_info_0", R.layout.activity_database_info);
      InnerLayoutIdLookup.sKeys.put("layout/activity_log_info_0", R.layout.activity_log_info);
      InnerLayoutIdLookup.sKeys.put("layout/activity_main_0", R.layout.activity_main);
      InnerLayoutIdLookup.sKeys.put("layout/activity_start_0", R.layout.activity_start);
      InnerLayoutIdLookup.sKeys.put("layout/activity_super_user_0", R.layout.activity_super_user);
      InnerLayoutIdLookup.sKeys.put("layout/adapter_item_train_0", R.layout.adapter_item_train);
      InnerLayoutIdLookup.sKeys.put("layout/adapter_superuser_item_0", R.layout.adapter_superuser_item);
      InnerLayoutIdLookup.sKeys.put("layout/setting_adapter_0", R.layout.setting_adapter);
    }
  }
}
