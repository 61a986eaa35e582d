package com.zl.zl_login_plugin.example;

import android.app.Activity;
import android.os.Looper;

import com.zl.zl_login_plugin.activity.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: a Flutter host on a device without a SIM. Dart picks the pre-release environment
 * and asks for one-key login; the plug-in opens the phone login screen instead, a whitelisted
 * number gets its mock code through the bridge, and leaving the screen tells Dart
 * loginStatusCall {loginStatus: 0}.
 * Run: mvn -B test -Dtest=PluginExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void run() throws InterruptedException {
        DartHost host = DartHost.start().printing();
        host.reply("security_otpMock", "GetMap", "{\"passcode\":\"example-passcode\"}");

        System.out.println("Dart sendEnvironment {environment: 1}: " + host.call("sendEnvironment", Collections.singletonMap("environment", 1)));
        System.out.println("Dart startMobVerifyLogin: " + host.call("startMobVerifyLogin", null));
        ActivityController<? extends Activity> screen = host.open();
        System.out.println("screen opened: " + screen.get().getClass().getSimpleName());

        PhoneLoginActivity login = (PhoneLoginActivity) screen.get();
        login.vb.phoneEt.setText("13800000001");
        login.vb.codeTv.performClick();
        for (int i = 0; i < 50 && !login.vb.codeTv.getText().toString().startsWith("重新获取"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("code button: " + login.vb.codeTv.getText());

        login.onBackPressed();
        screen.destroy();
        System.out.println("screen left");
    }
}
