/*
 * Robolectric tests for one-key login. Each test starts a DartHost, gives the device a SIM through
 * Ui.sim and drives the authorisation page that Dart's startMobVerifyLogin opens. It then checks
 * the requests and status messages that reach the host. Canned replies are queued with host.reply
 * before the tap that sends the request, and Ui.idle runs the main-looper work that handles the
 * reply. The cached login token lives in the CacheManager singleton, so setUp clears it before
 * every test.
 */
package com.zl.zl_login_plugin;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mob.secverify.PageCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.ui.component.OAuthPageActivity;
import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.activity.WebViewActivity;
import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.constant.CommonConstant;
import com.zl.zl_login_plugin.constant.HttpFileConstant;
import com.zl.zl_login_plugin.example.DartHost;
import com.zl.zl_login_plugin.utlis.MobSecVerifyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    private DartHost host;

    @Before
    public void setUp() {
        host = DartHost.start();
        // Without this, a token cached by an earlier test would change what the empty-reply test
        // sends and keeps.
        CacheManager.getInstance().removeUserLoginTokenInfo();
    }

    private void sim(String mccMnc) {
        Ui.sim(host.app, mccMnc);
    }

    @Test
    public void preLoginFollowsTheSim() {
        // With no SIM set up, pre-verification leaves the shared static flag false. The same call
        // sets it only after a SIM with code 46000 is present.
        host.call("mobVerifyPreLogin", null);
        assertFalse(CommonConstant.isPreVerifySuccess);
        sim("46000");
        host.call("mobVerifyPreLogin", null);
        assertTrue(CommonConstant.isPreVerifySuccess);
    }

    @Test
    public void oneKeyLoginThroughTheDressedPage() {
        host.reply("thirdauth_mobLogin", "GetMap", "{\"accessToken\":\"a4\",\"refreshToken\":\"r4\"}");
        host.reply("user_info", "GetMap", "{}");
        OAuthPageActivity page = Ui.oneKeyPage(host);
        // A dialog is showing once the page opens. It is expected to be hidden again after the
        // login request has gone out.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Ui.sim numbers the SIM 13812345678, and the page shows it with its middle four digits
        // masked.
        assertEquals("138****5678", ((TextView) page.findViewById(R.id.sec_verify_page_one_key_login_phone)).getText().toString());
        assertEquals("中国移动提供认证服务", ((TextView) page.findViewById(R.id.sec_verify_page_login_slogan)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.sec_verify_page_login_use_this_number)).getText().toString().contains("《移动统一认证服务条款》"));

        // Tapping login while the consent box is unchecked sends nothing. The popup's right button
        // checks the box and carries on with the login.
        page.findViewById(R.id.sec_verify_page_login_login_btn).performClick();
        assertNull(host.args("thirdauth_mobLogin"));
        page.getWindow().getDecorView().findViewById(R.id.rightSb).performClick();
        assertTrue(((CheckBox) page.findViewById(R.id.loginCb)).isChecked());
        // The request carries both tokens from the SDK and the operator code for the 46000 SIM.
        Map<?, ?> request = host.args("thirdauth_mobLogin");
        assertNotNull(request.get("token"));
        assertNotNull(request.get("opToken"));
        assertEquals("CMCC", request.get("operator"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Running the looper lets the reply be handled: its access token is used for the user_info
        // request, a toast is shown, status 1 is posted to Dart and the page finishes.
        Ui.idle();

        assertEquals("a4", host.args("user_info").get("accessToken"));
        assertEquals("登录成功", Ui.toast());
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyOneKeyLoginReplyKeepsTheCachedLogin() {
        CacheManager.getInstance().setUserLoginTokenInfo(new LoginBean("a1", 0L, "r1"));
        // The login request gets an empty reply body.
        host.reply("thirdauth_mobLogin", "GetMap", "");
        host.reply("user_info", "GetMap", "{}");
        OAuthPageActivity page = Ui.oneKeyPage(host);
        // Tapping the box itself gives consent, so the login goes straight out without the popup.
        page.findViewById(R.id.loginCb).performClick();
        page.findViewById(R.id.sec_verify_page_login_login_btn).performClick();
        // The request carries the access token already cached, a1 here.
        assertEquals("a1", host.args("thirdauth_mobLogin").get("accessToken"));
        Ui.idle();

        // After the empty reply the cached token is unchanged, no user information is fetched and
        // the page stays open.
        assertEquals("a1", CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken());
        assertNull(host.args("user_info"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void otherLoginOpensThePhoneLoginScreen() {
        OAuthPageActivity page = Ui.oneKeyPage(host);
        // The other-login link closes the authorisation page and opens the phone login screen in
        // its place.
        page.findViewById(R.id.otherLoginTv).performClick();
        assertTrue(page.isFinishing());
        assertTrue(host.open().get() instanceof PhoneLoginActivity);
    }

    @Test
    public void closePostsZero() {
        OAuthPageActivity page = Ui.oneKeyPage(host);
        // Closing posts status 0 to Dart, where a successful login posts 1.
        page.findViewById(R.id.closeIv).performClick();
        assertTrue(page.isFinishing());
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=0}", host.last());
    }

    @Test
    public void onlyThePageOpenCodesKeepThePage() throws ReflectiveOperationException {
        OAuthPageActivity page = Ui.oneKeyPage(host);
        // The page callback is kept in a private static field of SecVerify, so it is read by
        // reflection with a null receiver.
        Field field = SecVerify.class.getDeclaredField("pageCallback");
        field.setAccessible(true);
        PageCallback callback = (PageCallback) field.get(null);

        // Of the three codes, only 6119152 finishes the page and opens the phone login screen. The
        // first two leave the page open and open nothing.
        callback.pageCallback(6119150, "");
        callback.pageCallback(6119151, "");
        assertFalse(page.isFinishing());
        assertNull(host.open());
        callback.pageCallback(6119152, "");
        assertTrue(page.isFinishing());
        assertTrue(host.open().get() instanceof PhoneLoginActivity);
    }

    @Test
    public void consentTextFollowsTheOperator() {
        sim("46001");
        // The consent text is built for the current SIM, so the 46001 SIM gets a different terms
        // document than 46000.
        Spanned unicom = MobSecVerifyUtil.getInstance().buildSpanString();
        assertTrue(unicom.toString().startsWith("同意《联通统一认证服务条款》和《用户协议》、《隐私政策》"));
        ClickableSpan[] links = unicom.getSpans(0, unicom.length(), ClickableSpan.class);
        // Three links cover the operator terms, the user agreement and the privacy policy. The
        // second link's range also takes in the separator after it.
        assertEquals(3, links.length);
        assertEquals("《联通统一认证服务条款》", range(unicom, links[0]));
        assertEquals("《用户协议》、", range(unicom, links[1]));
        assertEquals("《隐私政策》", range(unicom, links[2]));

        sim("46011");
        Spanned telecom = MobSecVerifyUtil.getInstance().buildSpanString();
        assertTrue(telecom.toString().startsWith("同意《电信统一认证服务条款》"));
        TextView view = new TextView(host.app);
        view.setText(telecom);
        // Clicking the privacy-policy link opens WebViewActivity with the policy address passed in
        // the url extra.
        Links.click(view, "《隐私政策》");
        Activity page = host.open().get();
        assertEquals(HttpFileConstant.PRIVACY_POLICY, page.getIntent().getStringExtra("url"));
        assertTrue(page instanceof WebViewActivity);
    }

    /**
     * Returns the characters a span covers, so link ranges can be compared with their expected
     * words.
     */
    private static String range(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
