/*
 * The bind phone screen is opened through ARouter with a "code" extra against a DartHost that
 * plays the network channel. The countdown runs on the TestScheduler from Ui.clock(), so it moves
 * only when triggerActions is called, and tearDown resets RxJavaPlugins so the next test starts
 * with the default schedulers. setUp clears the cached token first, so an earlier test's token
 * cannot leak in.
 */
package com.zl.zl_login_plugin;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zl.zl_login_plugin.activity.BindPhoneActivity;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.example.DartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    /**
     * This field is initialised for each test instance, before setUp runs.
     */
    private final TestScheduler clock = Ui.clock();
    private DartHost host;
    private ActivityController<? extends android.app.Activity> screen;
    private BindPhoneActivity bind;

    @Before
    public void setUp() {
        host = DartHost.start();
        CacheManager.getInstance().removeUserLoginTokenInfo();
        // The "code" extra reaches thirdauth_wxBind unchanged, as the request assertions below
        // check.
        ARouter.getInstance().build(ARouterConstant.BIND_PHONE_ACTIVITY).withString("code", "o1:t2:u3").navigation();
        screen = host.open();
        bind = (BindPhoneActivity) screen.get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void bindsThePhone() {
        // DartHost posts each reply to the main looper, so these replies arrive only when
        // Ui.idle() runs the looper.
        host.reply("security_otpCheck", "GetMap", "{\"passcode\":\"p2\"}");
        host.reply("thirdauth_wxBind", "GetMap", "{\"accessToken\":\"a3\",\"refreshToken\":\"r3\"}");
        host.reply("user_info", "GetMap", "{}");

        bind.vb.phoneEt.setText("13912345678");
        bind.vb.codeTv.performClick();
        // The request is sent to Dart during the click itself, so its arguments can be read before
        // any idle.
        assertEquals("13912345678", host.args("security_otpCheck").get("mobile").toString());
        Ui.idle();
        // Ui.idle() has delivered the GetMap reply; triggerActions runs the countdown actions due
        // at the current time, taking the label to 59, and the next idle lets the view update.
        clock.triggerActions();
        Ui.idle();
        assertEquals("重新获取（59）", bind.vb.codeTv.getText().toString());

        bind.vb.codeEt.setText("123456");
        bind.vb.loginTv.performClick();
        Map<?, ?> request = host.args("thirdauth_wxBind");
        assertEquals("13912345678", request.get("mobile").toString());
        assertEquals("123456", request.get("otp"));
        // The passcode from security_otpCheck's reply is carried into the bind request.
        assertEquals("p2", request.get("passcode"));
        assertEquals("o1:t2:u3", request.get("code"));
        // One idle delivers the wxBind reply and, in turn, the user_info reply it triggers, which
        // leads to the token cache, the status call and finishing.
        Ui.idle();

        assertEquals("a3", CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken());
        assertEquals("a3", host.args("user_info").get("accessToken"));
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
        assertTrue(bind.isFinishing());
        screen.destroy();
        // Destroying the screen after a successful bind adds no second status call.
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
    }

    @Test
    public void backPostsZeroOnce() {
        bind.vb.backFl.performClick();
        screen.destroy();
        // Back followed by destroy gives exactly one call to Dart, loginStatus 0.
        assertEquals(Collections.singletonList("zl_login_plugin loginStatusCall {loginStatus=0}"), host.received);
    }

    @Test
    public void bindChecksRunInOrder() {
        bind.vb.loginTv.performClick();
        // Each click stops at the first failed check, in this order: empty number, ten digits,
        // empty code, five-digit code.
        assertEquals("请输入手机号码", Ui.toast());
        bind.vb.phoneEt.setText("1391234567");
        bind.vb.loginTv.performClick();
        assertEquals("请输入正确的手机号", Ui.toast());
        bind.vb.phoneEt.setText("13912345678");
        bind.vb.loginTv.performClick();
        assertEquals("请输入验证码", Ui.toast());
        bind.vb.codeEt.setText("12345");
        bind.vb.loginTv.performClick();
        assertEquals("请输入正确的验证码", Ui.toast());
        // A click that fails validation sends nothing to Dart.
        assertNull(host.last());
    }
}
