/*
 * Copies the KEY_CUSTOM_PLAN_ID intent extra into PlanCalendarActivity.customPlanId when inject is
 * called with that activity.
 */
package com.welraria.task.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PlanCalendarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlanCalendarActivity substitute = (PlanCalendarActivity)target;
    // With no extras, or with the key absent, the field keeps its current value. A target that is
    // not a PlanCalendarActivity fails at the cast.
    substitute.customPlanId = substitute.getIntent().getExtras() == null ? substitute.customPlanId : substitute.getIntent().getExtras().getString("KEY_CUSTOM_PLAN_ID", substitute.customPlanId);
  }
}
