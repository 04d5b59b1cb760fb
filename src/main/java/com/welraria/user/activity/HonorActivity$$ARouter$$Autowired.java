/*
 * Injects the "recentCalraTec" string extra from the launching intent into a HonorActivity's
 * recentCalraTecStr field when ARouter calls inject.
 */
package com.welraria.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HonorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means the target passed to inject must be a HonorActivity.
    HonorActivity substitute = (HonorActivity)target;
    // If there are no extras, or no "recentCalraTec" key, the field keeps its current value.
    substitute.recentCalraTecStr = substitute.getIntent().getExtras() == null ? substitute.recentCalraTecStr : substitute.getIntent().getExtras().getString("recentCalraTec", substitute.recentCalraTecStr);
  }
}
