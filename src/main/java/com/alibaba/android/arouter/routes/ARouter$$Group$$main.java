/*
 * Adds eight activity routes of the "main" group to the atlas map it is given: seven screens from
 * the client debug package and the user agreement screen. None of them declares extras.
 * ARouter$$Root$$client maps "main" to this class, next to "app".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.client.activity.UserAgreementActivity;
import com.welraria.client.debug.AnalyseActivity;
import com.welraria.client.debug.AppConfigListActivity;
import com.welraria.client.debug.AppInfoListActivity;
import com.welraria.client.debug.DatabaseInfoActivity;
import com.welraria.client.debug.LogSwitchActivity;
import com.welraria.client.debug.SportConfigListActivity;
import com.welraria.client.debug.SuperUserActivity;

import java.util.Map;

/**
 * Registers the "main" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * Writes into the caller's map and reads nothing back; the eight keys are distinct, so none
   * replaces another within one call.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry here passes null as the parameter map, -1 as priority and Integer.MIN_VALUE as
    // extra.
    atlas.put("/main/logSwitch", RouteMeta.build(RouteType.ACTIVITY, LogSwitchActivity.class, "/main/logswitch", "main", null, -1, -2147483648));
    atlas.put("/main/superAppAnalyse", RouteMeta.build(RouteType.ACTIVITY, AnalyseActivity.class, "/main/superappanalyse", "main", null, -1, -2147483648));
    atlas.put("/main/superAppConfig", RouteMeta.build(RouteType.ACTIVITY, AppConfigListActivity.class, "/main/superappconfig", "main", null, -1, -2147483648));
    atlas.put("/main/superAppInfo", RouteMeta.build(RouteType.ACTIVITY, AppInfoListActivity.class, "/main/superappinfo", "main", null, -1, -2147483648));
    atlas.put("/main/superDBInfo", RouteMeta.build(RouteType.ACTIVITY, DatabaseInfoActivity.class, "/main/superdbinfo", "main", null, -1, -2147483648));
    atlas.put("/main/superSportConfig", RouteMeta.build(RouteType.ACTIVITY, SportConfigListActivity.class, "/main/supersportconfig", "main", null, -1, -2147483648));
    atlas.put("/main/superUser", RouteMeta.build(RouteType.ACTIVITY, SuperUserActivity.class, "/main/superuser", "main", null, -1, -2147483648));
    // The only route in this group whose class comes from outside the debug package.
    atlas.put("/main/userAgreement", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/main/useragreement", "main", null, -1, -2147483648));
  }
}
