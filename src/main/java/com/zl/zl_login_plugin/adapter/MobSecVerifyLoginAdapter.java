/*
 * Replaces the SecVerify one-key login page with a custom layout and adds WeChat login. onCreate
 * caches the SDK's views, hides its body and title, and mirrors its masked phone number and slogan
 * into the custom views. The custom login button checks both agreement boxes, prompting first if
 * needed, and then clicks the SDK's hidden login button. WeChat authorization yields openid, token
 * and unionid, which loginWx sends through FlutterBridgeUtil; on success the tokens are cached,
 * user_info is fetched, and loginSuccess notifies listeners and closes the page. init must run
 * before the other setup steps, since they read the views and activity it stores.
 */
package com.zl.zl_login_plugin.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.mob.secverify.SecVerify;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.ui.component.LoginAdapter;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.ZlLoginChannel;
import com.zl.zl_login_plugin.bean.GetFlutterErrorBean;
import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.bean.RefreshTokenBean;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.flutter.FlutterBridgeUtil;
import com.zl.zl_login_plugin.flutter.GetFlutterCallBack;
import com.zl.zl_login_plugin.utlis.BusCode;
import com.zl.zl_login_plugin.utlis.MobSecVerifyUtil;
import com.zl.zl_login_plugin.view.pop.YsCheckPop;
import com.zl.zl_login_plugin.widget.toast.WyToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SecVerify calls onCreate and onResume on this adapter while its authorization page is shown; the
 * getters used in init return that page's own views.
 */
public class MobSecVerifyLoginAdapter extends LoginAdapter {

    /**
     * Custom layout added to the SDK container; its context is also used for the bridge calls and
     * the success toast.
     */
    private View contentView;
    private Activity activity;
    /**
     * The custom agreement checkbox. cbAgreement is the SDK's hidden one, and the two are set
     * checked together before any login proceeds.
     */
    private CheckBox loginCb;

    private ViewGroup vgBody;
    private RelativeLayout rlTitle;
    private LinearLayout vgContainer;
    private Button btnLogin;
    private TextView sloganTv, tvSecurityPhone;
    private String operator;
    private TextView tvOwnPhone, loginSlogan, tvAgreement;
    private CheckBox cbAgreement;
    private String url;


    @Override
    public void onCreate() {
        super.onCreate();
        // init must come first: setImmTheme reads activity and vgContainer, and initOwnView reads
        // the SDK text views that init caches.
        init();
        setImmTheme();
        requestOrientation();
        // The SDK views are hidden, not removed, because their phone text, slogan and login button
        // are still read and clicked from the custom layout.
        vgBody.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        contentView = View.inflate(activity, R.layout.ui_adapter_sec_diy, null);
        // The inflated view has no parent, so it takes these full-size params when it is added to
        // the centered white container.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        vgContainer.setGravity(Gravity.CENTER);
        vgContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
        vgContainer.addView(contentView, lp);
        initOwnView();
    }

    private void initOwnView() {
        tvOwnPhone = contentView.findViewById(R.id.sec_verify_page_one_key_login_phone);
        // Copies the masked number shown by the SDK; onResume copies it again.
        tvOwnPhone.setText(tvSecurityPhone.getText());
        loginSlogan = contentView.findViewById(R.id.sec_verify_page_login_slogan);
        loginSlogan.setText(sloganTv.getText());
        loginCb = contentView.findViewById(R.id.loginCb);
        tvAgreement = contentView.findViewById(R.id.sec_verify_page_login_use_this_number);
        // The agreement text carries clickable spans, which need LinkMovementMethod to react to
        // taps; the transparent highlight hides the tap flash.
        tvAgreement.setText(MobSecVerifyUtil.getInstance().buildSpanString());
        tvAgreement.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.findViewById(R.id.sec_verify_page_login_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked agreement opens YsCheckPop, and login then proceeds only through
                // its onCheck callback. The SDK box is checked before performClick so the SDK sees
                // the agreement as accepted.
                if (!loginCb.isChecked()) {
                    new XPopup.Builder(getActivity()).asCustom(new YsCheckPop(getActivity(), new YsCheckPop.YsCheckCallBack() {
                        @Override
                        public void onCheck() {
                            loginCb.setChecked(true);
                            cbAgreement.setChecked(true);
                            btnLogin.performClick();
                        }
                    })).show();
                } else {
                    cbAgreement.setChecked(true);
                    btnLogin.performClick();
                }
            }
        });
        contentView.findViewById(R.id.otherLoginTv).setOnClickListener(v -> {
            // The authorization page is closed before the phone-login route is opened.
            SecVerify.finishOAuthPage();
            ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
        });
        contentView.findViewById(R.id.closeIv).setOnClickListener(v -> {
            // Posts 0 to ZlLoginChannel before closing; loginSuccess posts 1 instead.
            ZlLoginChannel.getInstance().post(0);
            SecVerify.finishOAuthPage();
        });
        contentView.findViewById(R.id.wxLoginIv).setOnClickListener(v -> {
            // Same agreement gate as the login button, but the confirmed path starts WeChat
            // authorization instead.
            if (!loginCb.isChecked()) {
                new XPopup.Builder(getActivity()).asCustom(new YsCheckPop(getActivity(), new YsCheckPop.YsCheckCallBack() {
                    @Override
                    public void onCheck() {
                        loginCb.setChecked(true);
                        cbAgreement.setChecked(true);
                        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                        wx.SSOSetting(true);//是否使用网页进行登录
                        // The listener is attached before authorize so the result reaches
                        // platformActionListener.
                        wx.setPlatformActionListener(platformActionListener);
                        wx.authorize();
                    }
                })).show();
            } else {
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                wx.SSOSetting(true);//是否使用网页进行登录
                wx.setPlatformActionListener(platformActionListener);
                wx.authorize();
            }
        });
    }

    /**
     * Receives the ShareSDK WeChat result. onComplete and onError move their work onto the UI
     * thread with runOnUiThread, since they show toasts and start the bridge call.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.e("http_log", "微信登陆回调");
            getActivity().runOnUiThread(() -> {
                String token, openId, unionId;
                PlatformDb platDB = platform.getDb();
                token = platDB.getToken();
                openId = platDB.get("openid");
                unionId = platDB.get("unionid");
                // Token, openid and unionid are each required; if any is empty, the same retry
                // toast is shown and the flow stops before loginWx.
                if (TextUtils.isEmpty(token)) {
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
                // The code joins the three values with colons: openid o1, token t1 and unionid u1
                // give "o1:t1:u1". The same string goes to the bind-phone page on error 563.
                loginWx(String.format("%s:%s:%s", openId, token, unionId));
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            getActivity().runOnUiThread(() -> {
                ToastUtils.showShort("微信登录失败");
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShort("微信登录取消");

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the copies so the custom views show whatever the SDK views hold when the page
        // resumes.
        tvOwnPhone.setText(tvSecurityPhone.getText());
        loginSlogan.setText(sloganTv.getText());
    }

    /**
     * Caches the SDK page's views and the activity from the adapter getters. vgContainer is cast
     * to LinearLayout so setGravity can be called on it.
     */
    private void init() {
        vgBody = getBodyView();
        vgContainer = (LinearLayout) getContainerView();
        activity = getActivity();
        rlTitle = getTitlelayout();
        btnLogin = getLoginBtn();
        sloganTv = getSloganText();
        tvSecurityPhone = getSecurityPhoneText();
        cbAgreement = getAgreementCheckbox();
        operator = getOperatorName();
    }

    private void requestOrientation() {
        // From API 28 up, the page is locked to portrait and SecVerify gets a default UiSettings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            UiSettings settings = new UiSettings.Builder().build();
            SecVerify.setUiSettings(settings);
        }
    }

    private void setImmTheme() {
        // Lays content out under a transparent status bar. On API 23 and up the flags are
        // replaced, so LAYOUT_STABLE is dropped and dark status-bar icons are requested.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        vgContainer.setFitsSystemWindows(false);

        // FLAG_FULLSCREEN hides the status bar, and from API 28 the short-edges cutout mode lets
        // content extend into display cutouts.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Sends the WeChat code as the thirdauth_wxLogin request, together with the shared device and
     * token parameters.
     */
    private void loginWx(String code) {
        Map flutterParameter = getPublicFlutterParameter();
        if (flutterParameter == null){
            return;
        }
        flutterParameter.put("urlShortName", "thirdauth_wxLogin");
        flutterParameter.put("code", code);
        FlutterBridgeUtil.send(contentView.getContext(), "thirdauth_wxLogin", flutterParameter, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String result) {
                // result is RefreshTokenBean JSON whose data field is itself LoginBean JSON; the
                // tokens are cached only when both result and that data are non-empty.
                if (!TextUtils.isEmpty(result)) {
                    RefreshTokenBean refreshTokenBean = GsonUtils.fromJson(result, RefreshTokenBean.class);
                    if (refreshTokenBean != null) {
                        if (ObjectUtils.isNotEmpty(refreshTokenBean.getData())) {
                            LoginBean loginBean = GsonUtils.fromJson(refreshTokenBean.getData(), LoginBean.class);
                            CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                        }
                    }
                }
            }

            @Override
            public void getFlutterData(String type, String data) {

                if (type.equals("Error") && !TextUtils.isEmpty(data)) { // 异常情况
                    // Only error code 563 is handled: the page closes and the bind-phone page
                    // opens with the same code. Other errors are not surfaced here.
                    GetFlutterErrorBean getFlutterErrorBean = GsonUtils.fromJson(data, GetFlutterErrorBean.class);
                    if (getFlutterErrorBean.getCode() == 563) {//用户未绑定手机号
                        SecVerify.finishOAuthPage();
                        ARouter.getInstance().build(ARouterConstant.BIND_PHONE_ACTIVITY).withString("code", code).navigation();
                    }
                } else if (!TextUtils.isEmpty(data)) {
                    // On success the login info is cached first, so the following user_info
                    // request carries the new tokens. An empty reply is no login.
                    LoginBean loginBean = GsonUtils.fromJson(data, LoginBean.class);
                    CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    getUserBasicInfo();
                }
            }
        });
    }

    /**
     * Ends a login: posts 1 to ZlLoginChannel, shows the success toast, posts BUS_1001 and closes
     * the authorization page.
     */
    private void loginSuccess() {
        System.out.println("FlutterBridgeUtil====>loginSuccess");
        ZlLoginChannel.getInstance().post(1);
        WyToastUtils.showCustomToast(StringUtils.getString(R.string.ui_login_text_12), contentView.getContext());
        BusUtils.post(BusCode.BUS_1001);
        SecVerify.finishOAuthPage();
    }

    /**
     * Requests user_info with the freshly cached tokens. getFlutterData calls loginSuccess for any
     * type and data, so an error reply also finishes the login flow.
     */
    private void getUserBasicInfo() {
        Map flutterParameter = getPublicFlutterParameter();
        if (flutterParameter == null){
            return;
        }
        flutterParameter.put("urlShortName", "user_info");
        FlutterBridgeUtil.send(contentView.getContext(), "user_info", flutterParameter, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String result) {
                // Same token refresh handling as in loginWx.
                if (!TextUtils.isEmpty(result)) {
                    RefreshTokenBean refreshTokenBean = GsonUtils.fromJson(result, RefreshTokenBean.class);
                    if (refreshTokenBean != null) {
                        if (ObjectUtils.isNotEmpty(refreshTokenBean.getData())) {
                            LoginBean loginBean = GsonUtils.fromJson(refreshTokenBean.getData(), LoginBean.class);
                            CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                        }
                    }
                }
            }

            @Override
            public void getFlutterData(String type, String data) {
                System.out.println("FlutterBridgeUtil====>mob1");
                loginSuccess();
            }
        });
    }

    private Map getPublicFlutterParameter() {
        // cid puts "a-" before the device's Android ID, falling back to the cached ID when the
        // device returns an empty one; for ID abc the cid is a-abc.
        String cid = "a-" + (TextUtils.isEmpty(DeviceUtils.getAndroidID()) ? CacheManager.getInstance().getAndroidId() : DeviceUtils.getAndroidID());
        Map mapFinal = new HashMap();
        mapFinal.put("cmeta", CacheManager.getInstance().getUserAgent());
        mapFinal.put("cid", cid);
        // Each token is added only when cached login info exists and that token is non-empty, so
        // before any login the map holds just cmeta, cid and environment.
        if (CacheManager.getInstance().getUserLoginTokenInfo() != null &&
                !TextUtils.isEmpty(CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken())) {
            mapFinal.put("accessToken", CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken());
        }
        if (CacheManager.getInstance().getUserLoginTokenInfo() != null &&
                !TextUtils.isEmpty(CacheManager.getInstance().getUserLoginTokenInfo().getRefreshToken())) {
            mapFinal.put("refreshToken", CacheManager.getInstance().getUserLoginTokenInfo().getRefreshToken());
        }
        mapFinal.put("environment", "0");
        return mapFinal;
    }

}
