/*
 * Fills PayActivity's fields from the Intent that started it when ARouter injects the activity.
 * buyCarBean and buyCarListBean are read as Serializable extras under their field names, and type
 * is read as an int extra. PayActivity.initView reads these fields, so injection has to happen
 * first.
 */
package com.quamemex.fq.main.ui.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivity substitute = (PayActivity)target;
    substitute.buyCarBean = (com.welvoria.ll.git.base_logic.bean.store.BuyCarBean) substitute.getIntent().getSerializableExtra("buyCarBean");
    substitute.buyCarListBean = (com.quamemex.fq.main.bean.BuyCarListBean) substitute.getIntent().getSerializableExtra("buyCarListBean");
    // Passing the field as the default leaves type unchanged when the Intent has no "type" extra.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
