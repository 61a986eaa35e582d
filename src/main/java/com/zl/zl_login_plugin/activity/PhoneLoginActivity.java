/*
 * Signs a user in with a phone number and a one-time code, or with WeChat authorization, and
 * reports the outcome through ZlLoginChannel. Each network step goes through FlutterBridgeUtil
 * with a parameter map from getPublicFlutterParameter. For a code, one bridge call returns a
 * passcode and starts the resend countdown; login then sends phone, passcode and otp; the result
 * is cached, user_info is fetched, and loginSuccess posts 1. WeChat sends openid, token and
 * unionid to thirdauth_wxLogin and then joins the same user_info step. The statusPosted flag makes
 * each exit post one status: 1 on success, 0 otherwise.
 */
package com.zl.zl_login_plugin.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.ZlLoginChannel;
import com.zl.zl_login_plugin.base.BaseActivity;
import com.zl.zl_login_plugin.bean.GetCodeBean;
import com.zl.zl_login_plugin.bean.GetFlutterErrorBean;
import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.bean.RefreshTokenBean;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.constant.HttpFileConstant;
import com.zl.zl_login_plugin.databinding.UiActivityPhoneLoginBinding;
import com.zl.zl_login_plugin.flutter.FlutterBridgeUtil;
import com.zl.zl_login_plugin.flutter.GetFlutterCallBack;
import com.zl.zl_login_plugin.utlis.BusCode;
import com.zl.zl_login_plugin.utlis.ClickUtil;
import com.zl.zl_login_plugin.utlis.CountDownUtil;
import com.zl.zl_login_plugin.view.pop.YsCheckPop;
import com.zl.zl_login_plugin.widget.loadingview.TipDialog;
import com.zl.zl_login_plugin.widget.toast.WyToastUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Route(path = ARouterConstant.PHONE_LOGIN_ACTIVITY)
public class PhoneLoginActivity extends BaseActivity<UiActivityPhoneLoginBinding> {
    static {
        // Registers bus1 as utilcode's bus Gradle plugin would in BusUtils.init; that plugin is not used here.
        try {
            // The arguments are the bus tag, this class as receiver, the method bus1, no parameter
            // type or name, not sticky, the POSTING thread mode and priority 0.
            Method registerBus = BusUtils.class.getDeclaredMethod("registerBus4Test", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            registerBus.setAccessible(true);
            registerBus.invoke(null, BusCode.BUS_1001, PhoneLoginActivity.class.getName(), "bus1", "", "", false, "POSTING", 0);
        } catch (ReflectiveOperationException e) {
            // A reflection failure surfaces as an error when the class is first initialized, so
            // the screen cannot open with bus1 unregistered.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds the passcode from the latest code request (real or mock) and is sent by login; it
     * stays null if login runs before any code request has answered.
     */
    private String passcode;

    // 测试环境用于测试免验证码登录的手机号
    private String testPhone = "13800000001,13800000002,13800000003,13800000004,13800000005,13800000006,13800000007,13800000008,13800000009,13800000010,13800000011,13800000012";
    // 预发布环境用于测试免验证码登录的手机号
    private String prePhone = "13800000001,13800000002";

    @Override
    public UiActivityPhoneLoginBinding attachViewBinding() {
        return UiActivityPhoneLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only logs the environment; elsewhere 0 selects the testPhone list and any other value
        // selects prePhone.
        System.out.println("5555555555555555" + ZlLoginChannel.getInstance().environment);
    }

    /**
     * Set once a status was posted for this screen's exit: by the back button, by loginSuccess, or
     * by the one-key page's success before bus1.
     */
    private boolean statusPosted;

    @Override
    protected void onDestroy() {
        // A WeChat 563 error calls finish() without setting statusPosted, so that exit posts 0
        // here before the bind-phone page takes over.
        super.onDestroy();
        // An exit from this screen posts 0 unless a status was already posted for it.
        if (!statusPosted) {
            ZlLoginChannel.getInstance().post(0);
        }
    }

    @Override
    public void setListener() {
        // The login button is enabled only while the phone field has exactly 11 characters and the
        // code field is non-empty; both watchers recompute this, because either field can change
        // last.
        vb.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uses the untrimmed length here, while the code watcher trims the phone text, so
                // a value padded with spaces can give the two watchers different results.
                if (charSequence.length() == 11) {
                    if (!TextUtils.isEmpty(vb.codeEt.getText().toString().trim())) {
                        vb.loginTv.setBackgroundResource(R.drawable.ui_ff8153_press_radius);
                        vb.loginTv.setEnabled(true);
                        vb.loginTv.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                    // The code button's colour only hints at readiness; its click handler repeats
                    // the length and format checks itself.
                    vb.codeTv.setTextColor(ColorUtils.getColor(R.color.ui_c_E75314));
                } else {
                    vb.codeTv.setTextColor(ColorUtils.getColor(R.color.ui_c_80E75314));
                    vb.loginTv.setBackgroundResource(R.drawable.ui_ff8153_radius);
                    vb.loginTv.setEnabled(false);
                    vb.loginTv.setTextColor(ColorUtils.getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        vb.codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, phone "13912345678" plus code "1" enables the button; clearing the
                // code disables it again.
                if (charSequence.length() > 0
                        && vb.phoneEt.getText().toString().trim().length() == 11) {
                    vb.loginTv.setBackgroundResource(R.drawable.ui_ff8153_press_radius);
                    vb.loginTv.setEnabled(true);
                    vb.loginTv.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    vb.loginTv.setBackgroundResource(R.drawable.ui_ff8153_radius);
                    vb.loginTv.setEnabled(false);
                    vb.loginTv.setTextColor(ColorUtils.getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Requests a code only for a valid 11-digit mainland number, and only while the button
        // still reads the idle label.
        vb.codeTv.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(vb.phoneEt.getText()) && vb.phoneEt.getText().toString().trim().length() == 11) {
                if (!isValidPhoneNumber(vb.phoneEt.getText().toString())) {
                    ToastUtils.showLong("仅支持中国大陆手机号，请重新输入");
                    return;
                }
                // During the countdown the label becomes "重新获取（n）", so clicks are ignored until
                // onComplete restores the idle text.
                if (vb.codeTv.getText().toString().contains("获取验证码")) {
                    // The match is a substring test on the comma-separated list, so any typed text
                    // found inside the list takes the mock path instead of a real SMS code.
                    if (ZlLoginChannel.getInstance().environment == 0
                            && testPhone.contains(vb.phoneEt.getText())) {
                        // 测试环境
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        initNormalCode();
                    } else if (ZlLoginChannel.getInstance().environment != 0
                            && prePhone.contains(vb.phoneEt.getText())) {
                        // 预发布环境
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        initNormalCode();
                    } else {
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        initGetCode();
                    }
                }
            } else {
                ToastUtils.showShort("请输入正确的手机号");
            }
        });
        // Checks run in order: phone length, phone format, empty code, a six-digit code, then the
        // agreement box; the first failure shows its toast and stops.
        vb.loginTv.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(vb.phoneEt.getText()) && vb.phoneEt.getText().toString().trim().length() == 11) {
                if (!isValidPhoneNumber(vb.phoneEt.getText().toString())) {
                    ToastUtils.showLong("仅支持中国大陆手机号，请重新输入");
                    return;
                }
                if (vb.codeEt.getText().toString().length() == 0) {
                    ToastUtils.showLong("请输入验证码");
                    return;
                }
                if (vb.codeEt.getText().toString().length() != 6) {
                    ToastUtils.showLong("请输入正确的验证码");
                    return;
                }
                // If the agreement box is unticked, a popup asks for consent; accepting ticks the
                // box and continues straight to login.
                if (!vb.loginStateIv.isChecked()) {
                    new XPopup.Builder(mContext)
                            .asCustom(new YsCheckPop(mContext, new YsCheckPop.YsCheckCallBack() {
                                @Override
                                public void onCheck() {
                                    vb.loginStateIv.setChecked(true);
                                    login();
                                }
                            })).show();
                } else {
                    login();
                }
            } else {
                ToastUtils.showShort("请输入正确的手机号");
            }
        });
        // The user-agreement and privacy links open the shared web-view route with a title and a
        // URL constant.
        vb.yhxyTv.setOnClickListener(view -> ARouter.getInstance()
                .build(ARouterConstant.WEBVIEW_ACTIVITY)
                .withString("title", StringUtils.getString(R.string.ui_login_text_11))
                .withString("url", HttpFileConstant.USERPROXY)
                .navigation());
        vb.ysxyTv.setOnClickListener(view -> ARouter.getInstance()
                .build(ARouterConstant.WEBVIEW_ACTIVITY)
                .withString("title", StringUtils.getString(R.string.ui_login_text_10))
                .withString("url", HttpFileConstant.PRIVACY_POLICY)
                .navigation());
        // Calls finish() at once instead of waiting for onDestroy, with statusPosted set first so
        // the 0 is posted only once.
        vb.backFl.setOnClickListener(view -> {
            // The back button posts 0 here, so onDestroy does not post it again.
            statusPosted = true;
            ZlLoginChannel.getInstance().post(0);
            finish();
        });
        // Like phone login, WeChat needs the agreement box ticked; both branches set up the same
        // platform and hand the result to platformActionListener.
        vb.wxLoginIv.setOnClickListener(view -> {
            if (!vb.loginStateIv.isChecked()) {
                new XPopup.Builder(mContext)
                        .asCustom(new YsCheckPop(mContext, new YsCheckPop.YsCheckCallBack() {
                            @Override
                            public void onCheck() {
                                vb.loginStateIv.setChecked(true);
                                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                                // Enabling SSO with SSOSetting(true) makes ShareSDK call back
                                // through platformActionListener, not through a page of its own.
                                plat.SSOSetting(true);
                                plat.setPlatformActionListener(platformActionListener);
                                plat.authorize();
                            }
                        })).show();
            } else {
                LogUtils.e("http_log", "微信登陆开始00");
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                plat.SSOSetting(true);
                plat.setPlatformActionListener(platformActionListener);
                plat.authorize();
            }
        });
    }

    /**
     * Receives the WeChat authorization result; onComplete and onError switch to the UI thread
     * before touching toasts or the bridge, and cancellation only logs.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {//授权成功回调
            LogUtils.e("http_log", "微信登陆开始11");
            runOnUiThread(() -> {
                String token = arg0.getDb().getToken();
                String openid = arg0.getDb().get("openid");
                String unionid = arg0.getDb().get("unionid");
                // All three of token, openid and unionid must be present; a missing one shows the
                // same retry toast and no login is attempted.
                if (TextUtils.isEmpty(token)) {
                    ToastUtils.showShort("获取信息失败，请重试");
                    return;
                }
                if (TextUtils.isEmpty(openid)) {
                    ToastUtils.showShort("获取信息失败，请重试");
                    return;
                }
                if (TextUtils.isEmpty(unionid)) {
                    ToastUtils.showShort("获取信息失败，请重试");
                    return;
                }
                // The code is built as "openid:token:unionid"; loginWx sends it and also passes it
                // to the bind-phone page when needed.
                loginWx(String.format("%s:%s:%s", openid, token, unionid));
            });
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {//授权失败回调
            runOnUiThread(() -> {
                System.out.println("微信登录失败=>" + arg2.getMessage());
                ToastUtils.showShort("微信登录失败" + arg0.toString());
            });
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {//授权取消回调
            LogUtils.e("http_log", "微信登陆开始22");
        }
    };

    /**
     * Asks the server for a real SMS code; the dialog stays up while the bridge call is pending,
     * and a non-empty reply yields the passcode and starts the countdown.
     */
    private void initGetCode() {
        Map map = getPublicFlutterParameter();
        if (map == null) {
            return;
        }
        map.put("urlShortName", "security_otpCheck");
        map.put("mobile", vb.phoneEt.getText().toString().trim());

        tipDialog = new TipDialog.Builder(mContext).setIconType(1).create();
        FlutterBridgeUtil.sendByDialog(this, tipDialog, "security_otpCheck", map, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String token) {
                // Every bridge callback handles a token reply the same way: a RefreshTokenBean
                // whose data field holds LoginBean JSON, stored as the cached login token.
                if (!TextUtils.isEmpty(token)) {
                    RefreshTokenBean userInfoBean = GsonUtils.fromJson(token, RefreshTokenBean.class);
                    if (userInfoBean != null && ObjectUtils.isNotEmpty(userInfoBean.getData())) {
                        LoginBean loginBean = GsonUtils.fromJson(userInfoBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String status, String data) {
                if (!TextUtils.isEmpty(data)) {
                    GetCodeBean getCodeBean = GsonUtils.fromJson(data, GetCodeBean.class);
                    passcode = getCodeBean.getPasscode();
                    getCodeMsg();
                }
            }
        });
    }

    /**
     * Builds a language-country tag such as "zh-CN" from the primary locale, taking the first
     * LocaleList entry from Android N; an empty country gives "en-", and any exception gives an
     * empty string.
     */
    private String getLanguage() {
        try {
            final Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            return locale.getLanguage() + "-" + locale.getCountry();
        } catch (final Exception ignore) {
            return "";
        }
    }

    /**
     * 测试手机号获取模拟验证码
     */
    private void initNormalCode() {
        // Asks the mock endpoint instead of sending an SMS, with no dialog; the reply is handled
        // like a real code, storing the passcode and starting the countdown.
        Map map = getPublicFlutterParameter();
        if (map == null) {
            return;
        }
        map.put("urlShortName", "security_otpMock");
        map.put("mobile", vb.phoneEt.getText().toString().trim());

        FlutterBridgeUtil.send(this, "security_otpMock", map, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String token) {
                if (!TextUtils.isEmpty(token)) {
                    RefreshTokenBean userInfoBean = GsonUtils.fromJson(token, RefreshTokenBean.class);
                    if (userInfoBean != null && ObjectUtils.isNotEmpty(userInfoBean.getData())) {
                        LoginBean loginBean = GsonUtils.fromJson(userInfoBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String status, String data) {
                if (!TextUtils.isEmpty(data)) {
                    GetCodeBean getCodeBean = GsonUtils.fromJson(data, GetCodeBean.class);
                    passcode = getCodeBean.getPasscode();
                    getCodeMsg();
                }
            }
        });
    }

    /**
     * The double-click guard is here too, because login can be reached from both the button and
     * the consent popup.
     */
    private void login() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        Map map = getPublicFlutterParameter();
        if (map == null) {
            return;
        }
        // The phone number is sent as username, and the passcode from the earlier code request
        // ties this login to that request.
        map.put("urlShortName", "mobileauth_token");
        map.put("username", vb.phoneEt.getText().toString().trim());
        map.put("passcode", passcode);
        // 免验证码登录判断
        if (ZlLoginChannel.getInstance().environment == 0
                && testPhone.contains(vb.phoneEt.getText())) {
            // 测试环境
            if (vb.phoneEt.getText().toString().length() > 10) {
                // On the mock paths the otp comes from the phone itself: its characters from index
                // 5, so "13912345678" sends "345678", which ignores whatever the code field holds.
                map.put("otp", vb.phoneEt.getText().toString().substring(5));
            } else {
                map.put("otp", vb.codeEt.getText().toString());
            }
        } else if (ZlLoginChannel.getInstance().environment != 0
                && prePhone.contains(vb.phoneEt.getText())) {
            // 预发布环境
            if (vb.phoneEt.getText().toString().length() > 10) {
                map.put("otp", vb.phoneEt.getText().toString().substring(5));
            } else {
                map.put("otp", vb.codeEt.getText().toString());
            }
        } else {
            // Numbers outside the active environment's list always send the typed six-digit code.
            map.put("otp", vb.codeEt.getText().toString());
        }

        // A fresh TipDialog is created for each call and stored in the inherited tipDialog field
        // for sendByDialog to manage.
        tipDialog = new TipDialog.Builder(mContext).setIconType(1).create();
        FlutterBridgeUtil.sendByDialog(this, tipDialog, "mobileauth_token", map, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String token) {
                if (!TextUtils.isEmpty(token)) {
                    RefreshTokenBean userInfoBean = GsonUtils.fromJson(token, RefreshTokenBean.class);
                    if (userInfoBean != null && ObjectUtils.isNotEmpty(userInfoBean.getData())) {
                        LoginBean loginBean = GsonUtils.fromJson(userInfoBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String status, String data) {
                // A non-empty reply is taken as the login token, cached first so the following
                // user_info call runs as the new user.
                if (!TextUtils.isEmpty(data)) {
                    LoginBean loginBean = GsonUtils.fromJson(data, LoginBean.class);
                    CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    getUserBasicInfo();
                }
            }
        });
    }

    /**
     * Final step of both phone and WeChat login: fetches the user's basic info with the cached
     * token.
     */
    private void getUserBasicInfo() {
        Map map = getPublicFlutterParameter();
        if (map == null) {
            return;
        }
        map.put("urlShortName", "user_info");

        FlutterBridgeUtil.send(this, "user_info", map, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String token) {
                if (!TextUtils.isEmpty(token)) {
                    RefreshTokenBean userInfoBean = GsonUtils.fromJson(token, RefreshTokenBean.class);
                    if (userInfoBean != null && ObjectUtils.isNotEmpty(userInfoBean.getData())) {
                        LoginBean loginBean = GsonUtils.fromJson(userInfoBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String status, String data) {
                // Any data callback ends the flow with loginSuccess, whatever its status or
                // payload.
                loginSuccess();
            }
        });
    }

    private void loginSuccess() {
        // Success is posted as 1 before finish(), and onDestroy posts no 0 after it.
        statusPosted = true;
        ZlLoginChannel.getInstance().post(1);
        // The toast is shown before finish() so it stays visible after the screen closes.
        WyToastUtils.showCustomToast(StringUtils.getString(R.string.ui_login_text_12), this);
        finish();
    }

    /**
     * Greys out the code button and starts a 59-step countdown bound to this activity's DESTROY
     * event, so it stops if the screen is destroyed.
     */
    private void getCodeMsg() {
        vb.codeTv.setTextColor(Color.parseColor("#cccccc"));
        CountDownUtil.getInstance().start(this, ActivityEvent.DESTROY, 59, new CountDownUtil.CountDownCallBack() {
            @Override
            public void onNext(Long aLong) {
                // Each value the countdown emits shows in the label, which also keeps the label
                // away from the idle text checked by the click handler.
                vb.codeTv.setText(String.format("重新获取（%s）", aLong));
            }

            @Override
            public void onComplete() {
                // Restoring this exact text is what lets the code button request a new code.
                vb.codeTv.setText("获取验证码");
                vb.codeTv.setTextColor(Color.parseColor("#FFA900"));
            }
        });
    }

    /**
     * Exchanges the WeChat code built in onComplete for a login token; on success it continues to
     * getUserBasicInfo like the phone flow.
     */
    private void loginWx(final String code) {
        Map map = getPublicFlutterParameter();
        if (map == null) {
            return;
        }
        map.put("urlShortName", "thirdauth_wxLogin");
        map.put("code", code);

        FlutterBridgeUtil.send(this, "thirdauth_wxLogin", map, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String token) {
                if (!TextUtils.isEmpty(token)) {
                    RefreshTokenBean refreshTokenBean = GsonUtils.fromJson(token, RefreshTokenBean.class);
                    if (refreshTokenBean != null && ObjectUtils.isNotEmpty(refreshTokenBean.getData())) {
                        LoginBean userInfoBean = GsonUtils.fromJson(refreshTokenBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(userInfoBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String status, String data) {
                if (status.equals("Error") && !TextUtils.isEmpty(data)) {
                    GetFlutterErrorBean getFlutterErrorBean = GsonUtils.fromJson(data, GetFlutterErrorBean.class);
                    // Error code 563 closes this screen and opens the bind-phone page with the
                    // same code; other error codes are ignored, and the user stays here.
                    if (getFlutterErrorBean.getCode() == 563) {
                        finish();
                        ARouter.getInstance()
                                .build(ARouterConstant.BIND_PHONE_ACTIVITY)
                                .withString("code", code)
                                .navigation();
                    }
                } else if (!TextUtils.isEmpty(data)) {
                    // A non-error reply with data is cached as the login token before user_info is
                    // requested.
                    LoginBean loginBean = GsonUtils.fromJson(data, LoginBean.class);
                    CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    getUserBasicInfo();
                }
            }
        });
    }

    @BusUtils.Bus(tag = BusCode.BUS_1001)
    public void bus1() {
        // Posted only after the one-key page's login success has posted 1.
        statusPosted = true;
        // With statusPosted set first, onDestroy posts nothing after the one-key page has already
        // posted 1.
        finish();
    }

    /**
     * Accepts exactly 11 digits that start with 1 and have 3 to 9 second, so "13912345678" passes
     * and "12345678901" fails; callers pass the untrimmed text, so surrounding spaces also fail.
     */
    public boolean isValidPhoneNumber(String phoneNumber) {
        String regex = "^1[3-9]\\d{9}$";
        return phoneNumber.matches(regex);
    }
}
