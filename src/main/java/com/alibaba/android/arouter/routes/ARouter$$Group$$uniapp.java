/*
 * Adds two activity routes of the "uniapp" group, both without extras, to the atlas map it is
 * given, each keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.uniapp.UniDebugActivity;
import com.welraria.uniapp.UniLoadingActivity;

import java.util.Map;

/**
 * Registers the "uniapp" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$uniapp implements IRouteGroup {
  /**
   * Writes only into the caller's map; existing keys are replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uniapp/UniLoadingActivity", RouteMeta.build(RouteType.ACTIVITY, UniLoadingActivity.class, "/uniapp/uniloadingactivity", "uniapp", null, -1, -2147483648));
    // The key says uniAppInfo while the destination is UniDebugActivity; the stored path is
    // "/uniapp/uniappinfo".
    atlas.put("/uniapp/uniAppInfo", RouteMeta.build(RouteType.ACTIVITY, UniDebugActivity.class, "/uniapp/uniappinfo", "uniapp", null, -1, -2147483648));
  }
}
