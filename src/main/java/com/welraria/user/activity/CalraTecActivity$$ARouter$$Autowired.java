package com.welraria.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalraTecActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalraTecActivity substitute = (CalraTecActivity)target;
    // The field keeps its current value when the intent has no extras or no "calraTec" key.
    substitute.calraTecStr = substitute.getIntent().getExtras() == null ? substitute.calraTecStr : substitute.getIntent().getExtras().getString("calraTec", substitute.calraTecStr);
  }
}
