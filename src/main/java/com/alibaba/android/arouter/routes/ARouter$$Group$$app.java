/*
 * Called by ARouter when the "app" group is loaded, and fills the shared route map with that
 * group's single path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.client.activity.MainActivity;

import java.util.Map;

/**
 * Registers the "app" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the path's original case, while the RouteMeta stores the lowercased path. It
    // also stores no parameter map, priority -1, and an extra of Integer.MIN_VALUE.
    atlas.put("/app/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
  }
}
