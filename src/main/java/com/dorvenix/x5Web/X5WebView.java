/*
 * WebView on the X5 engine that enables JavaScript and exposes a JsBridge object to pages under
 * the bridge's own name.
 */
package com.dorvenix.x5Web;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvenix.x5Web.jsbridge.module.JsBridge;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 内核的 WebView，开启 JS 并带上 JS 桥（注册于 MainApp.registerJSBridge）
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        final JsBridge bridge = new JsBridge(this);
        addJavascriptInterface(bridge, bridge.getName());
        // 在 WebChromeClient 中注入页面端脚本，页面另设 WebViewClient 也不受影响
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Runs on every progress update, so the page script is injected again as loading
                // proceeds and after each new page.
                bridge.inject();
            }
        });
    }
}
