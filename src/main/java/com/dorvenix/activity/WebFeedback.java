/*
 * Shows a feedback page in an X5WebView with JavaScript and DOM storage enabled. The logged-in
 * user's nickname, avatar URL and openid are taken from LoginData and posted as a form body. The
 * hardware back key steps back through the web history first and finishes the activity only when
 * there is no page to return to.
 */
package com.dorvenix.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvenix.BaseActivity;
import com.dorvenix.data.LoginData;
import com.dorvenix.x5Web.X5WebView;
import com.dorvenix.xxaxx.R;
import com.tencent.smtt.sdk.WebViewClient;

public class WebFeedback extends BaseActivity {

    private X5WebView feedWebView;
    private TextView titleText;
    public static String titleStr = "";
    public static String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webfeed);

        titleText = findViewById(R.id.titleText);
        feedWebView = findViewById(R.id.webView);
        titleText.setText("意见反馈");
        feedWebView.getSettings().setJavaScriptEnabled(true);
        feedWebView.getSettings().setDomStorageEnabled(true);
        feedWebView.setWebViewClient(new WebViewClient());
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //用户呢称、用户头像、用户OpenID，用于页面信息对接
        String data = "nickname="+Uri.encode(LoginData.nickName)+"&avatar="+ Uri.encode(LoginData.headImgUrl)+"&openid="+Uri.encode(LoginData.openid);
        // Each value is URI-encoded before being joined into name=value pairs with &, so a space
        // or & in a nickname cannot break the body; postUrl sends it as a POST.
        feedWebView.postUrl("https://support.qq.com/products/YOUR_PRODUCT_ID",data.getBytes());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (feedWebView.canGoBack()) {
                feedWebView.goBack();//返回上一页面
            }else{
                finish();
            }
            // Returning true consumes the back key in both branches, so the default handling does
            // not also finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
