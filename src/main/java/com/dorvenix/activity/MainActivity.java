/*
 * Hosts the game: it sets the main layout and loads Constants.GAME_URL into its X5WebView, whose
 * JS bridge gives the page access to native features.
 */
package com.dorvenix.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.x5Web.X5WebView;
import com.dorvenix.xxaxx.R;

/**
 * 游戏页面：全屏 X5WebView 加载游戏，页面经 JS 桥调用原生功能
 */
public class MainActivity extends BaseActivity {

    // 当前游戏页面，开屏广告等使用
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        X5WebView webView = findViewById(R.id.webView);
        webView.loadUrl(Constants.GAME_URL);
    }
}
