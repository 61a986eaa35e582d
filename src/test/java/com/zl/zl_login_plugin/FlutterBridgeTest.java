/*
 * Each test starts from one pending user_info request, made through FlutterBridgeUtil with an old
 * token cached and a callback that records what reaches it. Dart's reply is then played on the
 * network channel, and the test reads the token cache, the toast that Ui.toast() reports and the
 * recorded callback lines.
 */
package com.zl.zl_login_plugin;

import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.example.DartHost;
import com.zl.zl_login_plugin.flutter.FlutterBridgeUtil;
import com.zl.zl_login_plugin.flutter.GetFlutterCallBack;
import com.zl.zl_login_plugin.widget.loadingview.TipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of FlutterBridgeUtil.onMethodCall for Dart's replies on the network channel. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {
    private DartHost host;
    /**
     * Entries are "token " plus the value for getFlutterToken, and the method plus " " plus the
     * value for getFlutterData.
     */
    private final List<String> callback = new ArrayList<>();

    @Before
    public void setUp() {
        host = DartHost.start();
        CacheManager.getInstance().setUserLoginTokenInfo(new LoginBean("old-access", 1L, "old-refresh"));
        FlutterBridgeUtil.send(host.app, "user_info", new Object(), new GetFlutterCallBack() {
            @Override
            public void getFlutterToken(String value) {
                callback.add("token " + value);
            }

            @Override
            public void getFlutterData(String method, String value) {
                callback.add(method + " " + value);
            }
        });
    }

    private void reply(String method, String body) {
        // dartCall runs the bridge's handler at once, unlike host.reply, which posts to the main
        // looper, so no idle is needed here.
        host.dartCall(DartHost.NETWORK_CHANNEL, method, body);
    }

    @Test
    public void refreshCachesTheNewTokenAndPassesItOn() {
        // The data field is itself a JSON string inside the body, hence the double escaping.
        String body = "{\"urlShortName\":\"user_info\",\"data\":\"{\\\"accessToken\\\":\\\"a1\\\",\\\"refreshToken\\\":\\\"r1\\\"}\"}";
        reply("refresh", body);

        assertEquals("a1", CacheManager.getInstance().getUserLoginTokenInfo().getAccessToken());
        assertEquals("r1", CacheManager.getInstance().getUserLoginTokenInfo().getRefreshToken());
        // The token callback gets the whole reply body, not only its data field.
        assertEquals("token " + body, callback.get(0));
    }

    @Test
    public void getExpireClearsTheToken() {
        reply("GetExpire", "");

        assertNull(CacheManager.getInstance().getUserLoginTokenInfo());
        // GetExpire clears the cached token and calls neither callback method.
        assertTrue(callback.isEmpty());
    }

    @Test
    public void errorRules() {
        reply("Error", "{\"code\":401,\"msg\":\"accessToken获取失败\"}");
        // Code 401 clears the cached token.
        assertNull(CacheManager.getInstance().getUserLoginTokenInfo());

        reply("Error", "nickName: size must be between 1 and 20");
        // A body that is a "size must be between" message is shown as a fixed length-limit toast.
        assertEquals("内容超出长度限制", Ui.toast());

        String bind = "{\"code\":563,\"msg\":\"未绑定手机号\",\"urlShortName\":\"thirdauth_wxLogin\"}";
        reply("Error", bind);
        // Code 563 for thirdauth_wxLogin goes to the callback as an Error with the raw body.
        assertEquals("Error " + bind, callback.get(0));

        reply("Error", "{\"code\":563,\"msg\":\"未绑定手机号\",\"urlShortName\":\"user_info\"}");
        reply("Error", "{\"code\":500,\"msg\":\"服务繁忙\",\"urlShortName\":\"user_info\"}");
        assertEquals("服务繁忙", Ui.toast());
        // Code 563 for another request is not passed on, and the 500's msg is toasted; the
        // callback still holds only the wxLogin entry.
        assertEquals(1, callback.size());

        reply("Error", "");
        // With an empty body, the toast shows the method name.
        assertEquals("Error", Ui.toast());
    }

    @Test
    public void otherRepliesForwardTheirText() {
        reply("GetMap", "{\"id\":\"1\"}");
        reply("GetString", "text");
        reply("Other", "x");

        // Every other reply is passed on in order as its method and raw text.
        assertEquals("[GetMap {\"id\":\"1\"}, GetString text, Other x]", callback.toString());
    }

    @Test
    public void aDialogRequestClosesOnAnyReply() {
        // sendByDialog shows the dialog and accepts a null callback, and any reply, even
        // GetExpire, dismisses it.
        TipDialog dialog = new TipDialog.Builder(host.app).setIconType(TipDialog.Builder.ICON_TYPE_LOADING).create();
        FlutterBridgeUtil.sendByDialog(host.app, dialog, "security_otpCheck", new Object(), null);
        assertTrue(dialog.isShowing());
        assertTrue(host.last().startsWith("hd_network_method_channel security_otpCheck "));

        reply("GetExpire", "");
        assertFalse(dialog.isShowing());
    }
}
