/*
 * Shows the login layout and, when the wxLogin view is tapped, starts WeChat login through
 * WXHelper; when user info comes back it opens MainActivity and finishes itself, so back does not
 * return here.
 */
package com.dorvenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvenix.BaseActivity;
import com.dorvenix.inter.IUserInfo;
import com.dorvenix.xxaxx.R;
import com.dorvenix.xxaxx.wx.WXHelper;

/**
 * 微信登录界面
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.wxLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXHelper.startWechat(new IUserInfo() {
                    @Override
                    public void getUserInfo(String data) {
                        // The returned data string is ignored; only the callback firing marks the
                        // login as done.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        });
    }
}
