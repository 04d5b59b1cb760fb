/*
 * Copies the "sportResultInfoStr" intent extra into SportResultActivity.sportResultInfo when
 * inject is called on that activity.
 */
package com.welraria.record.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.Router;

public class SportResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    SportResultActivity substitute = (SportResultActivity)target;
    // When there is no extras bundle or no such key, the field keeps its current value, which may
    // still be null.
    substitute.sportResultInfo = substitute.getIntent().getExtras() == null ? substitute.sportResultInfo : substitute.getIntent().getExtras().getString("sportResultInfoStr", substitute.sportResultInfo);
  }
}
