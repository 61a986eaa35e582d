/*
 * CacheManager's token is checked against utilcode's disk cache under "jy_user_wyUserLoginInfo",
 * and PhoneLoginActivity's public parameter map against the cached id, user agent and token.
 * DartHost.start() is needed only to initialise utilcode and reset the process-wide state.
 */
package com.zl.zl_login_plugin;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.bean.LoginBean;
import com.zl.zl_login_plugin.cache.CacheManager;
import com.zl.zl_login_plugin.example.DartHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void tokenIsMirroredToDisk() {
        DartHost.start();
        CacheManager cache = CacheManager.getInstance();
        cache.setUserLoginTokenInfo(new LoginBean("a1", 9L, "r1"));
        assertEquals(new LoginBean("a1", 9L, "r1"), CacheDiskStaticUtils.getSerializable("jy_user_wyUserLoginInfo"));

        cache.removeUserLoginTokenInfo();
        assertNull(cache.getUserLoginTokenInfo());
        CacheDiskStaticUtils.put("jy_user_wyUserLoginInfo", new LoginBean("disk", 1L, "r"));
        // After removal, a get reads the disk again, so an entry written straight to disk is
        // picked up rather than the cleared value being kept in memory.
        assertEquals("disk", cache.getUserLoginTokenInfo().getAccessToken());
    }

    @Test
    public void publicParametersFollowTheCache() {
        DartHost.start();
        CacheManager cache = CacheManager.getInstance();
        cache.setAndroidId("cached-id");
        cache.setUserAgent("agent");
        cache.removeUserLoginTokenInfo();
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();

        Map params = activity.getPublicFlutterParameter();
        // The cached Android id is sent with the prefix "a-".
        assertEquals("a-cached-id", params.get("cid"));
        assertEquals("agent", params.get("cmeta"));
        // With no environment sent in this test, the parameter is the string "0".
        assertEquals("0", params.get("environment"));
        assertFalse(params.containsKey("accessToken"));
        // Without a token, both keys are absent rather than mapped to null.
        assertFalse(params.containsKey("refreshToken"));

        cache.setUserLoginTokenInfo(new LoginBean("a1", 0L, ""));
        params = activity.getPublicFlutterParameter();
        assertEquals("a1", params.get("accessToken"));
        // An empty refresh token is left out, just like a missing one.
        assertFalse(params.containsKey("refreshToken"));
    }
}
