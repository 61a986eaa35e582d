/*
 * Copies the launching Intent's "code" string extra into BindPhoneActivity.code when ARouter
 * injects the activity. The field stays null when the extra is absent.
 */
package com.zl.zl_login_plugin.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
  }
}
