/*
 * Adds four activity routes of the "record" group to the atlas map it is given;
 * ARouter$$Root$$record maps "record" to this class. The two result routes declare the same extra,
 * "sportResultInfoStr", with the same code, so one set of extras fits either screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.record.activity.ChallengeRecordActivity;
import com.welraria.record.activity.SportChallengeMvvmActivity;
import com.welraria.record.activity.SportResultActivity;
import com.welraria.record.activity.SportResultVideoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the "record" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$record implements IRouteGroup {
  /**
   * Puts the four keys in order into the caller's map; a key already present is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/record/challengedRecord", RouteMeta.build(RouteType.ACTIVITY, ChallengeRecordActivity.class, "/record/challengedrecord", "record", null, -1, -2147483648));
    // The key says challengedResult while the destination is SportChallengeMvvmActivity.
    atlas.put("/record/challengedResult", RouteMeta.build(RouteType.ACTIVITY, SportChallengeMvvmActivity.class, "/record/challengedresult", "record", null, -1, -2147483648));
    // Uses the same extra name and code as the sportResult entry below.
    atlas.put("/record/resultVideo", RouteMeta.build(RouteType.ACTIVITY, SportResultVideoActivity.class, "/record/resultvideo", "record", new HashMap<String, Integer>() {{put("sportResultInfoStr", 8); }}, -1, -2147483648));
    atlas.put("/record/sportResult", RouteMeta.build(RouteType.ACTIVITY, SportResultActivity.class, "/record/sportresult", "record", new HashMap<String, Integer>() {{put("sportResultInfoStr", 8); }}, -1, -2147483648));
  }
}
