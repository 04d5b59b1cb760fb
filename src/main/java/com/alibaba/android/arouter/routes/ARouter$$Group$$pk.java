/*
 * Adds the single activity route of the "pk" group, which declares four extras, to the atlas map
 * it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.pk.activity.ChallengedDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the "pk" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$pk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Three extras share code 8 and only "recipientExerciseDate" has code 4. The key keeps its
    // mixed case, while the stored path is lower case.
    atlas.put("/pk/challengedDetail", RouteMeta.build(RouteType.ACTIVITY, ChallengedDetailActivity.class, "/pk/challengeddetail", "pk", new HashMap<String, Integer>() {{put("KEY_PK_SHARE_ID", 8); put("recipientId", 8); put("recipientRecordId", 8); put("recipientExerciseDate", 4); }}, -1, -2147483648));
  }
}
