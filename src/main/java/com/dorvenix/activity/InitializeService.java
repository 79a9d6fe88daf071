/*
 * Starts the ad SDKs through AdManager in a fixed order, the TT SDK before the other platforms.
 */
package com.dorvenix.activity;

import android.content.Context;

import com.dorvenix.adSdk.AdManager;

/**
 * 初始化广告：先穿山甲 SDK，再各平台广告
 */
public class InitializeService {

    public void start(Context context) {
        AdManager.initTTSdk();
        AdManager.initAdSdk();
    }
}
