/*
 * Adds the single activity route of the "home" group, "/home/NoPlan", to the atlas map it is
 * given; ARouter$$Root$$home maps "home" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.home.activity.NoPlanActivity;

import java.util.Map;

/**
 * Registers the "home" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares no extras (null), with priority -1 and Integer.MIN_VALUE as extra.
    atlas.put("/home/NoPlan", RouteMeta.build(RouteType.ACTIVITY, NoPlanActivity.class, "/home/noplan", "home", null, -1, -2147483648));
  }
}
