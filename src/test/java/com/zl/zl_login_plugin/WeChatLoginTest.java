/*
 * Tests for WeChat login. setUp fills ShareSDK's WeChat record with a token, an openid and a
 * unionid, and the plugin joins openid, token and unionid with colons into the code o1:t2:u3. The
 * code either goes straight to Dart through sendWx or is sent in a thirdauth_wxLogin request from
 * the phone login screen or the one-key page. The reply decides whether the user is logged in,
 * shown the error message or sent to BindPhoneActivity. Ui.idle runs after the tap, and again
 * after the reply, so the looper can deliver each result.
 */
package com.zl.zl_login_plugin;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mob.secverify.ui.component.OAuthPageActivity;
import com.zl.zl_login_plugin.activity.BindPhoneActivity;
import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.example.DartHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    /**
     * An error reply with code 563, which the tests expect to send the user to BindPhoneActivity.
     */
    private static final String BIND = "{\"code\":563,\"msg\":\"未绑定手机号\",\"urlShortName\":\"thirdauth_wxLogin\"}";
    private DartHost host;
    private PlatformDb weChat;

    @Before
    public void setUp() {
        host = DartHost.start();
        CacheManager.getInstance().removeUserLoginTokenInfo();
        weChat = ShareSDK.getPlatform(Wechat.NAME).getDb();
        // Removing the account first keeps values from one test out of the next.
        weChat.removeAccount();
        weChat.putToken("t2");
        weChat.put("openid", "o1");
        weChat.put("unionid", "u3");
    }

    private PhoneLoginActivity phoneLogin() {
        ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
        return (PhoneLoginActivity) host.open().get();
    }

    @Test
    public void sendWxGivesDartTheCode() {
        host.call("sendWx", null);
        Ui.idle();
        assertEquals("zl_login_plugin BindWxCall {code=o1:t2:u3}", host.last());
    }

    @Test
    public void sendWxWithoutUnionIdSendsNothing() {
        // An empty unionid makes sendWx stop with a toast and post nothing to Dart.
        weChat.put("unionid", "");
        host.call("sendWx", null);
        Ui.idle();
        assertEquals("获取信息失败，请重试", Ui.toast());
        assertNull(host.last());
    }

    @Test
    public void phoneLoginScreenLogsInWithWeChat() {
        host.reply("thirdauth_wxLogin", "GetMap", "{\"accessToken\":\"a5\",\"refreshToken\":\"r5\"}");
        host.reply("user_info", "GetMap", "{}");
        PhoneLoginActivity login = phoneLogin();

        login.vb.wxLoginIv.performClick();
        // Without consent the tap only shows the popup; the request goes out after its right
        // button is tapped.
        assertNull(host.args("thirdauth_wxLogin"));
        login.getWindow().getDecorView().findViewById(R.id.rightSb).performClick();
        Ui.idle();
        assertEquals("o1:t2:u3", host.args("thirdauth_wxLogin").get("code"));
        // The second idle handles the reply: the new token is cached, user information is fetched
        // with it and status 1 is posted.
        Ui.idle();

        assertEquals("a5", CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken());
        assertEquals("a5", host.args("user_info").get("accessToken"));
        assertEquals("登录成功", Ui.toast());
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
        assertTrue(login.isFinishing());
    }

    @Test
    public void unboundWeChatGoesToBindPhoneAndOtherErrorsStay() {
        // A reply with code 500 shows its message, leaves the screen open and opens nothing new.
        host.reply("thirdauth_wxLogin", "Error", "{\"code\":500,\"msg\":\"服务繁忙\",\"urlShortName\":\"thirdauth_wxLogin\"}");
        PhoneLoginActivity login = phoneLogin();
        login.vb.loginStateIv.setChecked(true);
        login.vb.wxLoginIv.performClick();
        Ui.idle();
        assertEquals("服务繁忙", Ui.toast());
        assertFalse(login.isFinishing());
        assertNull(host.open());

        // Code 563 instead finishes the screen and opens BindPhoneActivity with the WeChat code as
        // its code extra.
        host.reply("thirdauth_wxLogin", "Error", BIND);
        login.vb.wxLoginIv.performClick();
        Ui.idle();
        assertTrue(login.isFinishing());
        Activity bind = host.open().get();
        assertTrue(bind instanceof BindPhoneActivity);
        assertEquals("o1:t2:u3", ((BindPhoneActivity) bind).getIntent().getStringExtra("code"));
    }

    @Test
    public void oneKeyPageLogsInWithWeChatAndClosesThePhoneLoginScreen() {
        host.reply("thirdauth_wxLogin", "GetMap", "{\"accessToken\":\"a6\",\"refreshToken\":\"r6\"}");
        host.reply("user_info", "GetMap", "{}");
        ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
        ActivityController<? extends Activity> phone = host.open();
        PhoneLoginActivity login = (PhoneLoginActivity) phone.get();
        // The one-key page opens on top of a phone login screen that is already open.
        OAuthPageActivity page = Ui.oneKeyPage(host);

        page.findViewById(R.id.wxLoginIv).performClick();
        page.getWindow().getDecorView().findViewById(R.id.rightSb).performClick();
        Ui.idle();
        assertEquals("o1:t2:u3", host.args("thirdauth_wxLogin").get("code"));
        Ui.idle();

        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
        // A WeChat login from the one-key page finishes both the page and the phone login screen
        // under it.
        assertTrue(login.isFinishing());
        assertTrue(page.isFinishing());
        phone.destroy();
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
    }

    @Test
    public void emptyWeChatLoginReplyIsNoLogin() {
        // With an empty reply body, no screen logs in or closes and no user information is
        // fetched.
        host.reply("thirdauth_wxLogin", "GetMap", "");
        host.reply("user_info", "GetMap", "{}");
        PhoneLoginActivity login = phoneLogin();
        login.vb.loginStateIv.setChecked(true);
        login.vb.wxLoginIv.performClick();
        Ui.idle();
        assertNull(host.args("user_info"));
        assertFalse(login.isFinishing());

        OAuthPageActivity page = Ui.oneKeyPage(host);
        // Tapping the box gives consent without the popup.
        page.findViewById(R.id.loginCb).performClick();
        page.findViewById(R.id.wxLoginIv).performClick();
        Ui.idle();
        assertEquals("o1:t2:u3", host.args("thirdauth_wxLogin").get("code"));
        assertNull(host.args("user_info"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void oneKeyPageSendsUnboundWeChatToBindPhone() {
        host.reply("thirdauth_wxLogin", "Error", BIND);
        OAuthPageActivity page = Ui.oneKeyPage(host);
        page.findViewById(R.id.loginCb).performClick();
        page.findViewById(R.id.wxLoginIv).performClick();
        Ui.idle();

        assertTrue(page.isFinishing());
        // The one-key page also sends an unbound WeChat account to BindPhoneActivity and closes
        // itself.
        assertTrue(host.open().get() instanceof BindPhoneActivity);
    }
}
