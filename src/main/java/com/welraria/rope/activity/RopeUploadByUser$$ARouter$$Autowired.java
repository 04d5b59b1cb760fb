/*
 * Copies the key_rope_task_status string extra into a RopeUploadByUser's ropeTaskStatus field,
 * leaving the field unchanged when the intent carries no extras bundle or the bundle lacks that
 * key.
 */
package com.welraria.rope.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.Router;

public class RopeUploadByUser$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    RopeUploadByUser substitute = (RopeUploadByUser)target;
    substitute.ropeTaskStatus = substitute.getIntent().getExtras() == null ? substitute.ropeTaskStatus : substitute.getIntent().getExtras().getString("key_rope_task_status", substitute.ropeTaskStatus);
  }
}
