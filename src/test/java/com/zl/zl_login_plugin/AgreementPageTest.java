/*
 * Every test starts a DartHost so that ARouter's routes and context belong to this test's
 * application. After each navigation, host.open() builds the activity that Robolectric recorded as
 * started. The helpers below find the WebView and the title by child position, so a change to the
 * page's view nesting breaks them before any assertion runs.
 */
package com.zl.zl_login_plugin;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zl.zl_login_plugin.activity.PhoneLoginActivity;
import com.zl.zl_login_plugin.activity.WebViewActivity;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.constant.HttpFileConstant;
import com.zl.zl_login_plugin.example.DartHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementPageTest {

    /**
     * The WebView is expected as the first child of the first child of contentLl.
     */
    private static WebView webView(WebViewActivity page) {
        return (WebView) ((ViewGroup) page.vb.contentLl.getChildAt(0)).getChildAt(0);
    }

    private static String title(WebViewActivity page) {
        // Child 1 of the title bar is expected to be the title TextView.
        return ((TextView) page.titleBar.getChildAt(1)).getText().toString();
    }

    @Test
    public void phoneLoginLinksOpenTheirPages() {
        DartHost host = DartHost.start();
        // navigation() is called without a context, so the start is recorded on the application,
        // where host.open() reads the next started intent.
        ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
        PhoneLoginActivity login = (PhoneLoginActivity) host.open().get();

        login.vb.yhxyTv.performClick();
        // Each click starts one activity and open() takes the next recorded intent, so open() has
        // to follow each click in turn.
        WebViewActivity page = (WebViewActivity) host.open().get();
        assertEquals(HttpFileConstant.USERPROXY, shadowOf(webView(page)).getLastLoadedUrl());
        // No textZoom extra is given here, so 90 is the page's default; the last test passes 120
        // and sees it applied.
        assertEquals(90, webView(page).getSettings().getTextZoom());
        shadowOf(webView(page)).getWebChromeClient().onReceivedTitle(webView(page), "page title");
        // The fixed agreement title stays in place even though the page reported "page title".
        assertEquals("用户协议", title(page));

        login.vb.ysxyTv.performClick();
        page = (WebViewActivity) host.open().get();
        assertEquals(HttpFileConstant.PRIVACY_POLICY, shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void agreementPopupLinkOpensThePrivacyPage() {
        DartHost host = DartHost.start();
        ARouter.getInstance().build(ARouterConstant.PHONE_LOGIN_ACTIVITY).navigation();
        PhoneLoginActivity login = (PhoneLoginActivity) host.open().get();
        login.vb.phoneEt.setText("13912345678");
        login.vb.codeEt.setText("123456");
        // A well-formed number and a six-digit code let the click reach the popup, whose remindTv
        // is looked up in the activity's decor view.
        login.vb.loginTv.performClick();
        TextView remind = login.getWindow().getDecorView().findViewById(R.id.remindTv);

        Links.click(remind, "《示例隐私和服务协议》");
        WebViewActivity page = (WebViewActivity) host.open().get();
        assertEquals(HttpFileConstant.PRIVACY_POLICY, shadowOf(webView(page)).getLastLoadedUrl());
        shadowOf(webView(page)).getWebChromeClient().onReceivedTitle(webView(page), "page title");
        assertEquals("隐私政策", title(page));
    }

    @Test
    public void pageWithoutTitleShowsItsOwnAndBackWalksHistory() {
        DartHost host = DartHost.start();
        ARouter.getInstance().build(ARouterConstant.WEBVIEW_ACTIVITY)
                .withString("url", "https://example.test/a").withInt("textZoom", 120).navigation();
        ActivityController<? extends Activity> screen = host.open();
        WebViewActivity page = (WebViewActivity) screen.get();
        ShadowWebView web = shadowOf(webView(page));
        // The textZoom extra replaces the default of 90.
        assertEquals(120, webView(page).getSettings().getTextZoom());
        web.getWebChromeClient().onReceivedTitle(webView(page), "Page A");
        // With no title extra, the title the page reports is shown.
        assertEquals("Page A", title(page));

        web.pushEntryToHistory("https://example.test/a");
        web.pushEntryToHistory("https://example.test/b");
        // With two history entries, back goes back inside the WebView and does not finish the
        // activity.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, web.getGoBackInvocations());
        // The title bar's left button finishes the page whatever the WebView's history holds.
        page.titleBar.getLeftCtv().performClick();
        assertTrue(page.isFinishing());
    }
}
