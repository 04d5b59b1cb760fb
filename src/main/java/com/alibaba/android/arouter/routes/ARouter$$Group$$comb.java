/*
 * Adds four activity routes of the "comb" group to the atlas map it is given, each keyed by its
 * path. Three of them also list the names of the extras their activity reads, each name with an
 * integer code. The map key keeps its mixed case, while the path stored inside each RouteMeta is
 * all lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.comb.activity.OfficialCombinationDetailActivity;
import com.welraria.comb.activity.ProjectDetailActivity;
import com.welraria.comb.activity.SelectProjectActivity;
import com.welraria.comb.activity.SelfSelectedDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the "comb" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$comb implements IRouteGroup {
  /**
   * Only puts into the caller's map and reads nothing back, so a second call writes the same four
   * keys again and replaces their earlier values.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/comb/SelfSelect" opens SelectProjectActivity, and the stored path is
    // "/comb/selfselect".
    atlas.put("/comb/SelfSelect", RouteMeta.build(RouteType.ACTIVITY, SelectProjectActivity.class, "/comb/selfselect", "comb", null, -1, -2147483648));
    // The anonymous HashMap subclass lists the extras by name; "isFromCollections" has code 0 here
    // and again in the selfSelectedDetail entry below.
    atlas.put("/comb/officialCombination", RouteMeta.build(RouteType.ACTIVITY, OfficialCombinationDetailActivity.class, "/comb/officialcombination", "comb", new HashMap<String, Integer>() {{put("isFromCollections", 0); put("officialCombination", 8); }}, -1, -2147483648));
    atlas.put("/comb/projectDetail", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailActivity.class, "/comb/projectdetail", "comb", new HashMap<String, Integer>() {{put("project", 8); }}, -1, -2147483648));
    atlas.put("/comb/selfSelectedDetail", RouteMeta.build(RouteType.ACTIVITY, SelfSelectedDetailActivity.class, "/comb/selfselecteddetail", "comb", new HashMap<String, Integer>() {{put("componentsList", 8); put("isFromCollections", 0); }}, -1, -2147483648));
  }
}
