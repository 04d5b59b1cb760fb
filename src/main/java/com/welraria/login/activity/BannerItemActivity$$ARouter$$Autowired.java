/*
 * Sets BannerItemActivity.targetUrl from the launching intent's "url" extra when ARouter injects
 * the activity. If there are no extras or no "url" key, the field keeps its current value.
 */
package com.welraria.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BannerItemActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BannerItemActivity substitute = (BannerItemActivity)target;
    substitute.targetUrl = substitute.getIntent().getExtras() == null ? substitute.targetUrl : substitute.getIntent().getExtras().getString("url", substitute.targetUrl);
  }
}
