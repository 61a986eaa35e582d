/*
 * Drives one-tap phone-number login through the SecVerify SDK and hands the resulting token to
 * Flutter. mobVerifyPreLogin runs pre-verification and stores its outcome in CommonConstant.
 * startMobVerifyLogin opens the authorisation page or falls back to the phone login screen. A
 * token is sent to Flutter as thirdauth_mobLogin; the login reply is cached, then user_info is
 * requested with the new token, and that reply finishes login. A token failure or an unlisted page
 * code closes the page and opens phone login. The context from startMobVerifyLogin is kept on the
 * singleton for every later step.
 */
package com.zl.zl_login_plugin.utlis;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mob.MobSDK;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.PageCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.ZlLoginChannel;
import com.zl.zl_login_plugin.adapter.MobSecVerifyLoginAdapter;
import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.bean.RefreshTokenBean;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.constant.CommonConstant;
import com.zl.zl_login_plugin.flutter.FlutterBridgeUtil;
import com.zl.zl_login_plugin.flutter.GetFlutterCallBack;
import com.zl.zl_login_plugin.widget.toast.WyToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SecVerifyLoginUtils {

    private static SecVerifyLoginUtils instance;
    private Context context;

    public static SecVerifyLoginUtils getInstance() {
        if (instance == null) {
            synchronized (SecVerifyLoginUtils.class) {
                if (instance == null) {
                    instance = new SecVerifyLoginUtils();
                }
            }
        }
        return instance;
    }

    public void set123123() {
        System.out.println("11111111111$environment");
    }

    /**
     * The adapter and the manual-close setting are applied before verifying, so the page stays
     * open until loginSuccess or a fallback closes it.
     */
    public void startMobVerifyLogin(Context context) {
        this.context = context;
        System.out.println("3333333333");
        SecVerify.setAdapterClass(MobSecVerifyLoginAdapter.class);
        //授权页面不由SDK自动关闭
        SecVerify.autoFinishOAuthPage(false);

        if (SecVerify.isVerifySupport()) {
            verify();
        } else {
            SecVerify.finishOAuthPage();
            ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
        }
    }

    public void mobVerifyPreLogin() {
        MobSDK.submitPolicyGrantResult(true);
        SecVerify.preVerify(new OperationCallback() {
            @Override
            public void onComplete(Object o) {
                CommonConstant.isPreVerifySuccess = true;
            }

            @Override
            public void onFailure(VerifyException e) {
                CommonConstant.isPreVerifySuccess = false;
            }
        });
    }

    private void verify() {
        // The dialog is dismissed on both token outcomes and on every page callback that falls
        // back.
        CommonProgressDialog.showProgressDialog(context);
        SecVerify.verify(new PageCallback() {
            @Override
            public void pageCallback(int code, String msg) {
                // Page events with codes 6119140, 6119150 and 6119151 leave the page and the
                // dialog as they are; any other code closes the page and opens phone login.
                if (code != 6119140 && code != 6119150 && code != 6119151) {
                    CommonProgressDialog.dismissProgressDialog();
                    SecVerify.finishOAuthPage();
                    ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
                }
            }
        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                // mobLogin only starts the asynchronous Flutter call, so the dialog closes before
                // Flutter replies.
                mobLogin(data);
                CommonProgressDialog.dismissProgressDialog();
            }

            @Override
            public void onFailure(VerifyException e) {
                CommonProgressDialog.dismissProgressDialog();
                SecVerify.finishOAuthPage();
                ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
            }
        });
    }

    /**
     * Builds the common request map: the cached access and refresh tokens when present and
     * non-empty, plus environment 0. Each call returns a new map, so callers can add keys freely.
     */
    private Map getPublicFlutterParameter() {
        String deviceId;
        if (TextUtils.isEmpty(DeviceUtils.getAndroidID())) {
            deviceId = CacheManager.getInstance().getAndroidId();
        } else {
            deviceId = DeviceUtils.getAndroidID();
        }
        Map map = new HashMap();
        if (CacheManager.getInstance().getUserLoginTokenInfo() != null && !TextUtils.isEmpty(CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken())) {
            map.put("accessToken", CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken());
        }
        if (CacheManager.getInstance().getUserLoginTokenInfo() != null && !TextUtils.isEmpty(CacheManager.getInstance().getUserLoginTokenInfo().getRefreshToken())) {
            map.put("refreshToken", CacheManager.getInstance().getUserLoginTokenInfo().getRefreshToken());
        }
        map.put("environment", "0");
        return map;
    }

    /**
     * 携带数据到flutter
     */
    private void mobLogin(VerifyResult data) {
        Map map = getPublicFlutterParameter();
        if (map == null) return;
        // urlShortName repeats the method name, and the token, opToken and operator from the SDK
        // result are passed along.
        map.put("urlShortName", "thirdauth_mobLogin");
        map.put("token", data.getToken());
        map.put("opToken", data.getOpToken());
        map.put("operator", data.getOperator());
        FlutterBridgeUtil.send(context, "thirdauth_mobLogin", map, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String value) {
                // A refresh reply carries the new token JSON in its data field, which is cached as
                // a LoginBean, as FlutterBridgeUtil already did for the same reply.
                if (!TextUtils.isEmpty(value)) {
                    RefreshTokenBean mRefreshTokenBean = GsonUtils.fromJson(value, RefreshTokenBean.class);
                    if (mRefreshTokenBean != null && ObjectUtils.isNotEmpty(mRefreshTokenBean.getData())) {
                        LoginBean mLoginBean = GsonUtils.fromJson(mRefreshTokenBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(mLoginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String method, String value) {
                // A non-refresh reply routed here is parsed as a LoginBean and cached before user
                // info is requested. An error or empty reply is no login and keeps the cache.
                if (method.equals("Error") || TextUtils.isEmpty(value)) {
                    return;
                }
                LoginBean data = GsonUtils.fromJson(value, LoginBean.class);
                CacheManager.getInstance().setUserLoginTokenInfo(data);
                // This runs after caching so that the user_info request map picks up the new
                // access token.
                getUserBasicInfo();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserBasicInfo() {
        Map map = getPublicFlutterParameter();
        if (map == null) {
            System.out.println("FlutterBridgeUtil====>getUserBasicInfo");
            return;
        }
        map.put("urlShortName", "user_info");
        FlutterBridgeUtil.send(context, "user_info", map, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String value) {
                if (!TextUtils.isEmpty(value)) {
                    RefreshTokenBean mRefreshTokenBean = GsonUtils.fromJson(value, RefreshTokenBean.class);
                    if (mRefreshTokenBean != null && ObjectUtils.isNotEmpty(mRefreshTokenBean.getData())) {
                        LoginBean mLoginBean = GsonUtils.fromJson(mRefreshTokenBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(mLoginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String method, String value) {
                // The reply's method and content are not inspected; any call forwarded to
                // getFlutterData completes login.
                loginSuccess();
            }
        });
    }

    private void loginSuccess() {
        // Posts 1 to ZlLoginChannel, then shows the success toast and closes the authorisation
        // page that autoFinishOAuthPage(false) left open.
        ZlLoginChannel.getInstance().post(1);
        WyToastUtils.showCustomToast(StringUtils.getString(R.string.ui_login_text_12), context);
        SecVerify.finishOAuthPage();
    }
}
