/*
 * Process-wide cache of device and login values. Each value is kept in a field and mirrored to
 * disk through CacheDiskStaticUtils under a key prefixed with CommonConstant.PROJECT_NAME. Setters
 * write to both places. Getters reload a value from disk when the field is empty, so values
 * survive a process restart. The string getters return an empty string rather than null when
 * nothing is stored.
 */
package com.zl.zl_login_plugin.cache;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.bean.UserBean;
import com.zl.zl_login_plugin.constant.CommonConstant;

public class CacheManager {
    /**
     * The keys are built when the singleton is constructed, so a change to PROJECT_NAME only takes
     * effect if it is made before the first getInstance call.
     */
    private final String KEY_WY_ANDROID_ID = CommonConstant.PROJECT_NAME + "wyAndroidId";
    private final String KEY_WY_USER_AGENT = CommonConstant.PROJECT_NAME + "UserAgent";
    private final String KEY_USER_LOGIN_INFO = CommonConstant.PROJECT_NAME + "wyUserLoginInfo";
    private final String KEY_USER_MESSAGE_INFO = CommonConstant.PROJECT_NAME + "wyUserMessageInfo";
    private String androidId;
    private String userAgent;
    private LoginBean loginBean;
    private UserBean userMessageBean;
    private static CacheManager cacheManager;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CacheManager getInstance() {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        return cacheManager;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
        CacheDiskStaticUtils.put(KEY_WY_ANDROID_ID, androidId);
    }

    public String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = CacheDiskStaticUtils.getString(KEY_WY_ANDROID_ID);
        }
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        return androidId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        CacheDiskStaticUtils.put(KEY_WY_USER_AGENT, userAgent);
    }

    public String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = CacheDiskStaticUtils.getString(KEY_WY_USER_AGENT);
        }
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }
        return userAgent;
    }

    public void setUserLoginTokenInfo(LoginBean loginBean) {
        this.loginBean = loginBean;
        CacheDiskStaticUtils.put(KEY_USER_LOGIN_INFO, loginBean);
    }

    /**
     * Returns null when nothing is stored, and while the field stays null every call goes back to
     * disk.
     */
    public LoginBean getUserLoginTokenInfo() {
        if (loginBean == null) {
            loginBean = (LoginBean) CacheDiskStaticUtils.getSerializable(KEY_USER_LOGIN_INFO);
        }
        return loginBean;
    }

    /**
     * Clears both memory and disk, so a later get cannot reload the old login from disk.
     */
    public void removeUserLoginTokenInfo() {
        loginBean = null;
        CacheDiskStaticUtils.remove(KEY_USER_LOGIN_INFO);
    }
}
