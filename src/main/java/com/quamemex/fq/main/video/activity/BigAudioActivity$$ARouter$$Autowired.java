/*
 * Copies the launching intent's extras into the autowired fields of BigAudioActivity when inject
 * is called with that activity; a target of any other type fails the cast.
 */
package com.quamemex.fq.main.video.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BigAudioActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigAudioActivity substitute = (BigAudioActivity)target;
    substitute.courseId = substitute.getIntent().getStringExtra("courseId");
    substitute.coursewareId = substitute.getIntent().getStringExtra("coursewareId");
    // Int extras fall back to the field's current value, so a missing type stays 0; missing string
    // extras become null.
    substitute.videoCurrentTime = substitute.getIntent().getIntExtra("videoCurrentTime", substitute.videoCurrentTime);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
