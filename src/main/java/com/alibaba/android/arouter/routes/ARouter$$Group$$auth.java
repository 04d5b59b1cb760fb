/*
 * Fills the route map with the four "auth" paths when ARouter loads that group. Each entry maps a
 * path string to an activity class with the same flags. The path names do not always match the
 * class names, so callers must navigate by the exact key string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.auth.activity.RollAuthListActivity;
import com.welraria.auth.activity.RollBindingHostActivity;
import com.welraria.auth.activity.RollManagerActivity;
import com.welraria.auth.activity.RollSwitchUserActivity;

import java.util.Map;

/**
 * Registers the "auth" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$auth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path names RollAuthHostActivity, but this route opens RollBindingHostActivity.
    atlas.put("/auth/RollAuthHostActivity", RouteMeta.build(RouteType.ACTIVITY, RollBindingHostActivity.class, "/auth/rollauthhostactivity", "auth", null, -1, -2147483648));
    atlas.put("/auth/RollAuthListActivity", RouteMeta.build(RouteType.ACTIVITY, RollAuthListActivity.class, "/auth/rollauthlistactivity", "auth", null, -1, -2147483648));
    atlas.put("/auth/RollManagerActivity", RouteMeta.build(RouteType.ACTIVITY, RollManagerActivity.class, "/auth/rollmanageractivity", "auth", null, -1, -2147483648));
    // The path puts "Switch" first while the class is RollSwitchUserActivity, so the key string,
    // not the class name, is what navigation must use.
    atlas.put("/auth/SwitchRollUserActivity", RouteMeta.build(RouteType.ACTIVITY, RollSwitchUserActivity.class, "/auth/switchrolluseractivity", "auth", null, -1, -2147483648));
  }
}
