/*
 * Copies the launching intent's extras into VideoDetailActivity's autowired fields when inject
 * runs on that activity; a target of any other type fails the cast.
 */
package com.quamemex.fq.main.video.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    // Missing string extras become null, and initView checks these values when it picks a
    // fragment.
    substitute.courseId = substitute.getIntent().getStringExtra("courseId");
    substitute.html = substitute.getIntent().getStringExtra("html");
    substitute.coursewareId = substitute.getIntent().getStringExtra("coursewareId");
    substitute.version = substitute.getIntent().getStringExtra("version");
    substitute.courseName = substitute.getIntent().getStringExtra("courseName");
    substitute.url = substitute.getIntent().getStringExtra("url");
    // A missing position keeps the field's own value, 0 by default.
    substitute.videoCurrentTime = substitute.getIntent().getIntExtra("videoCurrentTime", substitute.videoCurrentTime);
  }
}
