/*
 * Copies the launching intent's extras into ModificationPassWordActivity: phone and smsCode as
 * strings and loginType as an int. It writes the target's package-private fields directly.
 */
package com.quamemex.fq.main.ui.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModificationPassWordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModificationPassWordActivity substitute = (ModificationPassWordActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.smsCode = substitute.getIntent().getStringExtra("smsCode");
    // If the intent has no loginType extra, the field keeps its current value, which is 0 unless
    // it was set earlier.
    substitute.loginType = substitute.getIntent().getIntExtra("loginType", substitute.loginType);
  }
}
