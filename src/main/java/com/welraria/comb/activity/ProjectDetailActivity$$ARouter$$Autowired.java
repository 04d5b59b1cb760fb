/*
 * Copies the "project" extra of the launching intent into ProjectDetailActivity.projectJson when
 * ARouter injects into that activity.
 */
package com.welraria.comb.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProjectDetailActivity substitute = (ProjectDetailActivity)target;
    // getString with a default returns the current projectJson when the key is missing, and no
    // extras at all also keeps it, so the field changes only when the extra exists.
    substitute.projectJson = substitute.getIntent().getExtras() == null ? substitute.projectJson : substitute.getIntent().getExtras().getString("project", substitute.projectJson);
  }
}
