/*
 * Adds five activity routes of the "league" group to the atlas map it is given. Each route is
 * keyed by its mixed-case path, and a lower-case copy of that path is stored in its RouteMeta.
 * Only the web view route declares an extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.league.activity.LeagueCombDetailActivity;
import com.welraria.league.activity.LeagueProjectDetailActivity;
import com.welraria.league.activity.LeagueRankDialog;
import com.welraria.league.activity.LeagueStartActivity;
import com.welraria.league.activity.LeagueWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the "league" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$league implements IRouteGroup {
  /**
   * Each call puts the same five keys into the caller's map; a key already present is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/league/LeagueCombDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LeagueCombDetailActivity.class, "/league/leaguecombdetailactivity", "league", null, -1, -2147483648));
    atlas.put("/league/LeagueProjectDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LeagueProjectDetailActivity.class, "/league/leagueprojectdetailactivity", "league", null, -1, -2147483648));
    // The key says LeagueRankActivity, but the destination registered here as an ACTIVITY route is
    // LeagueRankDialog, so callers reach LeagueRankDialog through this key.
    atlas.put("/league/LeagueRankActivity", RouteMeta.build(RouteType.ACTIVITY, LeagueRankDialog.class, "/league/leaguerankactivity", "league", null, -1, -2147483648));
    atlas.put("/league/LeagueStartActivity", RouteMeta.build(RouteType.ACTIVITY, LeagueStartActivity.class, "/league/leaguestartactivity", "league", null, -1, -2147483648));
    // "key_league_web_url", with code 8, is the only extra declared in this group.
    atlas.put("/league/webViewActivity", RouteMeta.build(RouteType.ACTIVITY, LeagueWebViewActivity.class, "/league/webviewactivity", "league", new HashMap<String, Integer>() {{put("key_league_web_url", 8); }}, -1, -2147483648));
  }
}
