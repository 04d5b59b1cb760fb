/*
 * Adds four activity routes of the "login" group to the atlas map it is given;
 * ARouter$$Root$$login maps "login" to this class. The banner route declares the extra "url" and
 * the web route declares "webUrl" and "webTitle", each with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.login.activity.BannerItemActivity;
import com.welraria.login.activity.LoginHostActivity;
import com.welraria.login.activity.ResetHostActivity;
import com.welraria.login.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the "login" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says AuthHostActivity while the destination is LoginHostActivity, so callers reach
    // LoginHostActivity through "/login/AuthHostActivity".
    atlas.put("/login/AuthHostActivity", RouteMeta.build(RouteType.ACTIVITY, LoginHostActivity.class, "/login/authhostactivity", "login", null, -1, -2147483648));
    atlas.put("/login/ResetHostActivity", RouteMeta.build(RouteType.ACTIVITY, ResetHostActivity.class, "/login/resethostactivity", "login", null, -1, -2147483648));
    atlas.put("/login/banner", RouteMeta.build(RouteType.ACTIVITY, BannerItemActivity.class, "/login/banner", "login", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    // Both extras of this route share code 8; a HashMap keeps no insertion order, so the order of
    // the puts here has no effect.
    atlas.put("/login/webActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/login/webactivity", "login", new HashMap<String, Integer>() {{put("webUrl", 8); put("webTitle", 8); }}, -1, -2147483648));
  }
}
