/*
 * Sets LeagueWebViewActivity's webUrl from the launching intent's "key_league_web_url" extra. The
 * field keeps its current value when the intent has no extras or the key is absent.
 */
package com.welraria.league.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LeagueWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LeagueWebViewActivity substitute = (LeagueWebViewActivity)target;
    substitute.webUrl = substitute.getIntent().getExtras() == null ? substitute.webUrl : substitute.getIntent().getExtras().getString("key_league_web_url", substitute.webUrl);
  }
}
