/*
 * Copies intent extras into the activity's route fields when inject is called, keeping each
 * field's current value when its key is missing. The three strings are read from the extras
 * bundle, and a null bundle leaves all three unchanged.
 */
package com.welraria.pk.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChallengedDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChallengedDetailActivity substitute = (ChallengedDetailActivity)target;
    substitute.shareId = substitute.getIntent().getExtras() == null ? substitute.shareId : substitute.getIntent().getExtras().getString("KEY_PK_SHARE_ID", substitute.shareId);
    substitute.recipientId = substitute.getIntent().getExtras() == null ? substitute.recipientId : substitute.getIntent().getExtras().getString("recipientId", substitute.recipientId);
    substitute.recipientRecordId = substitute.getIntent().getExtras() == null ? substitute.recipientRecordId : substitute.getIntent().getExtras().getString("recipientRecordId", substitute.recipientRecordId);
    // getLongExtra needs no bundle check, since it returns the given default, the field's current
    // value, when the extras or the key are absent.
    substitute.recipientExerciseDate = substitute.getIntent().getLongExtra("recipientExerciseDate", substitute.recipientExerciseDate);
  }
}
