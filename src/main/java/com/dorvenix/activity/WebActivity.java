/*
 * Shows a page in an X5WebView with JavaScript enabled. The caller sets the static titleStr and
 * url before starting the activity, and onCreate reads them once. The back button finishes the
 * activity, and onDestroy destroys the web view before the superclass call.
 */
package com.dorvenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvenix.BaseActivity;
import com.dorvenix.x5Web.X5WebView;
import com.dorvenix.xxaxx.R;
import com.tencent.smtt.sdk.WebViewClient;

public class WebActivity extends BaseActivity {

    private TextView titleText;
    /**
     * Static, so each keeps the last value any caller set until it is overwritten.
     */
    public static String titleStr = "";
    public static String url = "";
    private X5WebView webView;

    public static void openUrl(String url){
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText = findViewById(R.id.titleText);
        titleText.setText(titleStr);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

}
