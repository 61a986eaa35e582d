/*
 * Screen for binding a phone number to a WeChat login, opened through an ARouter path. Tapping the
 * code label sends security_otpCheck through FlutterBridgeUtil, keeps the returned passcode and
 * starts a countdown. The login button validates both fields, then sends thirdauth_wxBind with the
 * phone, OTP, passcode and routed code. A bind response is cached as login info and chained into a
 * user_info request, whose data callback ends the screen with status 1. Each request's
 * getFlutterToken callback decodes a RefreshTokenBean and caches its data as login info.
 */
package com.zl.zl_login_plugin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.ZlLoginChannel;
import com.zl.zl_login_plugin.base.BaseActivity;
import com.zl.zl_login_plugin.bean.GetCodeBean;
import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.bean.RefreshTokenBean;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.databinding.UiActivityBindPhoneBinding;
import com.zl.zl_login_plugin.flutter.FlutterBridgeUtil;
import com.zl.zl_login_plugin.flutter.GetFlutterCallBack;
import com.zl.zl_login_plugin.utlis.CountDownUtil;
import com.zl.zl_login_plugin.widget.toast.WyToastUtils;

import java.util.Map;

@Route(path = ARouterConstant.BIND_PHONE_ACTIVITY)
public class BindPhoneActivity extends BaseActivity<UiActivityBindPhoneBinding> {

    /**
     * Sent as the "code" parameter of thirdauth_wxBind, and null if the launcher passed no such
     * extra.
     */
    @Autowired(name = "code")
    String code;

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Set once the back button or loginSuccess has posted the login status.
     */
    private boolean statusPosted;

    /**
     * Runs on every exit. It posts 0 only when nothing was posted yet, so Dart gets one status per
     * screen: 1 after a bind, 0 when the screen is left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!statusPosted) {
            ZlLoginChannel.getInstance().post(0);
        }
    }

    @Override
    public void setListener() {
        // The flag is set before finish() so that onDestroy, which runs afterwards, skips its own
        // 0 and Dart receives exactly one status.
        vb.backFl.setOnClickListener(v -> {
            statusPosted = true;
            ZlLoginChannel.getInstance().post(0);
            finish();
        });

        vb.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when the phone text has exactly 11 characters and the
                // code field is non-blank after trimming. For example, a 10-digit phone keeps it
                // disabled. The text colour is white in both branches, so only the background and
                // the enabled state change.
                if (s.length() == 11 && !TextUtils.isEmpty(vb.codeEt.getText().toString().trim())) {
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
            public void afterTextChanged(Editable s) {

            }
        });
        vb.codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the phone watcher from the code side. Each watcher reads the other
                // field, so the button state is right whichever field was edited last. A
                // one-character code already enables the button, and the click handler then
                // enforces the 6-digit length.
                if (s.length() > 0 && vb.phoneEt.getText().toString().trim().length() == 11) {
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
            public void afterTextChanged(Editable s) {

            }
        });
        vb.codeTv.setOnClickListener(v -> {
            // An OTP is requested only for a simple mobile-pattern match and only while the label
            // holds the idle text that onComplete restores. During a countdown the label shows the
            // retry text, so taps do nothing and only one request and countdown run at a time.
            if (RegexUtils.isMobileSimple(vb.phoneEt.getText())) {
                if (vb.codeTv.getText().toString().contains("获取验证码")) {
                    getCode();
                }
            } else {
                ToastUtils.showLong("请输入正确的手机号");
            }
        });

        vb.loginTv.setOnClickListener(v -> {
            // The checks run in order: empty phone, mobile pattern, empty code, then a code length
            // of exactly 6. The first failure shows a toast and stops; for example, "12345" fails
            // the last check. bindWx runs only when every check passes.
            if (StringUtils.isEmpty(vb.phoneEt.getText())) {
                ToastUtils.showShort("请输入手机号码");
                return;
            }
            if (!RegexUtils.isMobileSimple(vb.phoneEt.getText())) {
                ToastUtils.showLong("请输入正确的手机号");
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
            bindWx();
        });
    }

    /**
     * Filled from GetCodeBean after a successful OTP request. It stays null until then, and bindWx
     * sends it as it is.
     */
    private String passcode;

    private void bindWx() {
        // When no common parameters are available, the bind is dropped with no toast, and the
        // screen stays open without posting a status.
        Map<String, Object> allParameter = getPublicFlutterParameter();
        if (allParameter == null) {
            return;
        }
        allParameter.put("urlShortName", "thirdauth_wxBind");
        allParameter.put("mobile", vb.phoneEt.getText());
        allParameter.put("otp", vb.codeEt.getText().toString());
        allParameter.put("passcode", passcode);
        allParameter.put("code", code);
        // getFlutterData caches the bind response as login info and chains into getUserBasicInfo.
        // getFlutterToken only refreshes the cached login info and does not advance the flow.
        FlutterBridgeUtil.send(this, "thirdauth_wxBind", allParameter, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String responseBody) {
                if (!TextUtils.isEmpty(responseBody)) {
                    RefreshTokenBean refreshTokenBean = GsonUtils.fromJson(responseBody, RefreshTokenBean.class);
                    if (refreshTokenBean != null && ObjectUtils.isNotEmpty(refreshTokenBean.getData())) {
                        //保存用户登录信息
                        LoginBean loginBean = GsonUtils.fromJson(refreshTokenBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String urlShortName, String responseBody) {
                // An empty bind response stops the flow here: no user_info request and no status.
                // Leaving the screen later posts 0 through onDestroy.
                if (!TextUtils.isEmpty(responseBody)) {
                    //保存用户登录信息
                    LoginBean loginBean = GsonUtils.fromJson(responseBody, LoginBean.class);
                    CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    getUserBasicInfo();
                }
            }
        });
    }

    /**
     * This second request runs only after a non-empty bind response. Its result is used only as
     * the signal to finish.
     */
    private void getUserBasicInfo() {
        Map<String, Object> allParameter = getPublicFlutterParameter();
        if (allParameter == null) {
            System.out.println("FlutterBridgeUtil====>getUserBasicInfo");
            return;
        }
        allParameter.put("urlShortName", "user_info");
        FlutterBridgeUtil.send(this, "user_info", allParameter, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String responseBody) {
                if (!TextUtils.isEmpty(responseBody)) {
                    RefreshTokenBean refreshTokenBean = GsonUtils.fromJson(responseBody, RefreshTokenBean.class);
                    if (refreshTokenBean != null && ObjectUtils.isNotEmpty(refreshTokenBean.getData())) {
                        //保存用户登录信息
                        LoginBean loginBean = GsonUtils.fromJson(refreshTokenBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String urlShortName, String responseBody) {
                // Called for any body, empty or not, so a completed user_info request ends the
                // screen with status 1.
                loginSuccess();
            }
        });
    }


    /**
     * The status is posted before finish(), so onDestroy posts nothing more.
     */
    private void loginSuccess() {
        statusPosted = true;
        ZlLoginChannel.getInstance().post(1);
        WyToastUtils.showCustomToast(StringUtils.getString(R.string.ui_login_text_12), BindPhoneActivity.this);
        finish();
    }

    @Override
    public UiActivityBindPhoneBinding attachViewBinding() {
        return UiActivityBindPhoneBinding.inflate(getLayoutInflater());
    }

    private void getCode() {
        initGetCode();
    }

    private void initGetCode() {
        Map<String, Object> allParameter = getPublicFlutterParameter();
        if (allParameter == null) {

            return;
        }

        // The request carries only the phone number. The data callback keeps the returned
        // passcode, which bindWx must send together with the OTP.
        allParameter.put("urlShortName", "security_otpCheck");
        allParameter.put("mobile", vb.phoneEt.getText());
        FlutterBridgeUtil.send(this, "security_otpCheck", allParameter, new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String responseBody) {
                if (!TextUtils.isEmpty(responseBody)) {
                    RefreshTokenBean refreshTokenBean = GsonUtils.fromJson(responseBody, RefreshTokenBean.class);
                    if (refreshTokenBean != null && ObjectUtils.isNotEmpty(refreshTokenBean.getData())) {
                        //保存用户登录信息
                        LoginBean loginBean = GsonUtils.fromJson(refreshTokenBean.getData(), LoginBean.class);
                        CacheManager.getInstance().setUserLoginTokenInfo(loginBean);
                    }
                }
            }

            @Override
            public void getFlutterData(String urlShortName, String responseBody) {
                if (!TextUtils.isEmpty(responseBody)) {
                    GetCodeBean getCodeBean = GsonUtils.fromJson(responseBody, GetCodeBean.class);
                    passcode = getCodeBean.getPasscode();
                    // The countdown starts only after a non-empty response, so a failed request
                    // leaves the label idle and the user can tap it again.
                    getCodeMsg();
                }
            }
        });
    }

    private void getCodeMsg() {
        // Greys the label for the duration of the countdown; onComplete restores the purple
        // colour.
        vb.codeTv.setTextColor(Color.parseColor("#cccccc"));
        // Tied to the DESTROY lifecycle event so that the countdown stops with the activity and
        // never updates views after the screen closes. Each onNext value is shown in the retry
        // label. onComplete puts back the idle text that the click handler checks for, which
        // re-enables requesting a code.
        CountDownUtil.getInstance().start(BindPhoneActivity.this, ActivityEvent.DESTROY, 59, new CountDownUtil.CountDownCallBack() {
            @Override
            public void onNext(Long aLong) {
                vb.codeTv.setText(String.format("重新获取（%s）", aLong));
            }

            @Override
            public void onComplete() {
                vb.codeTv.setText("获取验证码");
                vb.codeTv.setTextColor(ColorUtils.getColor(R.color.ui_c_4F2E89));
            }
        });
    }
}
