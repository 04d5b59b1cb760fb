/*
 * Copies the launching intent's int extra "statisticsType" into the activity's statisticsType
 * field, keeping the field's current value when the extra is absent. The target must be a
 * SportStatisticsActivity, or the cast throws ClassCastException.
 */
package com.welraria.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SportStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SportStatisticsActivity substitute = (SportStatisticsActivity)target;
    substitute.statisticsType = substitute.getIntent().getIntExtra("statisticsType", substitute.statisticsType);
  }
}
