/*
 * Robolectric tests for the phone-number and code login screen, opened through ARouter and reached
 * through host.open. RxJava timers run on a TestScheduler, so tick drives the resend countdown,
 * and io work runs at once. tearDown resets RxJavaPlugins so later tests get the normal schedulers
 * back. A tap that follows another is preceded by Ui.later, because ClickUtil times taps on the
 * real clock. After each step the tests check the requests sent to the host, their canned replies
 * and the status posted to Dart.
 */
package com.zl.zl_login_plugin;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.example.DartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * Installed when the test instance is built, before setUp, so timers started by the screen
     * already use it.
     */
    private final TestScheduler clock = Ui.clock();
    private DartHost host;
    private ActivityController<? extends android.app.Activity> screen;
    private PhoneLoginActivity login;

    @Before
    public void setUp() {
        host = DartHost.start();
        CacheManager.getInstance().removeUserLoginTokenInfo();
        // Environment 0 is sent before the screen opens; the whitelist test later switches it to
        // 1.
        environment(0);
        ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
        screen = host.open();
        login = (PhoneLoginActivity) screen.get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void environment(int environment) {
        host.call("sendEnvironment", Collections.singletonMap("environment", environment));
    }

    private void tick(long seconds) {
        // The first idle runs pending posts that start timers. The second delivers to the main
        // thread whatever the advanced clock released.
        Ui.idle();
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        Ui.idle();
    }

    private View popupButton(int id) {
        // The consent popup's buttons are found through the window's decor view rather than
        // through the screen's binding.
        return login.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void logsInWithACode() {
        host.reply("security_otpCheck", "GetMap", "{\"passcode\":\"p1\"}");
        host.reply("mobileauth_token", "GetMap", "{\"accessToken\":\"a2\",\"refreshToken\":\"r2\"}");
        host.reply("user_info", "GetMap", "{\"nickName\":\"n\"}");

        login.vb.phoneEt.setText("13912345678");
        login.vb.codeTv.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With zero seconds advanced, the code request completes, its dialog closes and the button
        // shows 59. After tick(10) the same label shows 49.
        tick(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("重新获取（59）", login.vb.codeTv.getText().toString());

        login.vb.codeEt.setText("123456");
        assertTrue(login.vb.loginTv.isEnabled());
        // Checking consent first means the login tap sends the request without the popup.
        login.vb.loginStateIv.setChecked(true);
        Ui.later();
        login.vb.loginTv.performClick();
        Map<?, ?> request = host.args("mobileauth_token");
        assertEquals("13912345678", request.get("username"));
        assertEquals("p1", request.get("passcode"));
        assertEquals("123456", request.get("otp"));
        Ui.idle();

        assertEquals("a2", host.args("user_info").get("accessToken"));
        assertEquals("登录成功", Ui.toast());
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
        assertTrue(login.isFinishing());
        // Destroying the finished screen must still leave the success status as the last message.
        screen.destroy();
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
    }

    @Test
    public void loginButtonFollowsBothFields() {
        // A one-character code is enough to enable the button; the code's length is checked only
        // when login is tapped.
        login.vb.codeEt.setText("1");
        login.vb.phoneEt.setText("13912345678");
        assertTrue(login.vb.loginTv.isEnabled());
        // Ten digits disable the button again, so the phone field needs eleven.
        login.vb.phoneEt.setText("1391234567");
        assertFalse(login.vb.loginTv.isEnabled());
        login.vb.phoneEt.setText("13912345678");
        login.vb.codeEt.setText("");
        assertFalse(login.vb.loginTv.isEnabled());
    }

    @Test
    public void getCodeChecksTheNumber() {
        // An empty number and a number starting with 12 get different toasts, and neither sends
        // anything to the host.
        login.vb.codeTv.performClick();
        assertEquals("请输入正确的手机号", Ui.toast());
        login.vb.phoneEt.setText("12912345678");
        login.vb.codeTv.performClick();
        assertEquals("仅支持中国大陆手机号，请重新输入", Ui.toast());
        assertNull(host.last());
    }

    @Test
    public void whitelistDependsOnTheEnvironment() {
        // In environment 0 this number goes to the mock endpoint and no dialog is shown.
        login.vb.phoneEt.setText("13800000003");
        login.vb.codeTv.performClick();
        assertEquals("security_otpMock", host.args("security_otpMock").get("urlShortName"));
        assertNull(ShadowDialog.getLatestDialog());

        environment(1);
        Ui.later();
        login.vb.codeTv.performClick();
        // In environment 1 the same number takes the check endpoint, while 13800000002 still uses
        // the mock.
        assertEquals("13800000003", host.args("security_otpCheck").get("mobile"));
        login.vb.phoneEt.setText("13800000002");
        Ui.later();
        login.vb.codeTv.performClick();
        assertEquals("13800000002", host.args("security_otpMock").get("mobile"));
    }

    @Test
    public void whitelistedNumberLogsInWithItsLastSixDigits() {
        login.vb.phoneEt.setText("13800000001");
        login.vb.codeEt.setText("999999");
        login.vb.loginStateIv.setChecked(true);
        // The typed code is ignored: 13800000001 logs in with its last six digits, 000001.
        login.vb.loginTv.performClick();
        assertEquals("000001", host.args("mobileauth_token").get("otp"));
    }

    @Test
    public void loginChecksRunInOrder() {
        // Each tap stops at the first failing check, in this order: number present, number valid,
        // code present, code long enough. The code 123 fails the last.
        login.vb.loginTv.performClick();
        assertEquals("请输入正确的手机号", Ui.toast());
        login.vb.phoneEt.setText("12912345678");
        login.vb.loginTv.performClick();
        assertEquals("仅支持中国大陆手机号，请重新输入", Ui.toast());
        login.vb.phoneEt.setText("13912345678");
        login.vb.loginTv.performClick();
        assertEquals("请输入验证码", Ui.toast());
        login.vb.codeEt.setText("123");
        login.vb.loginTv.performClick();
        assertEquals("请输入正确的验证码", Ui.toast());
        assertNull(host.last());
    }

    @Test
    public void agreementPopupGatesLogin() {
        login.vb.phoneEt.setText("13912345678");
        login.vb.codeEt.setText("123456");
        login.vb.loginTv.performClick();
        // The left button closes the popup without consent, so the box stays unchecked and no
        // login request is sent.
        popupButton(R.id.leftSb).performClick();
        assertNull(popupButton(R.id.rightSb));
        assertFalse(login.vb.loginStateIv.isChecked());
        assertNull(host.args("mobileauth_token"));

        login.vb.loginTv.performClick();
        // The right button checks the box and carries on with the same login.
        popupButton(R.id.rightSb).performClick();
        assertTrue(login.vb.loginStateIv.isChecked());
        assertEquals("123456", host.args("mobileauth_token").get("otp"));
    }

    @Test
    public void countdownBlocksRequestsUntilItEnds() {
        host.reply("security_otpMock", "GetMap", "{\"passcode\":\"p1\"}");
        login.vb.phoneEt.setText("13800000001");
        login.vb.codeTv.performClick();
        // Ten seconds in, the label shows 49 and a second tap sends nothing, so the host still
        // holds one message.
        tick(10);
        assertEquals("重新获取（49）", login.vb.codeTv.getText().toString());
        Ui.later();
        login.vb.codeTv.performClick();
        assertEquals(1, host.received.size());

        // After 70 seconds in all, the countdown has ended and the label is back to its start
        // text. A new tap then sends a second request.
        tick(60);
        assertEquals("获取验证码", login.vb.codeTv.getText().toString());
        Ui.later();
        login.vb.codeTv.performClick();
        assertEquals(2, host.received.size());
    }

    @Test
    public void backPostsZeroOnceAndCloses() {
        login.vb.backFl.performClick();
        assertTrue(login.isFinishing());
        screen.destroy();
        // Back posts status 0 exactly once, even across both finish and destroy.
        assertEquals(Collections.singletonList("zl_login_plugin loginStatusCall {loginStatus=0}"), host.received);
    }
}
