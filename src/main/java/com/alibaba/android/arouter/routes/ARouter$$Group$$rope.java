/*
 * Adds four activity routes of the "rope" group to the atlas map it is given; ARouter$$Root$$rope
 * maps "rope" to this class. Two of the routes declare one extra each, with different codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.rope.activity.RopeDevicesActivity;
import com.welraria.rope.activity.RopeRecordsActivity;
import com.welraria.rope.activity.RopeSportActivity;
import com.welraria.rope.activity.RopeUploadByUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the "rope" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$rope implements IRouteGroup {
  /**
   * Puts the four keys in order into the caller's map; a key already present is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rope/ropeDevices", RouteMeta.build(RouteType.ACTIVITY, RopeDevicesActivity.class, "/rope/ropedevices", "rope", null, -1, -2147483648));
    atlas.put("/rope/ropeRecord", RouteMeta.build(RouteType.ACTIVITY, RopeRecordsActivity.class, "/rope/roperecord", "rope", null, -1, -2147483648));
    // "key_rope_page_position" has code 3, and no other extra in these groups uses that code.
    atlas.put("/rope/ropeSport", RouteMeta.build(RouteType.ACTIVITY, RopeSportActivity.class, "/rope/ropesport", "rope", new HashMap<String, Integer>() {{put("key_rope_page_position", 3); }}, -1, -2147483648));
    // The destination RopeUploadByUser is registered as an ACTIVITY route, and its extra
    // "key_rope_task_status" has code 8.
    atlas.put("/rope/ropeUploadByUser", RouteMeta.build(RouteType.ACTIVITY, RopeUploadByUser.class, "/rope/ropeuploadbyuser", "rope", new HashMap<String, Integer>() {{put("key_rope_task_status", 8); }}, -1, -2147483648));
  }
}
