/*
 * Copies route extras from the target activity's launching intent into its fields, using each
 * field's current value as the fallback when an extra is absent.
 */
package com.welraria.comb.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelfSelectedDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfSelectedDetailActivity substitute = (SelfSelectedDetailActivity)target;
    // A null extras bundle leaves componentsList untouched instead of failing, and a missing key
    // returns the existing value.
    substitute.componentsList = substitute.getIntent().getExtras() == null ? substitute.componentsList : substitute.getIntent().getExtras().getString("componentsList", substitute.componentsList);
    substitute.fromCollections = substitute.getIntent().getBooleanExtra("isFromCollections", substitute.fromCollections);
  }
}
