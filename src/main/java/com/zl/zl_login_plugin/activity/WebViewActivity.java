/*
 * Shows an in-app browser opened through ARouter. initView builds an AgentWeb view inside the
 * binding's content layout and loads the injected url, using custom web settings, a URL-loading
 * client and a chrome client that fills the title bar. The activity's pause, resume and destroy
 * events are passed on to AgentWeb, and the back action walks the web history before closing the
 * activity.
 */
package com.zl.zl_login_plugin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.zl.zl_login_plugin.R;
import com.zl.zl_login_plugin.base.BaseActivity;
import com.zl.zl_login_plugin.constant.ARouterConstant;
import com.zl.zl_login_plugin.databinding.UiActivityWebviewBinding;

@Route(path = ARouterConstant.WEBVIEW_ACTIVITY)
public class WebViewActivity extends BaseActivity<UiActivityWebviewBinding> {

    /**
     * Created once in initView; onBack and the lifecycle overrides dereference it, so they rely on
     * initView having run first.
     */
    private AgentWeb agentWeb;
    String url;
    /**
     * Percentage passed to WebSettings.setTextZoom, so 90 renders page text at 90% of normal size
     * unless the extra overrides it.
     */
    int textZoom = 90;
    String title;

    @Override
    public UiActivityWebviewBinding attachViewBinding() {
        return UiActivityWebviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // createAgentWeb, ready and go must stay in this order: the view is built, then the
        // settings are applied, then the injected url is loaded. mWebChromeClient is already set
        // here because field initializers run before any lifecycle callback.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(vb.contentLl, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator(ColorUtils.getColor(R.color.ui_c_ffffff), ConvertUtils.dp2px(1))//设置进度条颜色与高度
                .setAgentWebWebSettings(getSettings())//设置 IAgentWebSettings。
                .setWebViewClient(getWebViewClient())//WebViewClient
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.ui_base, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(url);
    }

    @Override
    public void setListener() {

    }

    public IAgentWebSettings getSettings() {

        // bindAgentWebSupport keeps the AgentWeb reference in the inherited field, and toSetting
        // layers page-fitting options over the defaults.
        return new AbsAgentWebSettings() {

            @Override
            protected void bindAgentWebSupport(AgentWeb mAgentWeb) {
                this.mAgentWeb = mAgentWeb;

            }

            @Override
            public IAgentWebSettings toSetting(WebView webView) {
                // The superclass builds the default settings first; the lines below override only
                // viewport, overview mode, zoom support and text size on top of them.
                IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                iAgentWebSettings.getWebSettings().setUseWideViewPort(true);
                iAgentWebSettings.getWebSettings().setLoadWithOverviewMode(true);
                iAgentWebSettings.getWebSettings().setSupportZoom(true);
                iAgentWebSettings.getWebSettings().setTextZoom(textZoom);
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
                return iAgentWebSettings;
            }

        };

    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            // Separate client instance that the overrides below consult before falling back to
            // this client's own behaviour.
            WebViewClient mBridgeWebViewClient = new WebViewClient();

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mBridgeWebViewClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Returning true cancels the load in this WebView; otherwise the superclass
                // decides for the same request.
                if (mBridgeWebViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both this client's superclass and the inner client receive the page-finished
                // event, superclass first.
                mBridgeWebViewClient.onPageFinished(view, url);
            }
        };
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 未传入标题时使用网页标题
            if (StringUtils.isEmpty(WebViewActivity.this.title)){
                WebViewActivity.this.titleBar.setTitleText(title);
            }else {
                WebViewActivity.this.titleBar.setTitleText(WebViewActivity.this.title);
            }
        }

    };

    @Override
    public void onBack() {
        // back() returns false when AgentWeb has no back step to take, and only then is the
        // activity closed.
        if (!agentWeb.back()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // The web lifecycle is paused before the activity's super call, and resumed before super
        // in onResume, so page state follows the activity.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

}
