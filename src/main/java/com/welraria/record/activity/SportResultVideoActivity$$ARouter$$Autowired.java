/*
 * Copies the "sportResultInfoStr" string extra from the target activity's launching intent into
 * its sportResultInfo field. The field keeps its current value when the intent has no extras or
 * lacks that key. Before the copy, it stores ARouter's SerializationService in a field.
 */
package com.welraria.record.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SportResultVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SportResultVideoActivity substitute = (SportResultVideoActivity)target;
    substitute.sportResultInfo = substitute.getIntent().getExtras() == null ? substitute.sportResultInfo : substitute.getIntent().getExtras().getString("sportResultInfoStr", substitute.sportResultInfo);
  }
}
