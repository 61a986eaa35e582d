/*
 * Bridges native Android code and Flutter over one method channel. init binds the channel to a
 * messenger and makes the singleton its handler, send or sendByDialog invoke a Flutter method, and
 * onMethodCall routes what Flutter calls back. The context, callback, channel and dialog are
 * static fields shared by every caller, so only the callback from the most recent send receives
 * any reply. Incoming calls update the cached login token, show toasts, or forward the raw
 * argument string to that callback.
 */
package com.zl.zl_login_plugin.flutter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.zl.zl_login_plugin.bean.GetFlutterErrorBean;
import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.bean.RefreshTokenBean;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.widget.loadingview.TipDialog;
import com.zl.zl_login_plugin.widget.toast.WyToastUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterBridgeUtil implements MethodChannel.MethodCallHandler {

    private static final String FLUTTER_MESSAGE_CHANNEL = "hd_network_method_channel";

    private static volatile FlutterBridgeUtil instance;

    public static MethodChannel channel;
    public static GetFlutterCallBack mFlutterCallBack;
    public static Context mContext;
    public static TipDialog tipDialog;

    private FlutterBridgeUtil() {
    }

    public static FlutterBridgeUtil getInstance() {
        if (instance == null)
            synchronized (FlutterBridgeUtil.class) {
                if (instance == null) {
                    instance = new FlutterBridgeUtil();
                }
            }
        return instance;
    }

    /**
     * Each call builds a new channel and replaces the one in the static field; the handler is
     * always the one shared instance.
     */
    public static FlutterBridgeUtil init(BinaryMessenger messager) {
        channel = new MethodChannel(
                messager, FLUTTER_MESSAGE_CHANNEL);
        channel.setMethodCallHandler(getInstance());
        return FlutterBridgeUtil.getInstance();
    }

    /**
     * The shared callback is overwritten before invoking, so a reply to an earlier, still pending
     * send reaches this callback instead. Before init there is no channel: nothing is sent and the
     * callback is never called.
     */
    public static void send(Context context, String method, Object arguments, GetFlutterCallBack mFlutterCallBackCb) {
        mContext = context;
        mFlutterCallBack = mFlutterCallBackCb;
        if (channel != null) {
            System.out.println("===0000====" + method);
            channel.invokeMethod(method, arguments);
        } else {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
        }
    }

    public static void sendByDialog(Context context, TipDialog tDialog, String method, Object arguments, GetFlutterCallBack mFlutterCallBackCb) {
        mContext = context;
        mFlutterCallBack = mFlutterCallBackCb;
        tipDialog = tDialog;
        // The dialog is shown before invoking so it covers the wait; onMethodCall dismisses it
        // when Flutter next calls in, whatever the method.
        tDialog.show(tDialog);
        if (channel != null) {
            channel.invokeMethod(method, arguments);
        } else {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        System.out.println("call.method==>>" + call.method);
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        // A refresh with empty arguments fails this test and falls through to the final branch, so
        // it reaches getFlutterData with method refresh rather than getFlutterToken.
        if (call != null && call.method.equals("refresh") && !TextUtils.isEmpty(call.arguments.toString())) {//刷新token
            System.out.println("refresh===>>");
            if (!TextUtils.isEmpty(call.arguments.toString())) {
                // The refresh payload wraps the token JSON in its data field, which is parsed
                // again as a LoginBean and cached before the callback gets the raw string.
                RefreshTokenBean mRefreshTokenBean = GsonUtils.fromJson(call.arguments.toString(), RefreshTokenBean.class);
                if (mRefreshTokenBean != null && ObjectUtils.isNotEmpty(mRefreshTokenBean.getData())) {
                    LoginBean mLoginBean = GsonUtils.fromJson(mRefreshTokenBean.getData(), LoginBean.class);
                    CacheManager.getInstance().setUserLoginTokenInfo(mLoginBean);
                }
            }
            mFlutterCallBack.getFlutterToken(call.arguments.toString());
        } else if (call != null && call.method.equals("GetExpire")) {
            CacheManager.getInstance().removeUserLoginTokenInfo();
        } else if (call != null && call.method.equals("Error")) {
            if (!TextUtils.isEmpty(call.arguments.toString())) {
                // Errors are sorted by substring: the accessToken failure text clears the cached
                // token, the size validation text shows a length-limit toast, and anything else is
                // parsed as GetFlutterErrorBean JSON.
                if (call.arguments.toString().contains("accessToken获取失败")) {
                    CacheManager.getInstance().removeUserLoginTokenInfo();
                } else if (call.arguments.toString().contains("size must be between")) {
                    WyToastUtils.showCustomToast("内容超出长度限制", mContext);
                } else {
                    GetFlutterErrorBean mGetFlutterErrorBean = GsonUtils.fromJson(call.arguments.toString(), GetFlutterErrorBean.class);
                    // Only code 563 for urlShortName thirdauth_wxLogin reaches the callback; other
                    // errors that carry a message are just toasted, and the caller hears nothing.
                    if (mGetFlutterErrorBean != null && mGetFlutterErrorBean.getCode() == 563 && mGetFlutterErrorBean.getUrlShortName().equals("thirdauth_wxLogin")) {
                        mFlutterCallBack.getFlutterData(call.method, call.arguments.toString());
                    } else if (mGetFlutterErrorBean != null && ObjectUtils.isNotEmpty(mGetFlutterErrorBean.getMsg()))
                        WyToastUtils.showCustomToast(mGetFlutterErrorBean.getMsg(), mContext);
                }
            } else {
                WyToastUtils.showCustomToast("Error", mContext);
            }
        } else if (call != null && call.method.equals("GetMap")) {
            // GetMap, GetString and every other method name are forwarded the same way, with the
            // arguments turned into a string by toString.
            mFlutterCallBack.getFlutterData(call.method, call.arguments.toString());
        } else if (call != null && call.method.equals("GetString")) {
            mFlutterCallBack.getFlutterData(call.method, call.arguments.toString());
        } else {
            mFlutterCallBack.getFlutterData(call.method, call.arguments.toString());
        }
    }
}
