/*
 * Checks the plugin's Dart channel from both sides. Methods called by Dart reach their handlers
 * and report a result, detaching the plugin stops those calls, and status and WeChat codes posted
 * through ZlLoginChannel reach Dart.
 */
package com.zl.zl_login_plugin;

import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.example.DartHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {

    @Test
    public void dartCallsReachTheirMethods() {
        DartHost host = DartHost.start();

        assertEquals("success null", host.call("sendEnvironment", Collections.singletonMap("environment", 1)));
        // sendEnvironment stores the value in the channel singleton.
        assertEquals(1, ZlLoginChannel.getInstance().environment);
        assertEquals("success null", host.call("sendWx", null));
        // With no WeChat data set up, sendWx still returns success and reports the failure through
        // a toast.
        assertEquals("微信登录失败Wechat", Ui.toast());
        assertEquals("success null", host.call("startMobVerifyLogin", null));
        assertTrue(host.open().get() instanceof PhoneLoginActivity);
        assertEquals("notImplemented", host.call("unknown", null));
    }

    @Test
    public void detachFromEngineStopsDartsCalls() {
        DartHost host = DartHost.start();

        host.plugin.onDetachedFromEngine(host.binding);
        // After detaching, the same call fails as if no plugin were registered.
        assertEquals("MissingPluginException", host.call("sendEnvironment", Collections.singletonMap("environment", 1)));
    }

    @Test
    public void statusAndWeChatCodeReachDart() {
        DartHost host = DartHost.start();

        ZlLoginChannel.getInstance().post(1);
        assertEquals("zl_login_plugin loginStatusCall {loginStatus=1}", host.last());
        // The WeChat code is passed on to Dart unchanged.
        ZlLoginChannel.getInstance().postWxCode("o1:t2:u3");
        assertEquals("zl_login_plugin BindWxCall {code=o1:t2:u3}", host.last());
    }
}
