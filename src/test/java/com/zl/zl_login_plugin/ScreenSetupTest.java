/*
 * Checks that screens build through their base setup. The phone login screen gets its view
 * binding, no title bar, a SwipePanel around its root and its initial button states, and
 * MainActivity inflates its own layout.
 */
package com.zl.zl_login_plugin;

import android.view.ViewGroup;

import com.blankj.swipepanel.SwipePanel;
import com.zl.zl_login_plugin.activity.MainActivity;
import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.databinding.UiActivityMainBinding;
import com.zl.zl_login_plugin.example.DartHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenSetupTest {

    @Test
    public void phoneLoginOpensThroughBaseActivity() {
        // Started only for its setup; the host itself is not used.
        DartHost.start();
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();

        assertNotNull(activity.vb.phoneEt);
        assertNull(activity.titleBar);
        assertTrue(activity.vb.getRoot().getParent() instanceof SwipePanel);
        assertEquals("获取验证码", activity.vb.codeTv.getText().toString());
        // With both fields empty, the login button starts disabled.
        assertFalse(activity.vb.loginTv.isEnabled());
    }

    @Test
    public void mainActivityShowsItsLayout() {
        // MainActivity is built without a DartHost.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // bind succeeds only if the first content child holds the views that this binding expects.
        assertNotNull(UiActivityMainBinding.bind(content.getChildAt(0)));
    }
}
