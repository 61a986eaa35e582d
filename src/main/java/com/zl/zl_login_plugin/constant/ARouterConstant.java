/*
 * Route paths for ARouter navigation; all three share the first segment ui, which ARouter uses as
 * their group.
 */
package com.zl.zl_login_plugin.constant;

public class ARouterConstant {

    public static final String PHONE_LOGIN_ACTIVITY = "/ui/phoneLoginActivity";
    public static final String BIND_PHONE_ACTIVITY = "/ui/bindPhoneActivity";
    public static final String WEBVIEW_ACTIVITY = "/ui/webViewActivity";
}
