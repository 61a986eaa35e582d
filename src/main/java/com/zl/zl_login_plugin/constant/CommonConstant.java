/*
 * Mutable globals: the cache-key prefix and a flag that starts false.
 */
package com.zl.zl_login_plugin.constant;

public class CommonConstant {
    public static String PROJECT_NAME = "jy_user_";
    public static Boolean isPreVerifySuccess = false;
}
