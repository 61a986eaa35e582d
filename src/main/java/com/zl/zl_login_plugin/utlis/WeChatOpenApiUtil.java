/*
 * Starts WeChat authorization through ShareSDK and turns a successful result into one login string
 * for the plugin channel. sendWx attaches the shared listener to the WeChat platform and calls
 * authorize. The listener's callbacks then switch to the UI thread and read the token, openid and
 * unionid the platform stored. They either show a retry toast or pass the values on to
 * ZlLoginChannel. getInstance hands out one lazily created object, so every login reuses the same
 * listener.
 */
package com.zl.zl_login_plugin.utlis;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.zl.zl_login_plugin.ZlLoginChannel;

import java.util.HashMap;

public class WeChatOpenApiUtil {

    /**
     * Checks instance once before and once inside the lock, so only a caller that still sees null
     * inside the lock creates the object.
     */
    public static WeChatOpenApiUtil getInstance() {
        if (instance == null) {
            synchronized (MobSecVerifyUtil.class) {
                if (instance == null) {
                    instance = new WeChatOpenApiUtil();
                }
            }
        }
        return instance;
    }

    private static WeChatOpenApiUtil instance;


    /**
     * 微信发起登录
     */
    public void sendWx() {
        LogUtils.e("http_log", "微信登陆开始00");
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(true);
        // The listener is attached before authorize so the result of this attempt reaches it.
        wechat.setPlatformActionListener(platformActionListener);
        wechat.authorize();
    }

    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            //授权成功
            LogUtils.e("http_log", "微信登陆开始11");
            ViewUtils.runOnUiThread(() -> {
                String accessToken = platform.getDb().getToken(); // 获取授权token
                String openId = platform.getDb().get("openid");// 获取用户在此平台的ID
                String unionId = platform.getDb().get("unionid");

                // All three values must be non-empty; the first missing one shows the same retry
                // toast and returns, so nothing is posted to the channel.
                if (TextUtils.isEmpty(accessToken)) {
                    ToastUtils.showShort("获取信息失败，请重试");
                    return;
                }
                if (TextUtils.isEmpty(openId)) {
                    ToastUtils.showShort("获取信息失败，请重试");
                    return;
                }
                if (TextUtils.isEmpty(unionId)) {
                    ToastUtils.showShort("获取信息失败，请重试");
                    return;
                }
                System.out.println(String.format("----------------:%s:%s", openId, unionId));
                // Joins the values with colons in the order openId, token, unionId; for example
                // o1, t1 and u1 give "o1:t1:u1".
                ZlLoginChannel.getInstance().postWxCode(String.format("%s:%s:%s", openId, accessToken, unionId));
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            //授权失败
            ViewUtils.runOnUiThread(() -> {
                System.out.println("微信登录失败=>" + throwable.getMessage());
                ToastUtils.showShort("微信登录失败" + platform.toString());
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            //授权取消
            LogUtils.e("http_log", "微信登陆开始22");
        }
    };
}
