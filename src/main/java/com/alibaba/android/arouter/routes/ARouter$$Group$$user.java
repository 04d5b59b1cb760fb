/*
 * Fills the route table for the "user" group, mapping each path string to a RouteMeta that names
 * the activity to launch. The single loadInto call writes 23 entries into the caller's map; it
 * reads nothing from the map and keeps no state between calls. Each entry pairs a mixed-case key
 * with a lowercased path inside the RouteMeta. It also carries the group "user", an optional map
 * from parameter name to type code, priority -1 and an extra value of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welraria.user.activity.AccountSettingActivity;
import com.welraria.user.activity.AddFeedbackActivity;
import com.welraria.user.activity.BMISettingActivity;
import com.welraria.user.activity.HonorActivity;
import com.welraria.user.activity.CalraTecActivity;
import com.welraria.user.activity.ModifyUserHostActivity;
import com.welraria.user.activity.MyClassesActivity;
import com.welraria.user.activity.MyCollectionActivity;
import com.welraria.user.activity.OpenTeenageModeActivity;
import com.welraria.user.activity.OtherActivity;
import com.welraria.user.activity.PersonalInfoActivity;
import com.welraria.user.activity.PersonalInfoDownloadActivity;
import com.welraria.user.activity.PersonalInfoShowActivity;
import com.welraria.user.activity.ProjectListActivity;
import com.welraria.user.activity.QuestionDetailActivity;
import com.welraria.user.activity.QuestionListActivity;
import com.welraria.user.activity.RoleInfoShowActivity;
import com.welraria.user.activity.SendEmailResultActivity;
import com.welraria.user.activity.SettingActivity;
import com.welraria.user.activity.SportRecordsActivity;
import com.welraria.user.activity.SportSettingActivity;
import com.welraria.user.activity.SportStatisticsActivity;
import com.welraria.user.activity.TimeListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The class has no fields, so every call rebuilds all 23 RouteMeta objects, and put replaces
 * whatever entry the map already held under the same key.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map keys are compared with equals, so case matters: "/user/BMISettingActivity" is the key
    // here, while the lowercased "/user/bmisettingactivity" exists only inside RouteMeta. Renaming
    // a route means changing both strings together.
    atlas.put("/user/BMISettingActivity", RouteMeta.build(RouteType.ACTIVITY, BMISettingActivity.class, "/user/bmisettingactivity", "user", null, -1, -2147483648));
    atlas.put("/user/OpenTeenageModeActivity", RouteMeta.build(RouteType.ACTIVITY, OpenTeenageModeActivity.class, "/user/openteenagemodeactivity", "user", null, -1, -2147483648));
    // The key and the target class differ here (OtherSettingActivity against OtherActivity), as
    // they do for the honor and modifyUserInfo routes below. Callers see only the key, so renaming
    // the class alone leaves the route unchanged.
    atlas.put("/user/OtherSettingActivity", RouteMeta.build(RouteType.ACTIVITY, OtherActivity.class, "/user/othersettingactivity", "user", null, -1, -2147483648));
    atlas.put("/user/RoleInfoShowActivity", RouteMeta.build(RouteType.ACTIVITY, RoleInfoShowActivity.class, "/user/roleinfoshowactivity", "user", null, -1, -2147483648));
    atlas.put("/user/SendEmailResultActivity", RouteMeta.build(RouteType.ACTIVITY, SendEmailResultActivity.class, "/user/sendemailresultactivity", "user", null, -1, -2147483648));
    // The anonymous HashMap declares one parameter, recentCalraTec, with type code 8, and a fresh
    // map is built on every call.
    atlas.put("/user/UserHonorActivity", RouteMeta.build(RouteType.ACTIVITY, HonorActivity.class, "/user/userhonoractivity", "user", new HashMap<String, Integer>() {{put("recentCalraTec", 8); }}, -1, -2147483648));
    atlas.put("/user/accountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSettingActivity.class, "/user/accountactivity", "user", null, -1, -2147483648));
    atlas.put("/user/collection", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/user/collection", "user", null, -1, -2147483648));
    atlas.put("/user/feedback", RouteMeta.build(RouteType.ACTIVITY, AddFeedbackActivity.class, "/user/feedback", "user", null, -1, -2147483648));
    // This uses the same type code 8 as the honor route but under the parameter name calraTec. The
    // key "/user/calraTec" becomes "/user/calratec" in the stored path.
    atlas.put("/user/calraTec", RouteMeta.build(RouteType.ACTIVITY, CalraTecActivity.class, "/user/calratec", "user", new HashMap<String, Integer>() {{put("calraTec", 8); }}, -1, -2147483648));
    atlas.put("/user/modifyUserInfo", RouteMeta.build(RouteType.ACTIVITY, ModifyUserHostActivity.class, "/user/modifyuserinfo", "user", null, -1, -2147483648));
    atlas.put("/user/myClasses", RouteMeta.build(RouteType.ACTIVITY, MyClassesActivity.class, "/user/myclasses", "user", null, -1, -2147483648));
    atlas.put("/user/personalInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/user/personalinfoactivity", "user", null, -1, -2147483648));
    atlas.put("/user/personalInfoDownloadActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoDownloadActivity.class, "/user/personalinfodownloadactivity", "user", null, -1, -2147483648));
    atlas.put("/user/personalInfoShowActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoShowActivity.class, "/user/personalinfoshowactivity", "user", null, -1, -2147483648));
    atlas.put("/user/projectList", RouteMeta.build(RouteType.ACTIVITY, ProjectListActivity.class, "/user/projectlist", "user", null, -1, -2147483648));
    // This route records key_question_id, with type code 8, as its one declared parameter.
    atlas.put("/user/questionDetail", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/user/questiondetail", "user", new HashMap<String, Integer>() {{put("key_question_id", 8); }}, -1, -2147483648));
    atlas.put("/user/questionList", RouteMeta.build(RouteType.ACTIVITY, QuestionListActivity.class, "/user/questionlist", "user", null, -1, -2147483648));
    atlas.put("/user/settingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/settingactivity", "user", null, -1, -2147483648));
    atlas.put("/user/sportRecords", RouteMeta.build(RouteType.ACTIVITY, SportRecordsActivity.class, "/user/sportrecords", "user", null, -1, -2147483648));
    atlas.put("/user/sportSetting", RouteMeta.build(RouteType.ACTIVITY, SportSettingActivity.class, "/user/sportsetting", "user", null, -1, -2147483648));
    // This is the only parameter in the table declared with type code 3 rather than 8.
    atlas.put("/user/sportStatistics", RouteMeta.build(RouteType.ACTIVITY, SportStatisticsActivity.class, "/user/sportstatistics", "user", new HashMap<String, Integer>() {{put("statisticsType", 3); }}, -1, -2147483648));
    // This is the last of the 23 puts. Every key starts with "/user/" and every entry names group
    // "user", so any route added here should keep that prefix and group.
    atlas.put("/user/timeList", RouteMeta.build(RouteType.ACTIVITY, TimeListActivity.class, "/user/timelist", "user", null, -1, -2147483648));
  }
}
