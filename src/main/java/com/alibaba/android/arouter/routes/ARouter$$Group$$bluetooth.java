/*
 * Adds two activity routes of the "bluetooth" group, neither with extras, to the atlas map it is
 * given, each keyed by its path; ARouter$$Root$$bluetooth maps the key "bluetooth" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.bluetooth.activity.BltScanActivity;
import com.welraria.bluetooth.activity.DebugBltActivity;

import java.util.Map;

/**
 * Registers the "bluetooth" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$bluetooth implements IRouteGroup {
  /**
   * Writes only into the caller's map, in order; a key already present is replaced, as Map.put
   * does.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passes null as the parameter map, -1 as priority and Integer.MIN_VALUE as extra.
    atlas.put("/bluetooth/blt_debug_main", RouteMeta.build(RouteType.ACTIVITY, DebugBltActivity.class, "/bluetooth/blt_debug_main", "bluetooth", null, -1, -2147483648));
    atlas.put("/bluetooth/blt_debug_scan", RouteMeta.build(RouteType.ACTIVITY, BltScanActivity.class, "/bluetooth/blt_debug_scan", "bluetooth", null, -1, -2147483648));
  }
}
