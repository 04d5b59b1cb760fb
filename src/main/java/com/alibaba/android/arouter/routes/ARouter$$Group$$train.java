/*
 * Adds three activity routes of the "train" group, none with extras, to the atlas map it is given;
 * ARouter$$Root$$train maps "train" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.train.activity.RiskCheckListActivity;
import com.welraria.train.activity.ScoreDescriptionActivity;
import com.welraria.train.activity.SportDescriptionActivity;

import java.util.Map;

/**
 * Registers the "train" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$train implements IRouteGroup {
  /**
   * Each call replaces any earlier entries under these three keys in the caller's map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/train/description" leads to ScoreDescriptionActivity, while
    // "/train/sportDescription" below leads to SportDescriptionActivity.
    atlas.put("/train/description", RouteMeta.build(RouteType.ACTIVITY, ScoreDescriptionActivity.class, "/train/description", "train", null, -1, -2147483648));
    atlas.put("/train/riskCheckList", RouteMeta.build(RouteType.ACTIVITY, RiskCheckListActivity.class, "/train/riskchecklist", "train", null, -1, -2147483648));
    atlas.put("/train/sportDescription", RouteMeta.build(RouteType.ACTIVITY, SportDescriptionActivity.class, "/train/sportdescription", "train", null, -1, -2147483648));
  }
}
