/*
 * Maps this module's layout resource ids to their generated data-binding classes and back. A
 * static table turns each of the eleven R.layout ids into a local constant from 1 to 11. The
 * single-view getDataBinder looks that constant up, checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding class. getLayoutId does
 * the reverse, from tag to resource id, through InnerLayoutIdLookup. convertBrIdToString reads the
 * small BR name table, and collectDependencies lists the mappers of other modules so the
 * data-binding runtime can consult them alongside this one.
 */
package com.welraria.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityRollBindingHostBinding;
import databinding.FragmentAuthListBinding;
import databinding.FragmentRollAuthBinding;
import databinding.FragmentRollBingBinding;
import databinding.FragmentRollCreateBinding;
import databinding.FragmentRollManagerBinding;
import databinding.FragmentRollSwitchBinding;
import databinding.ItemRvAuthListLayoutBinding;
import databinding.ItemRvManagerLayoutBinding;
import databinding.ItemRvRollDetailLayoutBinding;
import databinding.ItemRvRollSwitchUserBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * left to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYROLLBINDINGHOST = 1;

  private static final int LAYOUT_FRAGMENTAUTHLIST = 2;

  private static final int LAYOUT_FRAGMENTROLLAUTH = 3;

  private static final int LAYOUT_FRAGMENTROLLBING = 4;

  private static final int LAYOUT_FRAGMENTROLLCREATE = 5;

  private static final int LAYOUT_FRAGMENTROLLMANAGER = 6;

  private static final int LAYOUT_FRAGMENTROLLSWITCH = 7;

  private static final int LAYOUT_ITEMRVAUTHLISTLAYOUT = 8;

  private static final int LAYOUT_ITEMRVMANAGERLAYOUT = 9;

  private static final int LAYOUT_ITEMRVROLLDETAILLAYOUT = 10;

  private static final int LAYOUT_ITEMRVROLLSWITCHUSER = 11;

  /**
   * Keyed by R.layout resource id, valued by the constants above; it is filled once in the static
   * block below and read by both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roll_binding_host, LAYOUT_ACTIVITYROLLBINDINGHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_list, LAYOUT_FRAGMENTAUTHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roll_auth, LAYOUT_FRAGMENTROLLAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roll_bing, LAYOUT_FRAGMENTROLLBING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roll_create, LAYOUT_FRAGMENTROLLCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roll_manager, LAYOUT_FRAGMENTROLLMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_roll_switch, LAYOUT_FRAGMENTROLLSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_auth_list_layout, LAYOUT_ITEMRVAUTHLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_manager_layout, LAYOUT_ITEMRVMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_roll_detail_layout, LAYOUT_ITEMRVROLLDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_roll_switch_user, LAYOUT_ITEMRVROLLSWITCHUSER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 11 matches the eleven dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.welraria.log.DataBinderMapperImpl());
    result.add(new com.welraria.base.DataBinderMapperImpl());
    result.add(new com.welraria.data.DataBinderMapperImpl());
    result.add(new com.welraria.framework.DataBinderMapperImpl());
    result.add(new com.welraria.immersionbar.DataBinderMapperImpl());
    result.add(new com.welraria.kernel.DataBinderMapperImpl());
    result.add(new com.welraria.magicplayer.DataBinderMapperImpl());
    result.add(new com.welraria.sport.DataBinderMapperImpl());
    result.add(new com.welraria.ui.DataBinderMapperImpl());
    result.add(new com.welraria.uniapp.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that belongs to another module is absent from the table, so get returns
    // 0, the branch is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the inflated layout, and only its "_0" form is accepted in each
      // case below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag fails at once with an exception instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. Falling out of the switch without
      // either would need a constant that has no case, which the table above never produces.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYROLLBINDINGHOST: {
          if ("layout/activity_roll_binding_host_0".equals(tag)) {
            return new ActivityRollBindingHostBinding(component, view);
          }
          // A tag that does not match fails with an exception that includes the received value, so
          // a mismatched view is reported rather than bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_roll_binding_host is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHLIST: {
          if ("layout/fragment_auth_list_0".equals(tag)) {
            return new FragmentAuthListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROLLAUTH: {
          if ("layout/fragment_roll_auth_0".equals(tag)) {
            return new FragmentRollAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roll_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROLLBING: {
          if ("layout/fragment_roll_bing_0".equals(tag)) {
            return new FragmentRollBingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roll_bing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROLLCREATE: {
          if ("layout/fragment_roll_create_0".equals(tag)) {
            return new FragmentRollCreateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roll_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROLLMANAGER: {
          if ("layout/fragment_roll_manager_0".equals(tag)) {
            return new FragmentRollManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roll_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROLLSWITCH: {
          if ("layout/fragment_roll_switch_0".equals(tag)) {
            return new FragmentRollSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_roll_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVAUTHLISTLAYOUT: {
          if ("layout/item_rv_auth_list_layout_0".equals(tag)) {
            return new ItemRvAuthListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_auth_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVMANAGERLAYOUT: {
          if ("layout/item_rv_manager_layout_0".equals(tag)) {
            return new ItemRvManagerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVROLLDETAILLAYOUT: {
          if ("layout/item_rv_roll_detail_layout_0".equals(tag)) {
            return new ItemRvRollDetailLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_roll_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVROLLSWITCHUSER: {
          if ("layout/item_rv_roll_switch_user_0".equals(tag)) {
            return new ItemRvRollSwitchUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_roll_switch_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this module does not know, leaving them to other mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing: an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view overload returns null when there are no views to inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a layout of this module a tagless first view
      // throws. No binding is built from a view array here, so every path that does not throw
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for missing keys, so any id other than 0 or 1 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Binding-variable name table: id 0 is "_all" and id 1 is the view-model variable name.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "playerControllerViewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its R.layout id, the reverse of the tag check in getDataBinder. The
     * keys must match the strings compared in the switch exactly, or getLayoutId and getDataBinder
     * will disagree about a layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_roll_binding_host_0", R.layout.activity_roll_binding_host);
      sKeys.put("layout/fragment_auth_list_0", R.layout.fragment_auth_list);
      sKeys.put("layout/fragment_roll_auth_0", R.layout.fragment_roll_auth);
      sKeys.put("layout/fragment_roll_bing_0", R.layout.fragment_roll_bing);
      sKeys.put("layout/fragment_roll_create_0", R.layout.fragment_roll_create);
      sKeys.put("layout/fragment_roll_manager_0", R.layout.fragment_roll_manager);
      sKeys.put("layout/fragment_roll_switch_0", R.layout.fragment_roll_switch);
      sKeys.put("layout/item_rv_auth_list_layout_0", R.layout.item_rv_auth_list_layout);
      sKeys.put("layout/item_rv_manager_layout_0", R.layout.item_rv_manager_layout);
      sKeys.put("layout/item_rv_roll_detail_layout_0", R.layout.item_rv_roll_detail_layout);
      sKeys.put("layout/item_rv_roll_switch_user_0", R.layout.item_rv_roll_switch_user);
    }
  }
}
