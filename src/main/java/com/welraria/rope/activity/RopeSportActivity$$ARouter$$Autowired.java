/*
 * Copies the key_rope_page_position int extra from the launching intent into a RopeSportActivity's
 * position field, keeping the field's current value when the extra is absent.
 */
package com.welraria.rope.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import router.Router;

public class RopeSportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    RopeSportActivity substitute = (RopeSportActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("key_rope_page_position", substitute.position);
  }
}
