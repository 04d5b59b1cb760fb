/*
 * Adds three activity routes of the "task" group to the atlas map it is given; ARouter$$Root$$task
 * maps "task" to this class. Only the calendar route declares an extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.task.activity.PlanCalendarActivity;
import com.welraria.task.activity.SpecialTrainDetailActivity;
import com.welraria.task.activity.TaskHostActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the "task" group: one entry per @Route in that group.
 */
public class ARouter$$Group$$task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says HomeworkDetailActivity but the destination is TaskHostActivity, so that key
    // opens TaskHostActivity.
    atlas.put("/task/HomeworkDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TaskHostActivity.class, "/task/homeworkdetailactivity", "task", null, -1, -2147483648));
    // Declares the extra "KEY_CUSTOM_PLAN_ID" with code 8.
    atlas.put("/task/planCalendar", RouteMeta.build(RouteType.ACTIVITY, PlanCalendarActivity.class, "/task/plancalendar", "task", new HashMap<String, Integer>() {{put("KEY_CUSTOM_PLAN_ID", 8); }}, -1, -2147483648));
    atlas.put("/task/specialTrainDetail", RouteMeta.build(RouteType.ACTIVITY, SpecialTrainDetailActivity.class, "/task/specialtraindetail", "task", null, -1, -2147483648));
  }
}
