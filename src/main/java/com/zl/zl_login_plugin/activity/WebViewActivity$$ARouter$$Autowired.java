/*
 * Copies the launch intent's "url", "title" and "textZoom" extras into the matching
 * WebViewActivity fields when ARouter runs this injector on an activity instance.
 */
package com.zl.zl_login_plugin.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // A missing "textZoom" extra keeps the field's current value, which is 90 from its
    // initializer.
    substitute.textZoom = substitute.getIntent().getIntExtra("textZoom", substitute.textZoom);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
