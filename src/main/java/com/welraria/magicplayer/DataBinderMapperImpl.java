/*
 * Maps data-binding layout ids and view tags to binding classes for a module with one bound
 * layout, whose root views are bound by PlayerControlsBindingImpl. layoutCodes turns a resource id
 * into a local code. getDataBinder checks the root view's tag against the expected layout tag and
 * builds the binding. getLayoutId does the reverse lookup, from tag to resource id.
 * collectDependencies lists the mappers of two libraries, and InnerBrLookup names the binding
 * variable ids.
 */
package com.welraria.magicplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.player.databinding.PlayerControlsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  final static int LAYOUT_VIDEOPLAYEREXOCONTROLLERSKOTLINMY = 1;

  public static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    layoutCodes.put(R.layout.video_player_exo_controllers_kotlin_my, LAYOUT_VIDEOPLAYEREXOCONTROLLERSKOTLINMY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so any layout outside this module skips
    // straight to the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIDEOPLAYEREXOCONTROLLERSKOTLINMY: {
          // The tag must match exactly; a known layout whose root has any other tag throws rather
          // than returning null.
          if("layout/video_player_exo_controllers_kotlin_my_0".equals(tag)) {
            return new PlayerControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_player_exo_controllers_kotlin_my is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a known layout id returns null from the multi-view
      // overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not in InnerBrLookup; 0 maps to "_all" and 1 to
    // "playerControllerViewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.potyvideo.library.DataBinderMapperImpl());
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
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/video_player_exo_controllers_kotlin_my_0", R.layout.video_player_exo_controllers_kotlin_my);
    }
  }
}
