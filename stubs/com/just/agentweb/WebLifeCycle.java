package com.just.agentweb;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's WebLifeCycle: follows the activity's pause, resume and destroy.
 */
public class WebLifeCycle {
    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
