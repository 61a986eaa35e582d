package com.zl.zl_login_plugin;

import android.app.Activity;

import com.zl.zl_login_plugin.activity.MainActivity;
import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.example.DartHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void opens() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartHost host = new DartHost(main);
        assertEquals("success null", host.call("sendEnvironment", java.util.Collections.singletonMap("environment", 1)));
        host.call("startMobVerifyLogin", null);
        ActivityController<? extends Activity> c = host.open();
        assertTrue(c.get() instanceof PhoneLoginActivity);
        assertNotNull(((PhoneLoginActivity) c.get()).vb.phoneEt);
    }
}
