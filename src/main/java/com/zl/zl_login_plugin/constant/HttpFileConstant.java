/*
 * Addresses of the H5 agreement pages; both constants are computed once at class load from
 * GET_H5_HOST plus a fixed path.
 */
package com.zl.zl_login_plugin.constant;

public class HttpFileConstant {

    public static String GET_H5_HOST() {
        return "https://static.h5host.example";
    }

    //用户协议
    public static final String USERPROXY = GET_H5_HOST() + "/rule/user/serviceAgreement.html";
    //隐私政策
    public static final String PRIVACY_POLICY = GET_H5_HOST() + "/rule/user/privacyAgreement.html";
}
