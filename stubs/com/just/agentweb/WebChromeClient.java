package com.just.agentweb;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's WebChromeClient: moves AgentWeb's progress indicator.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }
}
